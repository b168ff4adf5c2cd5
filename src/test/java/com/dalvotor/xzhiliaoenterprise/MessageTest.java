/*
 * Drives the conversation list and chat screens through the shared host after logging in, reads
 * the visible text with host.screen() and matches it with regular expressions. Several tests
 * deliver pushes through push(...) and inspect the NotificationManager shadow. One test reads the
 * server's push bindings by reflection. The private helpers find the RecyclerView row that holds a
 * given text, test whether a view id is shown inside that row, and strip input-field lines from a
 * screen dump so that two dumps can be compared.
 */
package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.dalvotor.xzhiliaoenterprise.message.MessageActivity;
import com.dalvotor.xzhiliaoenterprise.message.SessionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageTest extends AppTestCase {
    @Test
    public void conversationsShowNewestFirstAndATapClearsTheUnreadCountAndOpensTheChat() throws Exception {
        logIn();
        host.tap("tile_message");
        host.top(SessionActivity.class);
        String screen = host.screen();
        // (?s) lets .* cross line breaks, so the pattern requires only that 李雷's row, with its
        // last message, comes somewhere before 韩梅梅's row.
        assertTrue(screen, screen.matches("(?s).*李雷\\s+我的简历已经更新。.*韩梅梅\\s+谢谢，期待您的回复。.*"));
        assertTrue(shown(rowOf("李雷"), "session_unread"));
        assertTrue(!shown(rowOf("韩梅梅"), "session_unread"));
        host.back();
        // Back on Home, the unread count from the list must show up as the badge view being shown.
        assertTrue(shown(host.find("badge"), "badge"));

        host.tap("tile_message");
        // The drag must not duplicate rows. Splitting with limit -1 keeps trailing empty pieces,
        // so one occurrence of 李雷 gives two pieces and a count of 1.
        host.drag("recycler_view", -300);
        assertEquals(host.screen(), 1, host.screen().split("李雷", -1).length - 1);
        host.tap("李雷");
        host.top(MessageActivity.class);
        host.back();
        // Opening the chat cleared the unread mark, and the pull-to-refresh below must not bring
        // it back.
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
        host.top(MessageActivity.class);
        assertEquals("李雷", ((android.widget.TextView) host.find("title")).getText().toString());
        String screen = host.screen();
        assertTrue(screen, screen.matches("(?s).*方便面试？.*两点可以吗？.*简历已经更新。.*"));
        assertTrue(shown(rowOf("您好，请问您什么时候方便面试？"), "time_text"));
        assertTrue(shown(rowOf("明天下午两点可以吗？"), "date_text"));

        host.type("message_input", "   ");
        host.tap("send");
        // A blank input is not sent. The dump without its input-field lines must equal the dump
        // taken before, so no row or toast has appeared.
        assertEquals(withoutField(screen), withoutField(host.screen()));

        // Twenty-one sends make the chat long, so after reopening, the first greeting can only be
        // reached by dragging the list twice, which loads the older messages at the top.
        for (int i = 1; i <= 21; i++) {
            host.type("message_input", "消息" + i);
            host.tap("send");
        }
        assertTrue(shown(rowOf("消息21"), "time_text"));
        host.back();
        // The conversation list must show the last text sent as 李雷's preview.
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
        // With the server stopped the next send fails, so the typed text must disappear from the
        // screen and the network toast must show.
        server.stop();
        host.type("message_input", "周三上午十点如何？");
        host.tap("send");
        assertTrue(host.screen(), !host.screen().contains("周三上午十点如何？"));
        assertTrue(host.screen(), host.screen().contains("[toast] 请检查网络连接情况"));
    }

    @Test
    public void theBindReachesTheServerAndAPushForTheAccountPostsANotificationThatOpensTheChat() throws Exception {
        logIn();
        // The channel id is read from the baidu_push_stub preferences after logIn(), and the
        // server's store must map that channel to 1 in pushBindings.
        String channel = RuntimeEnvironment.getApplication().getSharedPreferences("baidu_push_stub", Context.MODE_PRIVATE).getString("channel_id", null);
        assertEquals(1, field(field(server, "store"), "pushBindings", java.util.Map.class).get(channel));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first push, with 2 as its second argument, must post nothing and leave the badge
        // hidden. The second push, with 1, posts a notification whose id equals the conversation
        // id 50002 and whose title is the sender.
        push("50004", "2", "请问外贸业务员需要出差吗？", "王芳");
        assertEquals(0, shadowOf(manager).size());
        assertTrue(!shown(host.find("badge"), "badge"));
        push("50002", "1", "我下周一可以来面试。", "韩梅梅");
        assertTrue(shown(host.find("badge"), "badge"));
        Notification notification = shadowOf(manager).getNotification(50002);
        assertEquals("韩梅梅", shadowOf(notification).getContentTitle().toString());
        // Sending the content intent and letting the looper settle must land on the chat for 韩梅梅.
        notification.contentIntent.send();
        host.settle();
        host.top(MessageActivity.class);
        assertTrue(host.screen(), host.screen().matches("(?s).*韩梅梅.*谢谢，期待您的回复。.*"));
    }

    @Test
    public void aPushUpdatesTheOpenListAndTheOpenChatWhoseLinksOpenTheirScreens() throws Exception {
        logIn();
        host.tap("tile_message");
        push("50002", "1", "我下周一可以来面试。", "韩梅梅");
        assertTrue(host.screen(), host.screen().matches("(?s).*韩梅梅\\s+我下周一可以来面试。.*李雷.*"));
        assertTrue(shown(rowOf("韩梅梅"), "session_unread"));

        host.tap("李雷");
        // The pushed text carries an anchor. The chat renders it as a ClickableSpan over its four
        // characters, and clicking that span must open ResumeListActivity.
        push("50001", "1", "<a href=\"http://www.recruit-app.example/recruit/job/recommend/all\">查看推荐</a>", "李雷");
        android.widget.TextView link = (android.widget.TextView) host.find("查看推荐");
        ((android.text.Spanned) link.getText()).getSpans(0, 4, android.text.style.ClickableSpan.class)[0].onClick(link);
        host.settle();
        host.top(com.dalvotor.xzhiliaoenterprise.resume.ResumeListActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name, Class<T> type) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // field must be declared there or NoSuchFieldException is thrown. setAccessible lets a
        // private field be read.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    private static Object field(Object owner, String name) throws Exception {
        return field(owner, name, Object.class);
    }

    private static String withoutField(String screen) {
        // Multiline mode anchors ^ at every line start, so each whole line that begins with two
        // spaces and "field" is removed. A last line that has no newline is kept.
        return screen.replaceAll("(?m)^  field.*\n", "");
    }

    /** The list row (RecyclerView item) that shows this text. */
    private View rowOf(String text) {
        View view = host.find(text);
        // Climbs parents until it reaches the direct child of a RecyclerView. A text that lies
        // outside any RecyclerView makes the climb fail with an exception.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean shown(View root, String id) {
        // The id name is resolved at run time in the root's package. A missing view, or a view
        // that is hidden itself or through an ancestor, yields false.
        View view = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        return view != null && view.isShown();
    }

    @Test
    public void aLongMessageIsSentWhole() {
        logIn();
        host.tap("tile_message");
        host.tap("李雷");
        // Builds 1000 copies of 长 by replacing the NUL characters of a fresh char array. The whole
        // text must come back after the chat is reopened, and no toast may appear.
        String text = new String(new char[1000]).replace("\0", "长");
        host.type("message_input", text);
        host.tap("send");
        assertTrue(host.screen(), !host.screen().contains("[toast]"));
        host.back();
        host.tap("李雷");
        assertTrue(host.screen(), host.screen().contains(text));
    }

    @Test
    public void aChatOpenedAgainForAnotherConversationShowsOnlyThatOne() {
        logIn();
        host.tap("tile_message");
        host.tap("李雷");
        // Starting MessageActivity again with CLEAR_TOP and SINGLE_TOP while it is on top reuses
        // that instance, so it must swap 李雷's messages for those of conversation 50002 instead of
        // mixing the two.
        RuntimeEnvironment.getApplication().startActivity(new android.content.Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("id", "50002").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                        | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP));
        host.settle();
        host.top(MessageActivity.class);
        assertEquals("韩梅梅", ((android.widget.TextView) host.find("title")).getText().toString());
        assertTrue(host.screen(), host.screen().matches("(?s).*已经收到。.*谢谢，期待您的回复。.*")
                && !host.screen().contains("明天下午两点可以吗？"));
        assertTrue(shown(rowOf("谢谢，期待您的回复。"), "date_text"));
        assertTrue(shown(rowOf("您的简历我们已经收到。"), "time_text"));
    }

    @Test
    public void aClosedChatEndsItsQueries() {
        logIn();
        host.tap("tile_message");
        // The first lambda opens the chat and the second closes it. The check concerns the queries
        // the chat started between the two.
        assertSubscriptionsEnd(() -> host.tap("李雷"), host::back);
    }
}
