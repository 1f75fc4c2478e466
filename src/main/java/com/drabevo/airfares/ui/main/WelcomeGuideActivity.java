/*
 * Shows a full-screen pager of six guide images with swipe-back turned off, and reveals the button
 * and version label only on the last page. initView builds one ImageView per drawable in
 * mGuideImages, hands the list to GuideAdapter and attaches MyPageChangeListener, which toggles
 * the two views from the selected position. Tapping the button opens WelcomeActivity and closes
 * this screen. The three bound view fields must be set before initView runs, since it uses them
 * directly.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.drabevo.airfares.R;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;
import com.drabevo.airfares.view.adpter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 引导页
 */
public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.btn_guide) Button mBtnGuide;
    @BindView(R.id.tvVersion) TextView mTvVersion;

    //引导图片资源
    private int[] mGuideImages = new int[]{
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3,
            R.drawable.guide4,
            R.drawable.guide5,
            R.drawable.start,
    };

    /**
     * Filled in the same order as mGuideImages, so page i shows mGuideImages[i]; each initView
     * call appends to it.
     */
    private List<ImageView> mImageViewsList = new ArrayList<>();
    private GuideAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // Swipe-back is disabled here so that a horizontal drag is left to the pager instead of
        // closing the screen.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        SwipeBackHelper.getCurrentPage(this).setDisallowInterceptTouchEvent(true);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mTvVersion.setText("v" + AppSession.versionName);

        for (int i = 0; i < mGuideImages.length; i++) {
            ImageView iv = new ImageView(this);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(mGuideImages[i]);
            mImageViewsList.add(iv);
        }
        mViewPager.setFocusable(true);
        // The adapter is created once and reused if initView runs again.
        if (adapter == null) {
            adapter = new GuideAdapter(this, mImageViewsList);
        }
        mViewPager.setAdapter(adapter);
        // onPageSelected is not fired for the starting page, so page 0 keeps whatever visibility
        // the layout gives the button and label.
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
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

    @OnClick(R.id.btn_guide)
    public void onClick(View view) {
        // Only btn_guide is bound to this handler; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_guide:
                startActivity(new Intent(WelcomeGuideActivity.this, WelcomeActivity.class));
                // Finishing removes the guide from the back stack, so pressing back in
                // WelcomeActivity does not return here.
                finish();
                break;
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // With six entries in mGuideImages the last index is 6 - 1 = 5, so both views appear
            // only on the final page; changing the image count means changing this constant.
            mBtnGuide.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
            mTvVersion.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
