/*
 * Tests the web payment screen, which is a WebView page plus the native side that answers the
 * page's calls. open() builds PayActivity from a URL and an optional flight, then idles the main
 * looper so the first load happens. It keeps the controller, activity and shadow WebView in fields
 * that every test reads afterwards. Calls go into the page through pageCall, and native answers
 * come back as javascript: URLs loaded into the same WebView, so getLastLoadedUrl is where each
 * answer is checked.
 */
package com.drabevo.airfares.ui.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.model.ChatFlightInfo;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayActivityTest extends ServerTest {

    /**
     * The fixed page address; the cookie check reads cookies for another path on the same host.
     */
    private static final String URL = "http://shop.example/front/web/paidTicketsChina.html";

    /**
     * These three fields are set by open(), so each test must call it before using them.
     */
    private ActivityController<PayActivity> controller;
    private PayActivity pay;
    private ShadowWebView page;

    private void open(ChatFlightInfo flight) {
        Intent intent = new Intent().putExtra(PayActivity.BUNDLE_KEY_URL, URL).putExtra("BUNDLE_FLIGHT_INFO", flight);
        controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        pay = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        page = shadowOf(pay.mCommonWebBrowserLayout.getWebView());
    }

    @Test
    public void flightPageGetsTheFlightCookieTheServiceButtonAndTheUnreadBadge() throws Exception {
        ChatFlightInfo flight = new ChatFlightInfo();
        flight.flightNo = "CA1501";
        flight.depCityName = "北京";
        open(flight);
        assertEquals(URL, page.getLastLoadedUrl());
        // The cookie is read for a different path on the same host, so it must have been set wider
        // than the exact page.
        String cookie = CookieManager.getInstance().getCookie("http://shop.example/front/web/order.html");
        assertTrue(cookie, cookie.contains("queryFlightDetailContext=" + new Gson().toJson(flight)));

        // The right-hand button answers by loading a JavaScript call into the page rather than
        // opening a native screen.
        pay.mRlBtnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:contactCustomerService()", page.getLastLoadedUrl());

        // The badge is INVISIBLE, not GONE, while nothing is unread.
        assertEquals(View.INVISIBLE, pay.mTvRightUnreadMsgNumber.getVisibility());
        chatLogin("u10001");
        // After the chat login, one incoming text from the service account must make the badge
        // visible with a count of 1.
        EMClient.getInstance().chatManager().sendMessageAs("kefu", EMMessage.createTxtSendMessage("您好", "u10001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pay.mTvRightUnreadMsgNumber.getVisibility());
        assertEquals("1", pay.mTvRightUnreadMsgNumber.getText().toString());
    }

    @Test
    public void pickedContactAndFilesGoBackToThePage() throws Exception {
        // A query on a contact path returns the contact's id and name. Any other query is treated
        // as the phone lookup and returns both numbers only when its first argument is 7.
        Provider.at("com.android.contacts").rows = (uri, args) -> { // the phone book: contact 7 has two numbers
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
                c.addRow(new Object[]{"7", "O'Neil"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"data1"});
            if ("7".equals(args[0])) {
                c.addRow(new Object[]{"13700137000"});
                c.addRow(new Object[]{"13600136000"});
            }
            return c;
        };
        open(null);
        ShadowActivity activity = shadowOf(pay);
        pageCall(pay.mCommonWebBrowserLayout, "callContacts");
        Intent pick = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/7")));
        shadowOf(Looper.getMainLooper()).idle();
        // The second number is the one sent back, and the apostrophe in the name is escaped so the
        // JavaScript string stays closed.
        assertEquals("javascript:contactsResult('O\\'Neil','13600136000')", page.getLastLoadedUrl());

        AtomicReference<Uri[]> files = new AtomicReference<>();
        page.getWebChromeClient().onShowFileChooser(pay.mCommonWebBrowserLayout.getWebView(), files::set, null);
        Intent chooser = activity.getNextStartedActivity();
        Intent picked = new Intent();
        // Two ClipData items stand for a multi-file pick, and both URIs must reach the callback in
        // order.
        picked.setClipData(new ClipData("files", new String[]{"*/*"}, new ClipData.Item(Uri.parse("content://files/1"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://files/2")));
        activity.receiveResult(chooser, Activity.RESULT_OK, picked);
        assertArrayEquals(new Uri[]{Uri.parse("content://files/1"), Uri.parse("content://files/2")}, files.get());

        AtomicInteger answers = new AtomicInteger(); // a cancelled picker: the page hears once, on return
        page.getWebChromeClient().onShowFileChooser(pay.mCommonWebBrowserLayout.getWebView(), uris -> answers.incrementAndGet(), null);
        activity.receiveResult(activity.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // However many times the screen resumes, the count must stay at 1.
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, answers.get());
    }

    @Test
    public void tPayResultStartsTheCountdownOrSaysCancelled() throws Exception {
        open(null);
        String wallet = "com.drabevo.wallet";
        // Registers the payment app's component so that starting it resolves.
        install(new ComponentName(wallet, wallet + ".Pay"));

        // The order JSON becomes a RechargeOrderInfo extra on an intent started with
        // REQUEST_CODE_T_PAY.
        pageCall(pay.mCommonWebBrowserLayout, "tPay", "{\"orderId\":\"T100\",\"tranAmt\":88.5}");
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PayActivity.REQUEST_CODE_T_PAY, started.requestCode);
        assertEquals("T100", ((RechargeOrderInfo) started.intent.getSerializableExtra("rechargeOrderInfo")).orderId);

        // RESULT_OK alone does not mean paid: isSuccess false gives the cancelled toast and keeps
        // the success panel hidden.
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("isSuccess", false));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.mLlPaySuccess.getVisibility());
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("isSuccess", true));
        assertEquals(View.VISIBLE, pay.mLlPaySuccess.getVisibility());
    }
}
