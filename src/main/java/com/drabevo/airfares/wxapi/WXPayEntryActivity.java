/*
 * Starts a WeChat Pay request for a recharge order passed in the launching intent. It turns
 * WeChat's answer, or its absence, into a WXRechargeResultEvent posted on EventBus, then closes
 * without animation. On the first resume it sends the pay request built by WeiXinPayManager.
 * WeChat's answer returns through handleIntent to onResp. A resume with no answer after the
 * request was sent counts as a failed payment. Every outcome passes through handlePayResult, which
 * posts exactly one event and finishes.
 */
package com.drabevo.airfares.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drabevo.airfares.R;
import com.drabevo.airfares.api.WeiXinPayManager;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.model.RechargeOrderInfo;
import com.drabevo.airfares.model.WXRechargeResultEvent;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String BUNDLE_KEY_INFO = "BUNDLE_KEY_INFO";

    private IWXAPI api;
    private RechargeOrderInfo rechargeOrderInfo;
    private boolean pendingPay;
    private boolean respReceived;
    private boolean payStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // The order must come in the launch extras under BUNDLE_KEY_INFO. It is used to build the
        // request and is also attached to the success or failure event.
        rechargeOrderInfo = (RechargeOrderInfo) bundle.getSerializable(BUNDLE_KEY_INFO);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_PAY_APP_ID");
        api.registerApp("YOUR_WECHAT_PAY_APP_ID");
        // If the launching intent already carries an answer, onResp runs here and handles the
        // result during onCreate.
        api.handleIntent(getIntent(), this);

        pendingPay = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        respReceived = true;
        // respReceived is set for any response, but only pay responses post a result and close the
        // screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            handlePayResult(baseResp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("result", "onResume");
        // The pay request was sent and the user came back with no answer. This is reported as a
        // failure with no response data.
        if (!respReceived && payStarted) {
            handlePayResult(null);
        }

        // Unlike the login screen, this checks only pendingPay, so the request is sent on the
        // first resume regardless of respReceived.
        if (pendingPay) {
            pendingPay = false;
            requestPayment();
        }
    }

    private void requestPayment() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(getString(R.string.sc_download_wx));
            handlePayResult(null);
        } else if (api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            ToastUtils.show(getString(R.string.sc_not_support_pay));
            handlePayResult(null);
        } else {
            // Set before sending, so a resume that returns from WeChat without a response is
            // recognised as abandoned.
            payStarted = true;
            api.sendReq(WeiXinPayManager.getInstance().buildPayReq(new PayReq(), rechargeOrderInfo));
        }
    }

    private void handlePayResult(BaseResp baseResp) {
        if (baseResp != null) {
            WXRechargeResultEvent rechargeResultEvent = new WXRechargeResultEvent(baseResp.errCode, baseResp.errStr);
            rechargeResultEvent.openId = baseResp.openId;
            rechargeResultEvent.transaction = baseResp.transaction;
            rechargeResultEvent.rechargeOrderInfo = rechargeOrderInfo;
            EventBus.getDefault().post(rechargeResultEvent);
        } else {
            // Without a response, the event carries the fixed code 273, an empty message and no
            // order info.
            EventBus.getDefault().post(new WXRechargeResultEvent(273, ""));
        }

        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
