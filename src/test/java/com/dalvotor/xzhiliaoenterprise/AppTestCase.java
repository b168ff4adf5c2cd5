/*
 * Gives each test a freshly seeded stub server, a new AppHost, and helpers that walk the app's
 * screens by id and text. The server port is taken by the first test and reused, so the base URL
 * stays the same. After each test the process-wide database and preferences holders are dropped
 * and the stored preferences cleared, so the next test starts from an empty install.
 */
package com.dalvotor.xzhiliaoenterprise;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dalvotor.xzhiliaoenterprise.db.DatabaseProvider;
import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.stubserver.ApiStubServer;
import com.dalvotor.xzhiliaoenterprise.tools.AppPreferences;
import com.squareup.sqlbrite.BriteDatabase;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.plugins.RxJavaHooks;

/**
 * Base of the app's tests: a fresh stand-in API server (seeded anew for each test, on the port
 * the app's base URL names) and an AppHost that runs the app from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static ApiStubServer server;
    /**
     * Zero until the first server starts, so that server takes a free port; every later server
     * binds the same one.
     */
    private static int port;
    protected AppHost host;

    @Before
    public void startServer() throws Exception {
        // The previous test's server is stopped here rather than after that test.
        if (server != null) {
            server.stop();
        }
        server = new ApiStubServer();
        String url = server.start(port);
        port = server.getPort();
        System.setProperty("xzl.api.url", url);
        // The host is built only after the URL property is set, because building it may create the
        // App.
        host = new AppHost();
    }

    /** Restarts the stand-in server (same port) with another seed, before the app is launched. */
    protected void seedServer(String seedJson) throws Exception {
        // The old server must release the port before the new one binds it, and this has to happen
        // before launch.
        server.stop();
        server = new ApiStubServer(seedJson);
        server.start(port);
    }

    /** From the app's start, past the guide to Home. */
    protected void openHome() {
        // Two Next taps and one Skip pass the guide; the final check fails the test if Home is not
        // on top.
        host.launch();
        host.tap("btn_next");
        host.tap("btn_next");
        host.tap("btn_skip");
        host.top(HomeActivity.class);
    }

    /** From the app's start: Home, a tile that asks for a login, the login screen, back to Home. */
    protected void logIn(String account, String password) {
        openHome();
        host.tap("tile_resume");
        submitLogin(account, password);
        host.top(HomeActivity.class);
    }

    /** Fills in and submits the login screen. */
    protected void submitLogin(String account, String password) {
        host.type("username", account);
        host.type("password", password);
        host.tap("login");
    }

    /** Opens a screen, closes it, and asserts that each subscription made while it opened has ended. */
    protected void assertSubscriptionsEnd(Runnable open, Runnable close) {
        List<Subscription> made = new ArrayList<>();
        // Every subscription returned while open runs is recorded. The hook is removed even if
        // open fails, so close and later code are not recorded.
        RxJavaHooks.setOnObservableReturn(s -> {
            made.add(s);
            return s;
        });
        try {
            open.run();
        } finally {
            RxJavaHooks.setOnObservableReturn(null);
        }
        close.run();
        for (Subscription s : made) {
            // Fails on the first recorded subscription that is still active after close.
            assertTrue(s.isUnsubscribed());
        }
    }

    /** Sends a pass-through message as the push service does. */
    protected void push(String from, String to, String content, String name) {
        // created_time is in Unix seconds (milliseconds / 1000), and double quotes in content are
        // escaped for the JSON string.
        String json = "{\"uid\":\"" + from + "\",\"receiveUid\":\"" + to + "\",\"created_time\":"
                + System.currentTimeMillis() / 1000 + ",\"name\":\"" + name + "\",\"content\":\""
                + content.replace("\"", "\\\"") + "\"}";
        // The broadcast is limited to this package, and settle() then lets the receiver and
        // anything it starts run to the end.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(PushMessageReceiver.EXTRA_MESSAGE, json));
        host.settle();
    }

    protected void assertShown(String... texts) {
        for (String text : texts) {
            // The full screen is the failure message.
            assertTrue(host.screen(), host.screen().contains(text));
        }
    }

    /** The seeded company with positions, resumes, favourites and chats. */
    protected void logIn() {
        logIn("hr@yunfan-tech.example", "yunfan2024");
    }

    /**
     * The local database and the preferences are held once per process; each test starts as a
     * new install, with both empty.
     */
    @After
    public void forgetInstall() throws Exception {
        // Reflection clears the private static holders; the database is closed before it is
        // dropped.
        BriteDatabase database = (BriteDatabase) clearStatic(DatabaseProvider.class, "sDatabase");
        if (database != null) {
            database.close();
        }
        clearStatic(AppPreferences.class, "instance");
        // Both preference files are emptied with commit(), which writes synchronously, before the
        // next test begins.
        for (String name : new String[]{"app", "baidu_push_stub"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)
                    .edit().clear().commit();
        }
    }

    /**
     * Returns the old value so the caller can release it.
     */
    private static Object clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        field.set(null, null);
        return value;
    }
}
