/*
 * Drives the page-facing methods that BrowserLayout exposes in PayActivity by calling them through
 * pageCall, then checks what the app shows or stores. The effects it checks are cached strings,
 * user and session JSON, started activities, toasts, dialogs and the browser's visibility. Each
 * test first calls openPage so that page and browser point at a freshly set-up activity, and
 * started intents are then read from that activity's shadow. Tests that need a signed-in user call
 * login from ServerTest, and the pay test creates a server-side order before the page opens.
 * pageCall returns strings, which the tests parse with Gson or JSONObject.
 */
package com.drabevo.airfares.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.TokenManager;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.api.WeiXinPayManager;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.RechargeOrderInfoRequest;
import com.drabevo.airfares.model.SessionContext;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.ui.main.PayActivity;
import com.drabevo.airfares.view.widget.BrowserLayout;
import com.drabevo.airfares.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page's HostApp.method(args) calls, made through the bridge BrowserLayout installs. */
public class WebBridgeTest extends ServerTest {

    /**
     * Replaced on every openPage call. Intents the bridge starts are popped from this activity's
     * shadow, so a test reads them from the current page only.
     */
    private PayActivity page;
    private BrowserLayout browser;

    /**
     * Runs PayActivity through setup (create, start and resume) with a pay URL extra, then looks
     * up the browser layout by id. It must run before any pageCall, because browser is null until
     * then.
     */
    private void openPage() {
        page = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra(PayActivity.BUNDLE_KEY_URL, "http://shop.example/front/web/pay.html")).setup().get();
        browser = page.findViewById(R.id.common_web_browser_layout);
    }

    @Test
    public void pageCacheIsStoredReadAndRemoved() throws Exception {
        openPage();
        // The cache is keyed by name: the same key "flightQuery" is written, read back, then
        // removed.
        pageCall(browser, "setJsonStrCaChe", "flightQuery", "{\"dep\":\"PEK\"}");
        assertEquals("{\"dep\":\"PEK\"}", pageCall(browser, "getJsonStrCaChe", "flightQuery"));
        pageCall(browser, "removeCaChe", "flightQuery");
        // After removeCaChe the getter may return either null or an empty string, and isEmpty
        // accepts both.
        assertTrue(TextUtils.isEmpty(pageCall(browser, "getJsonStrCaChe", "flightQuery")));

        // setJsonCaChe takes the JSONObject first and the key second, the reverse of
        // setJsonStrCaChe, and the getter returns the object as JSON text.
        pageCall(browser, "setJsonCaChe", new JSONObject().put("arr", "SHA"), "lastCity");
        assertEquals("SHA", new JSONObject(pageCall(browser, "getJsonCaChe", "lastCity")).getString("arr"));
    }

    @Test
    public void pageGetsTheUserAndASessionContextWithAToken() throws Throwable {
        openPage();
        // With no user logged in, the user info is an empty string, yet the session context still
        // parses and carries an empty userId.
        assertEquals("", pageCall(browser, "getUserInfo"));
        SessionContext anonymous = new Gson().fromJson(pageCall(browser, "getSessionContext"), SessionContext.class);
        assertEquals("", anonymous.userId);
        // The access token arrives asynchronously after the page opens, so the test waits for it;
        // otherwise the later comparison with context.accessToken could see no token.
        idleUntil(() -> TokenManager.getInstance().getAccessToken() != null);

        User user = login(PHONE);
        assertEquals(PHONE, new Gson().fromJson(pageCall(browser, "getUserInfo"), User.class).phone);
        SessionContext context = new Gson().fromJson(pageCall(browser, "getSessionContext"), SessionContext.class);
        // Once logged in, the session context carries the token that TokenManager currently holds
        // and the user's authenUserId as userId.
        assertEquals(TokenManager.getInstance().getAccessToken().accessToken, context.accessToken);
        assertEquals(user.authenUserId, context.userId);
    }

    @Test
    public void pageOpensPagesTheLoginDialogAndSharingAndClosesItself() throws Exception {
        openPage();
        pageCall(browser, "toast", "已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        pageCall(browser, "jumpCommonUrl", "http://app.example/help.html", "帮助");
        // getNextStartedActivity pops intents in start order, so each jump's intent is read before
        // the next bridge call starts another.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/help.html", web.getStringExtra("BUNDLE_KEY_URL"));
        assertEquals("帮助", web.getStringExtra("BUNDLE_KEY_TITLE"));
        pageCall(browser, "jumpPayUrl", "http://shop.example/front/web/pay2.html");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("http://shop.example/front/web/pay2.html", pay.getStringExtra("BUNDLE_KEY_URL"));

        pageCall(browser, "loginDialog");
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("login"));

        // The share JSON uses the key "tirgeturl" as it stands; the expected send text is the text
        // and the URL joined by one space.
        pageCall(browser, "shareWx", "{\"type\":\"0\",\"text\":\"机票特价\",\"tirgeturl\":\"http://app.example/s\",\"title\":\"分享\"}");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The share starts a chooser, and the actual send intent sits inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("机票特价 http://app.example/s", send.getStringExtra(Intent.EXTRA_TEXT));

        pageCall(browser, "finishPage");
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageTogglesTheLoadingViewAndTheProgressDialog() throws Exception {
        openPage();
        // true hides the browser layout (GONE) and false makes it VISIBLE again.
        pageCall(browser, "isShowLoading", true);
        assertEquals(View.GONE, browser.getVisibility());
        pageCall(browser, "isShowLoading", false);
        assertEquals(View.VISIBLE, browser.getVisibility());

        // The arguments are the show flag, a second flag (false in both calls) and the message the
        // ProgressDialog shows.
        pageCall(browser, "isShowProgress", true, false, "正在支付");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("正在支付", shadowOf((ProgressDialog) progress).getMessage());
        // Hiding acts on the same dialog instance that was shown, which is why the held reference
        // is checked again.
        pageCall(browser, "isShowProgress", false, false, "");
        assertFalse(progress.isShowing());
    }

    @Test
    public void weixinPayOpensWeChatPayOnlyForAnOrderSignedByTheServer() throws Throwable {
        login(PHONE);
        // The server creates and signs a recharge order of 50 for the logged-in user's id.
        RechargeOrderInfo order = await(WeiXinPayManager.createRechargeOrder(
                new RechargeOrderInfoRequest(UserManager.getInstance().getUserId(), 50, "wechat", "recharge")));
        openPage();
        // json keeps the order exactly as the server signed it, before its amount is changed
        // below.
        String json = new Gson().toJson(order);
        // Changing tranAmt to 0.01 after signing makes the order disagree with what the server
        // signed, so weixinPay must start no activity.
        order.tranAmt = 0.01;
        pageCall(browser, "weixinPay", new Gson().toJson(order));
        assertNull(shadowOf(page).getNextStartedActivity());

        // The unchanged JSON starts WXPayEntryActivity, and the same order travels in its
        // BUNDLE_KEY_INFO extra.
        pageCall(browser, "weixinPay", json);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.orderId, ((RechargeOrderInfo) pay.getSerializableExtra(WXPayEntryActivity.BUNDLE_KEY_INFO)).orderId);
    }
}
