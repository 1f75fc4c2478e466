/*
 * Follows a WeChat recharge through the app: the order is created on the server, then the signed
 * pay request is built. The pay entry screen is then driven twice, once with WeChat missing and
 * once with SDK responses passed in directly. PayActivity is opened first, so the entry screen's
 * results have a paying page to reach. Its browser layout is then checked for the redirect and its
 * success panel for the final outcome.
 */
package com.drabevo.airfares.base;

import android.content.Intent;
import android.view.View;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.api.WeiXinPayManager;
import com.drabevo.airfares.base.utils.Md5Utils;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.RechargeOrderInfoRequest;
import com.drabevo.airfares.ui.main.PayActivity;
import com.drabevo.airfares.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BasePayActivityTest extends ServerTest {

    @Test
    public void weChatPayFailsWithoutWeChatAndItsResponseReachesThePayingScreen() throws Throwable {
        login(PHONE);
        // Login comes first, because the order request carries the logged-in user's id.
        RechargeOrderInfo order = await(WeiXinPayManager.createRechargeOrder(
                new RechargeOrderInfoRequest(UserManager.getInstance().getUserId(), 99.5, "wechat", "repay")));
        PayReq req = WeiXinPayManager.getInstance().buildPayReq(new PayReq(), order);
        // checkArgs is the SDK's own check that the request's required fields are filled in.
        assertTrue(req.checkArgs());
        assertEquals(order.prepayId, req.prepayId);
        // The expected sign is recomputed independently: the parameters in key order, joined as
        // key=value with &, then the API key appended, MD5-hashed and upper-cased.
        assertEquals(Md5Utils.md5(("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid="
                + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=YOUR_WECHAT_API_KEY")
                .getBytes()).toUpperCase(), req.sign);

        PayActivity screen = Robolectric.buildActivity(PayActivity.class,
                new Intent().putExtra(PayActivity.BUNDLE_KEY_URL, "http://shop.example/front/web/pay.html")).setup().get();
        Intent pay = new Intent().putExtra(WXPayEntryActivity.BUNDLE_KEY_INFO, order);
        // No WeChat app is installed under Robolectric, so setup goes straight into the failure
        // path, shows both toasts and finishes the entry screen.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        assertTrue(ShadowToast.showedToast("请先安装微信"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // The failure also moves the already open pay page on to the orders page.
        assertEquals("http://shop.example/front/web/myOrder.html",
                shadowOf(((com.drabevo.airfares.view.widget.BrowserLayout) screen.findViewById(R.id.common_web_browser_layout)).getWebView()).getLastLoadedUrl());

        PayResp resp = new PayResp();
        resp.errCode = -2;
        // A fresh entry activity for each response, only created, because onResp is called
        // directly instead of through the SDK.
        Robolectric.buildActivity(WXPayEntryActivity.class, pay).create().get().onResp(resp);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class, pay).create().get().onResp(resp);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The success response reaches the pay screen opened earlier and shows its success panel.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPaySuccess).getVisibility());
    }
}
