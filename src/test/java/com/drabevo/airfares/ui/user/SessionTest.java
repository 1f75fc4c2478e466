/*
 * Checks the profile screen's session handling against the test server: logout from
 * MyinfoActivity, a logout the server refuses, and loading the profile with no stored user or with
 * expired tokens. Each test sets up state with the inherited login, chatLogin and expireTokens
 * helpers before building the screen. Results are awaited through toasts, because the requests
 * finish asynchronously.
 */
package com.drabevo.airfares.ui.user;

import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.ui.myinfo.MyinfoActivity;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logout from the profile screen and the profile loading again after the session ran out. */
public class SessionTest extends ServerTest {

    /**
     * showedToast checks every toast shown so far, not only the latest, so a later toast does not
     * hide the one expected.
     */
    private static void toast(String text) throws InterruptedException {
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    private static MyinfoActivity myinfo() {
        return Robolectric.buildActivity(MyinfoActivity.class).setup().get();
    }

    @Test
    public void logoutEndsTheServerSessionTheStoredUserAndTheChatAndLoginIsAskedAgain() throws Throwable {
        login(PHONE);
        // Logging into the chat as well gives logout both a server session and a chat user to end,
        // and both are checked below.
        chatLogin("u10001");
        MyinfoActivity screen = myinfo();
        screen.findViewById(R.id.btn_logout).performClick();
        toast(screen.getString(R.string.myinfo_logout));
        assertTrue(screen.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The stored user is expected as an empty string under "key_user", not as a removed key.
        assertEquals("", App.getUtils().getString("key_user"));
        assertNull(TokenManager.getInstance().getAccessToken());
        assertNull(EMClient.getInstance().getCurrentUser());

        // With nobody logged in, the welcome screen's bottom-right button must open the login
        // dialog instead of the profile.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_botRight).performClick();
        idleUntil(() -> welcome.getSupportFragmentManager().findFragmentByTag("login") != null);
    }

    /** The session ran out and the stored ticket was replaced (another device logged in since). */
    @Test
    public void logoutTheServerRefusesSaysItFailed() throws Throwable {
        User user = login(PHONE);
        // The saved user carries a ticket the server did not issue, and its tokens are expired, so
        // the logout request is expected to fail.
        user.authenTicket = "stale";
        UserManager.getInstance().saveUser(user);
        server.expireTokens();
        MyinfoActivity screen = myinfo();
        screen.findViewById(R.id.btn_logout).performClick();
        toast(screen.getString(R.string.myinfo_logout_fail));
    }

    @Test
    public void theProfileLoadsAfterTheSessionExpiredAndWithNoStoredUserAsksToLogInAgain() throws Throwable {
        // No one is logged in yet in this test, so opening the profile must show the timeout
        // message.
        toast(myinfo().getString(R.string.error_login_timeout));

        login(PHONE);
        // Tokens expire right after login, yet the profile is expected to show id "10001", so
        // loading must get past the expired token.
        server.expireTokens();
        TextView id = myinfo().findViewById(R.id.idNum);
        idleUntil(() -> "10001".equals(id.getText().toString()));
    }
}
