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

    @Test
    public void chatShowsTheMessagesSendsAndLoadsOlderOnesAtTheTop() {
        logIn();
        host.tap("tile_message");
        host.tap("李雷");
        MessageActivity chat = host.top(MessageActivity.class);
        assertEquals("李雷", ((android.widget.TextView) host.find("title")).getText().toString());
        String screen = host.screen();
        assertTrue(screen, screen.matches("(?s).*方便面试？.*两点可以吗？.*简历已经更新。.*"));
        assertTrue(shown(rowOf("您好，请问您什么时候方便面试？"), "time_text"));
        assertTrue(shown(rowOf("明天下午两点可以吗？"), "date_text"));

        host.type("message_input", "   ");
        host.tap("send");
        assertEquals(withoutField(screen), withoutField(host.screen()));

        for (int i = 1; i <= 21; i++) {
            host.type("message_input", "消息" + i);
            host.tap("send");
        }
        assertTrue(shown(rowOf("消息21"), "time_text"));
        host.back();
        assertTrue(host.screen(), host.screen().matches("(?s).*李雷\\s+消息21.*"));
        host.tap("李雷");
        assertTrue(host.screen(), host.screen().contains("消息21"));
        host.drag("message_list", 5000);
        host.drag("message_list", 5000);
        assertTrue(host.screen(), host.screen().contains("您好，我对贵公司的Java开发工程师职位很感兴趣。"));
    }

    @Test
    public void aFailedSendShowsTheErrorAndTakesTheMessageBack() throws Exception {
        logIn();
        host.tap("tile_message");
        host.tap("李雷");
        java.lang.reflect.Field server = AppTestCase.class.getDeclaredField("server");
        server.setAccessible(true);
        ((com.dalvotor.xzhiliaoenterprise.stubserver.ApiStubServer) server.get(null)).stop();
        host.type("message_input", "周三上午十点如何？");
        host.tap("send");
        assertTrue(host.screen(), !host.screen().contains("周三上午十点如何？"));
        assertTrue(host.screen(), host.screen().contains("[toast] 请检查网络连接情况"));
    }

    private static String withoutField(String screen) {
        return screen.replaceAll("(?m)^  field.*\n", "");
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
