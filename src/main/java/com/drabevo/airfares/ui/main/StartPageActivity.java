/*
 * Splash screen that runs full screen, fetches global parameters from the server, copies four of
 * them into AppSession's static fields and shows the start picture when one is given. Whether the
 * fetch succeeds or fails, goOn runs one second after the reply. On the first run goOn opens
 * WelcomeGuideActivity, and after that WelcomeActivity. It then finishes this activity, so Back
 * never returns to it. The fetch is composed with bindToLifecycle, so its callbacks are tied to
 * this activity's lifecycle.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.GlobalParams;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;

/**
 * @description 启动页: loads the global params, then opens the guide on the first run and the
 * welcome screen afterwards.
 */
public class StartPageActivity extends BaseActivity {

    /**
     * Set in the preferences once the guide has been opened.
     */
    public static final String KEY_GUIDE_SHOWN = "key_guide_shown";

    /**
     * Milliseconds that goOn waits after the reply, on success and on error alike, so the start
     * image stays on screen for a moment.
     */
    private static final long START_DELAY = 1000;

    /**
     * Bound by StartPageActivity_ViewBinding; besides showing the start picture it is the view
     * whose postDelayed schedules goOn.
     */
    @BindView(R.id.ivStart) ImageView mIvStart;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_start_page;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RemoteApi.getGlobalParams().compose(bindToLifecycle()).subscribe(new ResponseSubscriber<GlobalParams>() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onSuccess(GlobalParams params) {
                AppSession.servicePhone = params.customerServicePhone;
                AppSession.activityUrl = params.activityUrl;
                AppSession.activityImg = params.activityImg;
                AppSession.sharedQRCode = params.sharedQRCode;
                // An empty startPicture leaves the layout's own image in place; in both cases goOn
                // follows after the delay.
                if (!StringUtils.isEmpty(params.startPicture)) {
                    GlideUtils.display(mIvStart, params.startPicture);
                }
                mIvStart.postDelayed(() -> goOn(), START_DELAY);
            }

            @Override
            public void onError(ErrorThrowable error) {
                ToastUtils.show(error.msg);
                // An error still moves on after the same delay, so a failed fetch never strands
                // the user here; AppSession then keeps whatever values it held before.
                mIvStart.postDelayed(() -> goOn(), START_DELAY);
            }
        });
    }

    private void goOn() {
        // An empty stored value marks the first run. The flag is written before the guide starts,
        // so the guide opens at most once even if it is left early.
        if (StringUtils.isEmpty(App.getUtils().getString(KEY_GUIDE_SHOWN))) {
            App.getUtils().putString(KEY_GUIDE_SHOWN, "1");
            startActivity(new Intent(this, WelcomeGuideActivity.class));
        } else {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        // Runs in both branches, removing the splash from the back stack.
        finish();
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
