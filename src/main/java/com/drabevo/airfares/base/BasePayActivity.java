/*
 * Pay screens receive the WeChat recharge result as a greenrobot event on the main thread and
 * answer it through two abstract hooks; registration spans onCreate to onDestroy.
 */
package com.drabevo.airfares.base;

import android.os.Bundle;

import com.drabevo.airfares.R;
import com.drabevo.airfares.model.WXRechargeResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A screen that pays: it is registered with greenrobot EventBus while it lives (which also
 * delivers its subclasses' own @Subscribe methods) and turns the WeChat pay result into
 * onPaySuccess or onPayFail.
 */
public abstract class BasePayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so a result never reaches a screen whose views are not
        // yet set up.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no event arrives during it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeResult(WXRechargeResultEvent event) {
        // 0 means paid; every other code is a failure with a message.
        if (event.errCode == 0) {
            onPaySuccess();
        } else {
            // -2 is WeChat's "user cancelled"
            onPayFail(getString(event.errCode == -2 ? R.string.base_pay_cancel : R.string.base_pay_fail));
        }
    }

    public abstract void onPaySuccess();

    public abstract void onPayFail(String msg);
}
