/*
 * Hosts a web payment page in a BrowserLayout and reacts to how the payment ends. initView shows
 * the right-hand button and, when flight info arrived in the extras, writes it as a cookie. It
 * then loads the URL from the extras. A successful result, from onActivityResult or onPaySuccess,
 * starts a three-second Countdown that shows the success panel and then loads the order page. A
 * failure loads the order page at once. The My Order tap and the countdown share isCanceled so
 * that only one of them loads that page. Contact picks and file-chooser results go back to the
 * page through JavaScript calls and the browser layout's pending upload callbacks.
 */
package com.drabevo.airfares.ui.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.BasePayActivity;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.hx.helper.UnreadCounter;
import com.drabevo.airfares.model.ChatFlightInfo;
import com.drabevo.airfares.model.events.ListenUrl;
import com.drabevo.airfares.model.events.UpdateUnreadLabelEvent;
import com.drabevo.airfares.view.widget.BrowserLayout;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */

public class PayActivity extends BasePayActivity  {

    /**
     * Request code for the payment result; the returned Intent is read for a boolean "isSuccess"
     * extra.
     */
    public static final int REQUEST_CODE_T_PAY = 528;
    /**
     * Extras key for the page URL that getBundleExtras reads and initView loads.
     */
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";
    /**
     * Request code for a contact pick, whose data URI is queried for the contact's name and phone
     * numbers.
     */
    public static final int REQUEST_CODE_CONTACTS = 272;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.common_web_browser_layout)
    BrowserLayout mCommonWebBrowserLayout;
    @BindView(R.id.tvCountdown)
    TextView mTvCountdown;
    @BindView(R.id.tvMyOrder)
    TextView mTvMyOrder;
    @BindView(R.id.llPaySuccess)
    LinearLayout mLlPaySuccess;
    @BindView(R.id.rlBtnRight)
    RelativeLayout mRlBtnRight;
    @BindView(R.id.tvRightUnreadMsgNumber)
    TextView mTvRightUnreadMsgNumber;


    /**
     * Stays null if the extras lack the key; initView then shows a toast instead of loading.
     */
    private String mWebUrl = null;
    /**
     * Serialized to JSON into the cookie by syncCookie; null means no cookie is written.
     */
    private ChatFlightInfo mChatFlightInfo;
    private Countdown mCountdown;
    /**
     * Set by the My Order tap and cleared by startCountdown; Countdown reads it on every tick and
     * in onFinish.
     */
    private boolean isCanceled = false;


    @Override
    protected void getBundleExtras(Bundle extras) {
        //获取网络地址
        mWebUrl = extras.getString(BUNDLE_KEY_URL);
        // Absent key leaves this null, which skips the cookie step in initView.
        mChatFlightInfo = (ChatFlightInfo) extras.getSerializable("BUNDLE_FLIGHT_INFO");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.common_web_browser_layout);
    }

    @Override
    protected void initView() {
        mRlBtnRight.setVisibility(View.VISIBLE);
        // The right-hand button asks the loaded page to open customer service through
        // contactCustomerService.
        mRlBtnRight.setOnClickListener((view) -> {
            contactCustomerService();
        });
        // The flight cookie is written only when flight info came in the extras, before the page
        // asks for it.
        if (mChatFlightInfo != null) {
            syncCookie(this, mWebUrl);
        }
        // The page load is posted after syncCookie has run, so the cookie is already set when the
        // first request goes out.
        runOnUiThread(() -> {
            //设置网页地址
            if (!StringUtils.isEmpty(mWebUrl))
                mCommonWebBrowserLayout.loadUrl(mWebUrl);
            else
                ToastUtils.show("获取URL地址失败");
        });

        mTvMyOrder.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mTvMyOrder.getPaint().setAntiAlias(true);//抗锯齿
    }



    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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

    /**
     * 系统返回键监听,如果webview没有上层路由，finish掉activity
     * 这里如果不 return 的话会直接 finish() 掉整个 activity。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the web view still has
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommonWebBrowserLayout.getWebView().canGoBack()) {
            mCommonWebBrowserLayout.getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 联系客服
     **/
    private void contactCustomerService() {
        // Invokes the page's global contactCustomerService() function through a javascript: URL.
        this.runOnUiThread(() -> mCommonWebBrowserLayout.loadUrl("javascript:contactCustomerService()"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled here; a cancelled file chooser is answered with null
        // in onResume.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_T_PAY) {//支付结果
                // A missing "isSuccess" extra counts as false, so the cancel-payment message is
                // shown.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    startCountdown();
                } else {
                    onPayFail(getString(R.string.sc_pay_result_cancel_pay));
                }
            } else if (requestCode == REQUEST_CODE_CONTACTS) {//联系人

                ContentResolver contentResolver = getContentResolver();
                // Reads the first row of the picked contact for its display name and _ID; the _ID
                // then selects its phone rows.
                Cursor cursor = this.managedQuery(data.getData(), null, null, null, null);
                cursor.moveToFirst();
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //得到联系人ID

                //得到联系人电话号码的URI
                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

                String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                //调用ContentResolver的query方法
                //查询联系人

                //查询联系人电话号码。。可能有很多个哦
                Cursor phones = contentResolver.query(uri, null, selection,
                        new String[]{String.valueOf(contactId)}, null);

                // One contactsResult call per phone row, so a contact with two numbers calls the
                // page twice with the same name.
                while (phones.moveToNext()) {
                    //一个联系人 里面有可能有  移动 联通 的phone号码~
                    final String mobile = phones.getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Both values are escaped so that a quote in a name, such as O'Neil becoming
                    // O\'Neil, does not end the JavaScript string early.
                    runOnUiThread(() -> mCommonWebBrowserLayout.loadUrl("javascript:contactsResult('"
                            + escapeJsString(name) + "','" + escapeJsString(mobile) + "')"));
                }
                phones.close();
            } else if (requestCode == BrowserLayout.FILE_CHOOSER_REQUEST) {
                if (null == mCommonWebBrowserLayout.uploadMessage && null == mCommonWebBrowserLayout.uploadMessageArray)
                    return;
                // resultCode is already RESULT_OK at this point, so result is null only when data
                // is null.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                // The multi-file callback is answered first; the single-Uri callback is cleared
                // after use so it is never answered twice.
                if (mCommonWebBrowserLayout.uploadMessageArray != null)
                    onActivityResultAboveL(requestCode, resultCode, data);
                else if (mCommonWebBrowserLayout.uploadMessage != null) {
                    mCommonWebBrowserLayout.uploadMessage.onReceiveValue(result);
                    mCommonWebBrowserLayout.uploadMessage = null;
                }
            }
        }

    }

    /**
     * 转义字符串，使其可以放在 JavaScript 单引号字符串中
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the ones added for quotes and line breaks are not
        // doubled again; a\b becomes a\\b and It's becomes It\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Returns early unless this is a file-chooser result and a multi-file callback is waiting.
        if (requestCode != BrowserLayout.FILE_CHOOSER_REQUEST
                || mCommonWebBrowserLayout.uploadMessageArray == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // For a multiple selection, results gets one Uri per clip item, in clip order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces any clip list with that single Uri; with
                // neither, results stays null and the page gets no files.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mCommonWebBrowserLayout.uploadMessageArray.onReceiveValue(results);
        // Cleared so onResume does not answer the same callback a second time.
        mCommonWebBrowserLayout.uploadMessageArray = null;
    }
    private void syncCookie(Context context, String url) {

        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Removes every stored cookie, not only those for this URL, before the flight cookie
            // is written.
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();
            Log.d("result", mChatFlightInfo.flightNo + "数据");
            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null)
                Log.d("result", oldCookie);
            // A malformed URL throws here; the catch below logs it and no cookie is set, but
            // initView still loads the page.
            URL host = new URL(url);
            StringBuilder sbCookie = new StringBuilder();
            String sendData = new Gson().toJson(mChatFlightInfo);
            // Builds a cookie like queryFlightDetailContext={…json…};domain=<url host>;path=/ from
            // the Gson form of mChatFlightInfo.
            sbCookie.append(String.format("queryFlightDetailContext=%s", sendData));
            sbCookie.append(String.format(";domain=%s", host.getHost()));
            sbCookie.append(String.format(";path=%s", "/"));

            cookieManager.setCookie(url, sbCookie.toString());
            // Flushes the new cookie through the sync manager created at the top before it is read
            // back for logging.
            CookieSyncManager.getInstance().sync();
            String newCookie = cookieManager.getCookie(url);
            if (newCookie != null)
                Log.d("result", "newCookie" + newCookie);
        } catch (Exception e) {
            // Any failure in the cookie steps is only logged; the page load in initView goes ahead
            // regardless.
            Log.e("result", e.toString());
        }

    }


    @OnClick(R.id.tvMyOrder)
    public void onClick() {
        runOnUiThread(() -> {
            // Makes the running countdown cancel itself on its next tick, or onFinish skip its
            // load, so the order page does not load a second time.
            isCanceled = true;
            // History is cleared one second after the order page load starts, so Back in onKeyDown
            // has no payment pages to return to.
            mCommonWebBrowserLayout.getWebView().postDelayed(() -> {
                mCommonWebBrowserLayout.getWebView().clearHistory();
            }, 1000);
            mCommonWebBrowserLayout.loadUrl("http://shop.example/front/web/myOrder.html");
            mLlPaySuccess.setVisibility(View.GONE);
        });

    }

    /**
     * Three-second timer that shows the success panel, counts down in mTvCountdown and then opens
     * the order page unless a My Order tap came first.
     */
    class Countdown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The panel is shown as soon as a Countdown is built, before start() is called.
            mLlPaySuccess.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            // A tap on My Order after the last tick has loaded the order page already.
            if (isCanceled) return;
            runOnUiThread(() -> {
                mCommonWebBrowserLayout.getWebView().postDelayed(() -> {
                    mCommonWebBrowserLayout.getWebView().clearHistory();
                }, 1000);
                mCommonWebBrowserLayout.loadUrl("http://shop.example/front/web/myOrder.html");
                mLlPaySuccess.setVisibility(View.GONE);
            });
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isCanceled) {
                // cancel() stops later ticks and also keeps onFinish from running.
                cancel();
            } else {
                // Integer division drops the remainder, so 1999 ms left shows as "1s".
                mTvCountdown.setText(millisUntilFinished / 1000 + "s后进入");
            }
        }
    }

    public void startCountdown() {
        // Reset so that a new payment success still counts down after an earlier My Order tap.
        isCanceled = false;
        // 3000 ms in total with a tick every 1000 ms.
        mCountdown = new Countdown(3000, 1000);
        mCountdown.start();
    }

    /**
     * 更新未读消息标识
     */
    public void updateUnreadLabel() {
        int unreadCount = UnreadCounter.getUnreadCount();
        // A count of zero or less hides the badge as INVISIBLE, which keeps its layout space.
        if (unreadCount > 0) {
            mTvRightUnreadMsgNumber.setText(String.valueOf(unreadCount));
            mTvRightUnreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            mTvRightUnreadMsgNumber.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 在onResume时需要更上上次未读消息
     */
    private void refreshUIWithMessage() {

        runOnUiThread(() -> {
            updateUnreadLabel();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUnreadLabelEvent event) {
        // Each UpdateUnreadLabelEvent re-reads the count from UnreadCounter and redraws the badge.
        refreshUIWithMessage();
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

        // A failure also goes straight to the order page and clears history the same way the My
        // Order tap does.
        mCommonWebBrowserLayout.getWebView().postDelayed(() -> {
            mCommonWebBrowserLayout.getWebView().clearHistory();
        }, 1000);
        mCommonWebBrowserLayout.loadUrl("http://shop.example/front/web/myOrder.html");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Releases any file-chooser callback still pending when the screen returns, e.g. after a
        // cancelled picker, once.
        if (mCommonWebBrowserLayout.uploadMessageArray != null) mCommonWebBrowserLayout.uploadMessageArray.onReceiveValue(null);
        if (mCommonWebBrowserLayout.uploadMessage != null) mCommonWebBrowserLayout.uploadMessage.onReceiveValue(null);
        // Both fields are nulled even when they were already null, so no callback survives into
        // the next chooser.
        mCommonWebBrowserLayout.uploadMessageArray = null;
        mCommonWebBrowserLayout.uploadMessage = null;
        // The badge is refreshed on every resume, because events posted while the screen was away
        // may have been missed.
        refreshUIWithMessage();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenUrl(ListenUrl listenUrl) {
        // On each ListenUrl event the activity title is set to the web view's current page title;
        // the event's contents are not read.
        setTitle(mCommonWebBrowserLayout.getWebView().getTitle());
    }
}
