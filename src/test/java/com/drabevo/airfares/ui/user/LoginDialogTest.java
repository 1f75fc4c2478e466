/*
 * Drives the login dialog on Robolectric from a fresh HomeActivity, opening it by clicking the
 * profile entry and finding it by its "login" tag. The helpers read text and visibility straight
 * from the dialog's view and fill the phone field before pressing next, so each test moves from
 * the phone step (llLogin) to the code step (llCode) and back. The inherited server fixture gives
 * the code it issued for PHONE. Since requests finish asynchronously, results are awaited with
 * idleUntil on a toast or on the dialog's removal.
 */
package com.drabevo.airfares.ui.user;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.ui.home.HomeActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login dialog as the home screen opens it for a visitor who taps the profile entry. */
public class LoginDialogTest extends ServerTest {

    /**
     * Kept in a field so the idleUntil lambdas and the checks after openLogin can reach the same
     * activity that hosts the dialog.
     */
    private HomeActivity home;

    private LoginDialogFragment openLogin() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.llMyInfo));
        // If no fragment carries the "login" tag this returns null, and the first helper call on
        // it fails on getView.
        return (LoginDialogFragment) home.getSupportFragmentManager().findFragmentByTag("login");
    }

    private static String text(LoginDialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE read as false.
     */
    private static boolean shown(LoginDialogFragment dialog, int id) {
        return dialog.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void next(LoginDialogFragment dialog, String phone) {
        ((EditText) dialog.getView().findViewById(R.id.etPhone)).setText(phone);
        click(dialog.getView().findViewById(R.id.btnNext));
    }

    /** The code boxes take their digits through the EditText laid over them. */
    private static void enterCode(LoginDialogFragment dialog, String code) {
        // The EditText is taken to be the last child of security_linear, so the box row must keep
        // that order for this to find it.
        ViewGroup boxes = dialog.getView().findViewById(R.id.security_linear);
        ((EditText) boxes.getChildAt(boxes.getChildCount() - 1)).setText(code);
    }

    @Test
    public void phoneAndSmsCodeLogTheUserAndTheChatInAndTheHomeHeaderShowsThem() throws Throwable {
        LoginDialogFragment dialog = openLogin();
        next(dialog, PHONE);
        assertTrue(shown(dialog, R.id.llCode));
        assertFalse(shown(dialog, R.id.llLogin));
        assertEquals(PHONE, text(dialog, R.id.tvPhone));

        View send = dialog.getView().findViewById(R.id.btnSendCode);
        click(send);
        // The send request completes off the main thread, so the test waits for the success toast
        // before checking the countdown.
        idleUntil(() -> "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isEnabled());
        // The pattern accepts 50 to 59 seconds left, so up to ten seconds may pass before this
        // runs; for example "58s后重新发送" matches.
        assertTrue(text(dialog, R.id.btnSendCode).matches("5\\ds后重新发送"));
        // Advancing the main looper by 60 seconds runs the countdown to its end, after which the
        // button must be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertNotNull(server.issuedCode(PHONE));

        // Filling every digit at once is what submits the code; no button is pressed, so the test
        // waits for the dialog to be removed.
        enterCode(dialog, server.issuedCode(PHONE));
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("login") == null);
        assertEquals(home.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, UserManager.getInstance().getUser().phone);
        assertEquals("u10001", EMClient.getInstance().getCurrentUser());
        assertEquals("李明", ((TextView) home.findViewById(R.id.tvUserNick)).getText().toString());
    }

    @Test
    public void shortPhoneAndWrongCodeKeepTheDialogWithTheReasonAndBackAndCloseWork() throws Throwable {
        LoginDialogFragment dialog = openLogin();
        // Dropping the first character leaves the number one digit short, so the dialog stays on
        // the phone step and shows the error.
        next(dialog, PHONE.substring(1));
        assertEquals(home.getString(R.string.phone_cannot_be_empty), text(dialog, R.id.tvErrorInfo));
        assertTrue(shown(dialog, R.id.llLogin));
        assertFalse(shown(dialog, R.id.llCode));

        next(dialog, PHONE);
        click(dialog.getView().findViewById(R.id.btnSendCode));
        idleUntil(() -> server.issuedCode(PHONE) != null && "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that always differs from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        enterCode(dialog, "000000".equals(server.issuedCode(PHONE)) ? "111111" : "000000");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", text(dialog, R.id.tvErrorInfo));
        assertFalse(UserManager.getInstance().isLoggedIn());

        // Back only returns to the phone step with the dialog still open; close then removes the
        // fragment from the manager.
        click(dialog.getView().findViewById(R.id.ibBack));
        assertTrue(shown(dialog, R.id.llLogin));
        assertFalse(shown(dialog, R.id.llCode));
        click(dialog.getView().findViewById(R.id.ibClose));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("login"));
    }
}
