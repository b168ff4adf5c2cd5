package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.message.MessageActivity;
import com.dalvotor.xzhiliaoenterprise.message.SessionActivity;

import org.junit.Test;

public class MessageJobsTest extends AppTestCase {
    @Test
    public void conversationsShowNewestFirstAndATapClearsTheUnreadCountAndOpensTheChat() throws Exception {
        logIn();
        host.tap("tile_message");
        host.top(SessionActivity.class);
        String screen = host.screen();
        assertTrue(screen, screen.matches("(?s).*李雷\\s+我的简历已经更新。.*韩梅梅\\s+谢谢，期待您的回复。.*"));
        assertTrue(shown(rowOf("李雷"), "session_unread"));
        assertTrue(!shown(rowOf("韩梅梅"), "session_unread"));
        host.back();
        assertTrue(shown(host.find("badge"), "badge"));

        host.tap("tile_message");
        host.drag("recycler_view", -300);
        assertEquals(host.screen(), 1, host.screen().split("李雷", -1).length - 1);
        host.tap("李雷");
        host.top(MessageActivity.class);
        host.back();
        assertTrue(!shown(rowOf("李雷"), "session_unread"));
        host.pull("swipe_refresh");
        assertTrue(!shown(rowOf("李雷"), "session_unread"));
        host.back();
        assertTrue(!shown(host.find("badge"), "badge"));
    }

    /** The list row (RecyclerView item) that shows this text. */
    private View rowOf(String text) {
        View view = host.find(text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean shown(View root, String id) {
        View view = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        return view != null && view.isShown();
    }
}
