/*
 * Builds signed WeChat payment requests for recharge orders and exposes order creation.
 * createRechargeOrder obtains a RechargeOrderInfo from RemoteApi. buildPayReq then fills a PayReq
 * from that order's prepayId, adding a fresh nonce, a timestamp and an uppercase MD5 sign.
 * makeSign separately produces a lowercase MD5 over order fields. getInstance lazily creates one
 * shared instance.
 */
package com.drabevo.airfares.api;

import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.RechargeOrderInfoRequest;
import com.drabevo.airfares.base.utils.Logger;
import com.drabevo.airfares.base.utils.Md5Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.security.SecureRandom;

import rx.Observable;

public class WeiXinPayManager {
    /**
     * This field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static WeiXinPayManager instance;
    private static final String TAG = "WeiXinManager";
    /**
     * One generator is shared by every buildPayReq call to produce nonces.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static WeiXinPayManager getInstance() {
        if (null == instance) {
            synchronized (WeiXinPayManager.class) {
                if (null == instance) {
                    instance = new WeiXinPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Concatenates the values in a fixed order with no separators and returns the lowercase MD5 of
     * the result. Any exception is logged and the initial value is returned instead of a digest.
     */
    public String makeSign(String APPID, double total_fee, String WX_KEY, RechargeOrderInfo mOrder, String partnerid) {
        String strSign = "";
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(APPID);
            // The fee is formatted with two decimals using the default locale, so 12.5 becomes
            // 12.50.
            sb.append(String.format("%.2f", total_fee));
            sb.append(WX_KEY);
            sb.append(mOrder.orderId);
            sb.append(mOrder.prepayId);
            sb.append(mOrder.timestamp);
            sb.append(mOrder.noneStr);
            sb.append(partnerid);
            strSign = Md5Utils.md5(sb.toString().getBytes()).toLowerCase();
        } catch (Exception e) {
            Logger.e("e:" + e);
        }
        return strSign;
    }

    /**
     * Fills in the PayReq that was passed in and returns that same object.
     */
    public PayReq buildPayReq(PayReq req, RechargeOrderInfo mOrder) {
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = mOrder.prepayId;
        req.packageValue = "Sign=WXPay";
        // The nonce is the MD5 of a random long, so it differs on every call.
        req.nonceStr = Md5Utils.md5((String.valueOf(RANDOM.nextLong())).getBytes());
        // This is whole seconds since the epoch: 1700000000123 ms becomes 1700000000.
        req.timeStamp = String.valueOf((long) (System.currentTimeMillis() / 1000));

        // Fields are joined as key=value pairs in alphabetical key order, with the key appended
        // last. Changing the order or any value changes the digest.
        StringBuilder md5 = new StringBuilder();
        md5.append("appid=").append(req.appId);
        md5.append("&noncestr=").append(req.nonceStr);
        md5.append("&package=").append(req.packageValue);
        md5.append("&partnerid=").append(req.partnerId);
        md5.append("&prepayid=").append(req.prepayId);
        md5.append("&timestamp=").append(req.timeStamp);
        md5.append("&key=").append("YOUR_WECHAT_API_KEY");
        // The sign is uppercased here, whereas makeSign lowercases its digest.
        req.sign = Md5Utils.md5(md5.toString().getBytes()).toUpperCase();
        return req;
    }

    /**
     * This is a static pass-through, so it needs no instance from getInstance.
     */
    public static Observable<RechargeOrderInfo> createRechargeOrder(RechargeOrderInfoRequest rechargeOrderInfoRequest) {
        return RemoteApi.getRechargeOrder(rechargeOrderInfoRequest);
    }
}
