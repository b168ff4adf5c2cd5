/*
 * Checks that a first start goes through the guide's two pages to a logged-out Home and that a
 * restart then opens Home directly. Also checks that each Home tile sends a logged-out user to
 * login, from which back returns to Home.
 */
package com.dalvotor.xzhiliaoenterprise;

import static org.junit.Assert.assertTrue;

import com.dalvotor.xzhiliaoenterprise.main.GuideActivity;
import com.dalvotor.xzhiliaoenterprise.main.HomeActivity;
import com.dalvotor.xzhiliaoenterprise.user.login.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTestCase {
    @Test
    public void firstStartShowsTheGuideThenHomeAndLaterStartsOpenHome() {
        host.launch();
        host.top(GuideActivity.class);
        host.tap("btn_next");
        host.tap("btn_next");
        host.tap("btn_skip");
        host.top(HomeActivity.class);
        assertTrue(host.screen(), host.screen().contains("未登录"));

        // restart keeps the stored state, so the guide is not shown a second time.
        host.restart().top(HomeActivity.class);
    }

    @Test
    public void homeTilesSendALoggedOutUserToLogIn() {
        openHome();
        for (String tile : new String[]{"tile_recruit", "tile_resume", "tile_position", "tile_message", "tile_collection"}) {
            host.tap(tile);
            host.top(LoginActivity.class);
            host.back();
            host.top(HomeActivity.class);
        }
    }
}
