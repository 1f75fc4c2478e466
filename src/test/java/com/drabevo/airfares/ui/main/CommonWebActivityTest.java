/*
 * Tests CommonWebActivity opened with URL and title extras. They cover page loading, the title,
 * back steps through web history, the fallback when no URL is given, and the payment-success
 * countdown that moves to the orders page. Time is moved forward by idling the main looper for
 * fixed durations, so the countdown can be checked step by step.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drabevo.airfares.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonWebActivityTest extends ServerTest {

    /**
     * The page that both the finished countdown and the my-order link load.
     */
    private static final String MY_ORDER = "http://app.example/front/web/myOrder.html";

    private static CommonWebActivity open(String url, String title) {
        // Null URL and title are allowed, which the missing-URL case below uses.
        Intent intent = new Intent().putExtra(CommonWebActivity.BUNDLE_KEY_URL, url).putExtra(CommonWebActivity.BUNDLE_KEY_TITLE, title);
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsWithItsTitleAndBackGoesThroughItsHistoryFirst() {
        String url = server.baseUrl() + "page/loan-agreement";
        CommonWebActivity web = open(url, "借款协议");
        ShadowWebView page = shadowOf(web.mCommonWebBrowserLayout.getWebView());
        assertEquals(url, page.getLastLoadedUrl());
        assertEquals("借款协议", web.getTitle().toString());

        page.pushEntryToHistory(url);
        // With two entries, the first back press goes back in the page instead of finishing.
        page.pushEntryToHistory(url + "#2");
        back(web);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());

        // Without a URL, the activity shows a toast and falls back to its default title.
        CommonWebActivity none = open(null, null);
        assertEquals("获取URL地址失败", ShadowToast.getTextOfLatestToast());
        assertEquals("网页", none.getTitle().toString());
    }

    @Test
    public void paymentSuccessCountsDownToMyOrdersUnlessTheLinkCutsItShort() throws Exception {
        CommonWebActivity web = open("http://app.example/front/web/pay.html", "支付");
        ShadowWebView page = shadowOf(web.mCommonWebBrowserLayout.getWebView());
        // The page's paySuccess bridge call shows the success panel. After 1.1 s the label reads 2
        // s, so one one-second tick has passed.
        pageCall(web.mCommonWebBrowserLayout, "paySuccess");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, web.mLlPaySuccess.getVisibility());
        assertEquals("2s后进入", web.mTvCountdown.getText().toString());
        // Two more seconds end the countdown, which loads MY_ORDER and hides the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MY_ORDER, page.getLastLoadedUrl());
        assertEquals(View.GONE, web.mLlPaySuccess.getVisibility());

        web.startCountdown();
        // idle runs the posted work without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
        // The link loads the orders page at once and hides the panel, cutting the countdown short.
        web.mTvMyOrder.performClick();
        assertEquals(MY_ORDER, page.getLastLoadedUrl());
        assertEquals(View.GONE, web.mLlPaySuccess.getVisibility());
        web.mCommonWebBrowserLayout.loadUrl("http://app.example/front/web/orderDetail.html");
        // Four seconds cover the whole countdown, and the page loaded afterwards stays loaded, so
        // no late tick loads MY_ORDER.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("http://app.example/front/web/orderDetail.html", page.getLastLoadedUrl());
    }
}
