/*
 * Shows a web page named by the launching extras, under the given title or a fallback. After a
 * payment succeeds, through either onPaySuccess or a RESULT_OK return for REQUEST_CODE_T_PAY, a
 * three-second countdown shows the success bar and then loads the order page. Tapping the order
 * link does the same at once. isCanceled is shared between that tap and the countdown, so ticks
 * after the tap stop the timer.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.BasePayActivity;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.view.widget.BrowserLayout;

/**
 * @description 网页页面，支付成功后倒计时进入我的订单
 */
public class CommonWebActivity extends BasePayActivity {

    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";

    public static final String BUNDLE_KEY_STYLE = "WEB_STYLE"; //Style

    /**
     * Matched in onActivityResult; together with RESULT_OK it starts the countdown.
     */
    public static final int REQUEST_CODE_T_PAY = 0x210;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.common_web_browser_layout) BrowserLayout mCommonWebBrowserLayout;
    @BindView(R.id.tvCountdown) TextView mTvCountdown;
    @BindView(R.id.tvMyOrder) TextView mTvMyOrder;
    @BindView(R.id.llPaySuccess) LinearLayout mLlPaySuccess;

    private String mWebUrl = null;
    private String mWebTitle = null;
    private String mWebStyle = null;

    /**
     * Set by the order tap and cleared by startCountdown; onTick cancels the timer while it is
     * true.
     */
    private boolean isCanceled = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any of these is null when its extra is missing; initView and initToolbar then fall back
        // to a toast or a default title.
        mWebTitle = extras.getString(CommonWebActivity.BUNDLE_KEY_TITLE);
        mWebUrl = extras.getString(CommonWebActivity.BUNDLE_KEY_URL);
        mWebStyle = extras.getString(CommonWebActivity.BUNDLE_KEY_STYLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        setTheme(R.style.WebTheme);
        if (!StringUtils.isEmpty(mWebUrl)) {
            mCommonWebBrowserLayout.loadUrl(mWebUrl);
        } else {
            ToastUtils.show("获取URL地址失败");
        }
        // setFlags replaces all the paint flags with the underline flag, so anti-aliasing has to
        // be turned back on afterwards.
        mTvMyOrder.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //添加下划线
        mTvMyOrder.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (!StringUtils.isEmpty(mWebTitle)) {
            setTitle(mWebTitle);
        } else {
            setTitle("网页");
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseActivity.TransitionMode.RIGHT;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first; the base handling runs only when there is no history,
        // or for any other key.
        boolean handled = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mCommonWebBrowserLayout.getWebView().canGoBack()) {
            mCommonWebBrowserLayout.getWebView().goBack();
        } else {
            handled = super.onKeyDown(keyCode, event);

        }
        return handled;
    }

    @OnClick(R.id.tvMyOrder)
    public void onClick() {
        runOnUiThread(() -> {
            isCanceled = true;
            // History is cleared 1000 ms later, after the order page load has been issued, so back
            // from the order page does not return to earlier pages.
            mCommonWebBrowserLayout.getWebView().postDelayed(() -> mCommonWebBrowserLayout.getWebView().clearHistory(), 1000);
            mCommonWebBrowserLayout.loadUrl("http://app.example/front/web/myOrder.html");
            mLlPaySuccess.setVisibility(View.GONE);
        });
    }

    /**
     * The constructor shows the success bar; CountDownTimer then calls onTick about once a second
     * and onFinish at the end.
     */
    class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mLlPaySuccess.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            runOnUiThread(() -> {
                mCommonWebBrowserLayout.getWebView().postDelayed(() -> mCommonWebBrowserLayout.getWebView().clearHistory(), 1000);
                mCommonWebBrowserLayout.loadUrl("http://app.example/front/web/myOrder.html");
                mLlPaySuccess.setVisibility(View.GONE);
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isCanceled) {
                cancel();
            } else {
                // Integer division truncates, so a tick with 2999 ms left reads "2s".
                mTvCountdown.setText(millisUntilFinished / 1000 + "s后进入");
            }
        }
    }

    private Countdown mCountdown;

    public void startCountdown() {
        // Reset first, so an earlier tap on the order link does not stop the new timer.
        isCanceled = false;
        // 3000 ms in total, with a tick every 1000 ms.
        mCountdown = new Countdown(3000, 1000);
        mCountdown.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_T_PAY) {
                startCountdown();
            }
        }
    }

    @Override
    public void onPaySuccess() {
        hideProgress();
        ToastUtils.show("支付成功");
        startCountdown();
    }

    @Override
    public void onPayFail(String msg) {
        hideProgress();
        ToastUtils.show(msg);
    }
}
