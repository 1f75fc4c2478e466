/*
 * Displays the QR code image held in AppSession and shares the app to one of two platforms. Both
 * buttons call onClick, which picks the platform from the clicked view's id. The share carries the
 * app name, the QR code address as its link target and the launcher icon. The share library
 * reports back through umShareListener, which shows a toast.
 */
package com.drabevo.airfares.ui.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabevo.airfares.R;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * @description 分享应用: the app's QR code, shared to WeChat or Moments.
 */
public class ShareAppActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.ivQRCode) ImageView mIvQRCode;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share_app;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        GlideUtils.display(mIvQRCode, AppSession.sharedQRCode);
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("分享应用");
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

    @OnClick({R.id.btnShareWx, R.id.btnShareCircle})
    public void onClick(View view) {
        // Any id other than btnShareWx selects the circle platform, so only the two bound buttons
        // should reach here. The QR code address doubles as the link target.
        new ShareAction(this)
                .withText(getString(R.string.app_name))
                .withTargetUrl(AppSession.sharedQRCode)
                .withTitle(getString(R.string.app_name))
                .withMedia(new UMImage(this, R.mipmap.ic_launcher))
                .setPlatform(view.getId() == R.id.btnShareWx ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Held in a field, so the same listener serves every share. Each callback shows a toast with
     * the platform's string form and the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(platform + " 分享取消拉");
        }
    };
}
