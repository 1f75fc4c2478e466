/*
 * Tests WeChat sign-in from the home screen's login dialog through WXEntryActivity. tapWeChat
 * builds the home screen and opens the dialog once per test, then builds the entry screen from the
 * intent that the dialog started. answer delivers a SendAuth.Resp to onResp between pause and
 * resume, and installWeChat registers the fake package. expect checks what every failed attempt
 * leaves behind: its toast, a finishing entry screen, the dialog still open and no user.
 */
package com.drabevo.airfares.wxapi;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.ui.home.HomeActivity;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat sign-in from the login dialog. The opensdk decides itself whether WeChat is installed; a
 * fake com.tencent.mm carrying the certificate the SDK checks for satisfies it. WeChat's answer is
 * handed to WXEntryActivity.onResp as the SDK would pass it on.
 */
public class WXEntryActivityTest extends ServerTest {

    private HomeActivity home;

    private boolean dialogOpen() {
        return home.getSupportFragmentManager().findFragmentByTag("login") != null;
    }

    /** Taps WeChat in the login dialog and starts the entry screen it asks for. */
    private ActivityController<WXEntryActivity> tapWeChat() throws InterruptedException {
        // Home is built only on the first tap, so later attempts in the same test reuse its
        // dialog, which failed attempts leave open.
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.llMyInfo).performClick();
            idleUntil(this::dialogOpen);
        }
        home.getSupportFragmentManager().findFragmentByTag("login").getView().findViewById(R.id.ibWeixin).performClick();
        // The entry screen is built from the intent that the dialog's WeChat button started.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** WeChat comes back to the entry screen with its answer. */
    private static WXEntryActivity answer(ActivityController<WXEntryActivity> entry, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Pausing before onResp and resuming after it stands for the entry screen sitting behind
        // WeChat while WeChat answers.
        entry.pause();
        entry.get().onResp(resp);
        return entry.resume().get();
    }

    private static void installWeChat() throws Exception {
        // Reflection reads the SDK's private expected signature, so the fake package passes the
        // SDK's own installed check.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private void expect(int message, WXEntryActivity entry) throws InterruptedException {
        idleUntil(() -> home.getString(message).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(entry.isFinishing());
        assertTrue(dialogOpen());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void weChatAuthorisationLogsInThroughTheServerAndTheChatAndClosesTheDialog() throws Throwable {
        installWeChat();
        ActivityController<WXEntryActivity> entry = tapWeChat();
        assertFalse(entry.get().isFinishing());
        assertEquals("com.tencent.mm", shadowOf(entry.get()).getNextStartedActivity().getComponent().getPackageName());
        // The code comes from the test server for openid "wx-openid-7", and the displayed name
        // checked below is built from it.
        answer(entry, BaseResp.ErrCode.ERR_OK, server.wxCode("wx-openid-7"));
        idleUntil(() -> !dialogOpen());
        assertEquals(home.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.get().isFinishing());
        User user = UserManager.getInstance().getUser();
        assertTrue(user.isWxLogin);
        assertEquals("微信用户id-7", user.displayName);
        assertNotNull(user.easemobId);
        assertEquals(user.easemobId, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void withoutWeChatOrWhenDeniedOrCancelledItsMessageShowsAndTheDialogStays() throws Throwable {
        // Before WeChat is installed, the tap alone shows the download message; no answer is
        // delivered.
        expect(R.string.sc_download_wx, tapWeChat().get());
        installWeChat();
        expect(R.string.sc_auth_denied, answer(tapWeChat(), BaseResp.ErrCode.ERR_AUTH_DENIED, null));
        expect(R.string.sc_login_cancel, answer(tapWeChat(), BaseResp.ErrCode.ERR_USER_CANCEL, null));
    }

    @Test
    public void anEntryScreenStartedWithWeChatsAnswerLogsInWithoutAskingWeChatAgain() throws Throwable {
        installWeChat();
        // The screen is only created, so onResp runs before start and resume, as it does when the
        // screen is started with WeChat's answer.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).create();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = server.wxCode("wx-openid-8");
        entry.get().onResp(resp); // as api.handleIntent hands on the answer the screen was started with
        entry.start().resume();
        // No activity was started, so WeChat was not asked again before the login went through.
        assertNull(shadowOf(entry.get()).getNextStartedActivity());
        idleUntil(() -> UserManager.getInstance().isLoggedIn());
    }
}
