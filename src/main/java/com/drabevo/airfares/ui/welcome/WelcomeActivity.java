package com.drabevo.airfares.ui.welcome;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.BaseMvpActivity;
import com.drabevo.airfares.base.update.AppDownLoadBroadcastReceiver;
import com.drabevo.airfares.base.utils.DownloadUtils;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.StringUtils;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.hx.helper.UnreadCounter;
import com.drabevo.airfares.model.AppArray;
import com.drabevo.airfares.model.InstallApkEvent;
import com.drabevo.airfares.model.VersionInfo;
import com.drabevo.airfares.model.WelcomeinfoList;
import com.drabevo.airfares.model.events.UpdateUnreadLabelEvent;
import com.drabevo.airfares.ui.home.HomeActivity;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.ui.main.MyMessageActivity;
import com.drabevo.airfares.ui.myinfo.MyinfoActivity;
import com.drabevo.airfares.view.adpter.WelcomeBottomAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivity extends BaseMvpActivity<WelcomePresenter, WelcomeModel> implements WelcomeContract.View {

    @BindView(R.id.btn_domestic)
    ImageButton btn_Domestic;

    @BindView(R.id.btn_international)
    ImageButton btn_International;

    @BindView(R.id.rv_bottom)
    RecyclerView rec_Bottom;

    @BindView(R.id.tv_botRight)
    ImageButton btn_BotRight;

    @BindView(R.id.tv_botLeft)
    ImageButton btn_BotLeft;
    @BindView(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;
    @BindView(R.id.ivActivity)
    ImageView mIvActivity;

    public static final String BUNDLE_KEY_STYLE = "WEB_STYLE";
    private WelcomeBottomAdapter mWelcomeBottomAdapter;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.RIGHT;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        SwipeBackHelper.getCurrentPage(this).setDisallowInterceptTouchEvent(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rec_Bottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPresenter.getWelcomeinfo();

    }

    @OnClick({R.id.btn_domestic, R.id.btn_international, R.id.tv_botRight, R.id.tv_botLeft, R.id.ivActivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_domestic:
                readyGo(HomeActivity.class);
                finish();
                break;
            case R.id.btn_international:
                ToastUtils.show(getString(R.string.perfection_tips));
                break;
            case R.id.tv_botRight:
                if (UserManager.getInstance().isLoggedIn()) {
                    readyGo(MyinfoActivity.class);
                } else {
                    UserManager.showLogin(getSupportFragmentManager());
                }
                break;
            case R.id.tv_botLeft:
                if (UserManager.getInstance().isLoggedIn()) {
                    readyGo(MyMessageActivity.class);
                } else {
                    UserManager.showLogin(getSupportFragmentManager());
                }
                break;
            case R.id.ivActivity:
                Bundle bundle = new Bundle();
                bundle.putString(CommonWebActivity.BUNDLE_KEY_URL, AppSession.activityUrl);
                readyGo(CommonWebActivity.class, bundle);
                break;
        }

    }

    @Override
    public void welcomeinfoSuccess(WelcomeinfoList welcome) {
        if (!AppSession.activityImg.equals("")){
            mIvActivity.setVisibility(View.VISIBLE);
            GlideUtils.display(mIvActivity, AppSession.activityImg);
        }
        if (welcome.welcomeArray != null && welcome.welcomeArray.size() > 0) {
            mWelcomeBottomAdapter = new WelcomeBottomAdapter(welcome.welcomeArray, this);
            rec_Bottom.setAdapter(mWelcomeBottomAdapter);
            mWelcomeBottomAdapter.isFirstOnly(false);
            //动画效果设置
            mWelcomeBottomAdapter.openLoadAnimation(view -> new Animator[]{ObjectAnimator.ofFloat(view, "scaleY", 1, 1.2f, 1),
                    ObjectAnimator.ofFloat(view, "scaleX", 1, 1.2f, 1)});
            rec_Bottom.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final AppArray appArray = mWelcomeBottomAdapter.getData().get(position);
                    if (appArray.openWithWeb()) {
                        if (appArray.url.length() > 0 && appArray.appName.length() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString(CommonWebActivity.BUNDLE_KEY_URL, appArray.url);
                            bundle.putString(CommonWebActivity.BUNDLE_KEY_TITLE, "");
                            readyGo(CommonWebActivity.class, bundle);
                        } else {
                            ToastUtils.show("数据有误，请稍后重试");
                        }

                    }
                    if (appArray.openWithApp()) {
                        if (appArray.param.length() > 0) {
                            if (StringUtils.isAppInstalled(WelcomeActivity.this, appArray.param) && appArray.param != null) {
                                startActivity(getPackageManager().getLaunchIntentForPackage(appArray.param));
                            } else
                                StringUtils.openAppMarket(WelcomeActivity.this, appArray.param);

                        } else {
                            ToastUtils.show("数据有误，请稍后重试");
                        }
                    }
                    if (appArray.openWithOutWeb()) {
                        if (appArray.url.length() > 0) {
                            Uri uri = Uri.parse(appArray.url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("数据有误，请稍后重试");
                        }
                    }
                }
            });

        }

        mPresenter.checkForUpdates();
    }

    @Override
    public void checkUpdatesSuccess(VersionInfo versionInfo) {
        if (versionInfo.verCode > Integer.valueOf(AppSession.versionCode)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("版本更新")
                    .setMessage(versionInfo.updateInfoUrl)
                    .setPositiveButton("更新", (dialogInterface, i) -> {
                        showProgress("下载更新中");
                        DownloadUtils.download(AppSession.getAppContext(), versionInfo.downloadUrl);//下载APP
                    });
            builder.setCancelable(false);//点击对话框以外的区域是否让对话框消失
            builder.create();
            builder.show();
        }

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void installApkEvent(InstallApkEvent event) {
        hideProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("下载已完成,立即安装")
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> AppDownLoadBroadcastReceiver.installApk(WelcomeActivity.this, event.apkPackageID, false));
        builder.setCancelable(false);//点击对话框以外的区域是否让对话框消失
        builder.create();
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUnreadLabel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refreshUIWithMessage() {
        runOnUiThread(() -> updateUnreadLabel());

    }

    public void updateUnreadLabel() {
        int count = UnreadCounter.getUnreadCount();
        if (count > 0) {
            mUnreadMsgNumber.setText(String.valueOf(count));
            mUnreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            mUnreadMsgNumber.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUnreadLabelEvent message) {
        refreshUIWithMessage();
    }
}
