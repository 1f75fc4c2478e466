/*
 * Home screen: a web view loads the fixed home page, a left drawer lists server-supplied menu
 * entries and account links, and a right drawer pages through the flight query history. The
 * presenter is asked for menus and history and answers through the HomeContract.View callbacks.
 * pageNo, hasMore and the swipe layout's refresh and load-more state together decide whether a
 * history reply replaces the list or appends to it. Screens that need a login are gated through
 * UserManager. An offline notice that arrives with the launch or a new intent signs the user out.
 * Unread badges refresh on resume and on each UpdateUnreadLabelEvent posted to EventBus.
 */
package com.drabevo.airfares.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.BaseMvpActivity;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.chat.MessageKeys;
import com.drabevo.airfares.hx.helper.UnreadCounter;
import com.drabevo.airfares.model.HistoryFlightList;
import com.drabevo.airfares.model.HomeMenu;
import com.drabevo.airfares.model.HomeMenuList;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.model.events.UpdateUnreadLabelEvent;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.ui.main.MyMessageActivity;
import com.drabevo.airfares.ui.main.MybillActivity;
import com.drabevo.airfares.ui.main.ShareAppActivity;
import com.drabevo.airfares.ui.myinfo.MyinfoActivity;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;
import com.drabevo.airfares.view.adpter.AirFaresHistoryAdapter;
import com.drabevo.airfares.view.adpter.HomeNavigationAdapter;
import com.drabevo.airfares.view.dialog.VersionInfoDialog;
import com.drabevo.airfares.view.widget.BrowserLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: the flight page, the menu and account drawer on the left, the query history on the right.
 */
public class HomeActivity extends BaseMvpActivity<HomePresenter, HomeModel> implements HomeContract.View {

    /**
     * Loaded at start, and again by the domestic button, which also closes both drawers.
     */
    public static final String HOME_URL = "http://tickets.example/front/web/index.html";

    /**
     * Shown inside VersionInfoDialog from the about entry.
     */
    public static final String VERSION_URL = "http://tickets.example/front/web/version.html";

    DrawerLayout mDrawerLayout;
    Toolbar mToolbar;
    BrowserLayout mCommonWebBrowserLayout;
    RecyclerView mRvHistory;
    RecyclerView mRvHomeNavigation;
    ImageView mIvUserHead;
    LinearLayout mLlLeft;
    LinearLayout mLlRight;
    TextView mUnreadMsgNumber;
    TextView mTvUserNick;
    RelativeLayout mRlBtnLeft;
    TextView mTvLeftUnreadMsgNumber;
    TextView mTvToolbarTitle;
    ImageView mIvLeft;
    TextView mTvVersion;
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The history page last asked for; HostJsScope resets it to 1 when the page adds a query.
     */
    public int pageNo = 1;

    private HomeNavigationAdapter mNavigationAdapter;

    private AirFaresHistoryAdapter mHistoryAdapter;

    /**
     * Set from each history reply, where only "1" means another page exists. It starts false, so a
     * load-more before the first reply only stops the spinner.
     */
    private boolean hasMore;

    /**
     * Notice text taken from the launch or a new intent; showOffline shows it once and clears it,
     * so null means nothing is pending.
     */
    private String mOfflineMsg;

    /**
     * The conflict flag wins when both flags are set; with neither flag, mOfflineMsg keeps its
     * previous value.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras.getBoolean(MessageKeys.conflictFlag, false)) {
            mOfflineMsg = "您的账号已在其他设备登录";
        } else if (extras.getBoolean(MessageKeys.accountRemovedFlag, false)) {
            mOfflineMsg = "您的账号已被移除";
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return mCommonWebBrowserLayout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onMessage receives events only while
        // registered.
        EventBus.getDefault().register(this);
        mTvVersion.setText("v" + AppSession.versionName);
        mNavigationAdapter = new HomeNavigationAdapter();
        mRvHomeNavigation.setLayoutManager(new LinearLayoutManager(this));
        mRvHomeNavigation.setAdapter(mNavigationAdapter);
        mRvHomeNavigation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which homeMenuSuccess replaces
                // wholesale.
                HomeMenu menu = mNavigationAdapter.getData().get(position);
                // Only a mustLoginFlag of exactly "1" gates the entry; any other value, including
                // null, opens the page directly.
                if ("1".equals(menu.mustLoginFlag) && !UserManager.getInstance().isLoggedIn()) {
                    UserManager.showLogin(getSupportFragmentManager());
                    return;
                }
                // CommonWebActivity reads the URL and title back from these same keys in its
                // getBundleExtras.
                Bundle bundle = new Bundle();
                bundle.putString(CommonWebActivity.BUNDLE_KEY_URL, menu.url);
                bundle.putString(CommonWebActivity.BUNDLE_KEY_TITLE, menu.menuName);
                readyGo(CommonWebActivity.class, bundle);
            }
        });
        mHistoryAdapter = new AirFaresHistoryAdapter();
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setAdapter(mHistoryAdapter);
        // Pull-to-refresh always restarts at page 1, so flightQueryHistorySuccess replaces the
        // list rather than appending.
        mSwipeToLoadLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            mPresenter.flightQueryHistory(pageNo);
        });
        // Load-more raises pageNo before asking. After page 2 the request is for page 3, and
        // showMsg steps back to 2 if it fails. With no more pages only the spinner is stopped.
        mSwipeToLoadLayout.setOnLoadMoreListener(() -> {
            if (hasMore) {
                mPresenter.flightQueryHistory(++pageNo);
            } else {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the right drawer reloads the history from page 1 every time; opening the
                // left drawer triggers nothing.
                if (drawerView == mLlRight) {
                    pageNo = 1;
                    mPresenter.flightQueryHistory(pageNo);
                }
            }
        });
        // Fills the drawer header from the current user, or with the signed-out placeholder when
        // getUser returns null.
        userInfoEvent(UserManager.getInstance().getUser());
        mCommonWebBrowserLayout.loadUrl(HOME_URL);
        mPresenter.homeMenu();
        // Handles an offline flag that came with the launching intent; without one this returns at
        // once.
        showOffline();
    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvToolbarTitle.setText(R.string.app_name);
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, mOfflineMsg is untouched and no dialog appears.
        if (intent.getExtras() != null) {
            getBundleExtras(intent.getExtras());
            showOffline();
        }
    }

    /**
     * Another device logged in, or the account was removed: say so and sign out.
     */
    private void showOffline() {
        if (mOfflineMsg == null) {
            return;
        }
        new AlertDialog.Builder(this).setTitle("下线通知").setMessage(mOfflineMsg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show();
        // Cleared before signing out, so a later onNewIntent without a flag does not show the
        // notice again.
        mOfflineMsg = null;
        UserManager.getInstance().signOut(new UserManager.SignOutCallback() {
            @Override
            public void signOutSuccess() {
                // UserManager posts the "login" tag with no user, which resets the header.
            }

            @Override
            public void signOutFailure() {
                runOnUiThread(() -> ToastUtils.show(getString(R.string.myinfo_logout_fail)));
            }
        });
    }

    /**
     * Dispatches by view id; ids not listed fall through and are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBtnLeft:
                mDrawerLayout.openDrawer(mLlLeft);
                break;
            case R.id.ibRightBack:
                mDrawerLayout.closeDrawer(mLlRight);
                break;
            case R.id.ibInternational:
                ToastUtils.show(getString(R.string.perfection_tips));
                break;
            case R.id.ibDomestic:
                mDrawerLayout.closeDrawers();
                mCommonWebBrowserLayout.loadUrl(HOME_URL);
                break;
            case R.id.ibLogo:
                readyGo(WelcomeActivity.class);
                // The welcome screen replaces this one instead of sitting above it.
                finish();
                break;
            case R.id.tvClearAll:
                // The list is emptied only when clearFlightsSuccess runs; on failure it stays as
                // it is.
                mPresenter.clearFlights();
                break;
            case R.id.ivUserHead:
            case R.id.llMyInfo:
                loginOr(MyinfoActivity.class);
                break;
            case R.id.llMyMessage:
                loginOr(MyMessageActivity.class);
                break;
            case R.id.llMyBill:
                loginOr(MybillActivity.class);
                break;
            case R.id.llShare:
                readyGo(ShareAppActivity.class);
                break;
            case R.id.llAbout:
                VersionInfoDialog dialog = new VersionInfoDialog(this, VERSION_URL);
                dialog.setLeftButton("关闭", view -> dialog.dismiss());
                dialog.setRightButton("确定", view -> dialog.dismiss());
                dialog.show();
                break;
        }
    }

    /**
     * Opens the screen when signed in; otherwise only the login dialog is shown.
     */
    private void loginOr(Class<?> screen) {
        if (UserManager.getInstance().isLoggedIn()) {
            readyGo(screen);
        } else {
            UserManager.showLogin(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the web history, then closes any open drawer, and only
        // after that falls to the default handling. Other keys go straight to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCommonWebBrowserLayout.getWebView().canGoBack()) {
                mCommonWebBrowserLayout.getWebView().goBack();
                return true;
            }
            if (mDrawerLayout.isDrawerOpen(mLlLeft) || mDrawerLayout.isDrawerOpen(mLlRight)) {
                mDrawerLayout.closeDrawers();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void homeMenuSuccess(HomeMenuList homeMenuList) {
        mNavigationAdapter.setNewData(homeMenuList.menuArray);
    }

    /**
     * Serves both refresh and load-more. A pageNo of 1 selects replace and any other page appends:
     * a refresh sets 1 and replaces, while a load-more that raised pageNo to 2 appends.
     */
    @Override
    public void flightQueryHistorySuccess(HistoryFlightList flightList) {
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        hasMore = "1".equals(flightList.hasMore);
        if (pageNo == 1) {
            mHistoryAdapter.setNewData(flightList.historyInfo);
        } else {
            mHistoryAdapter.addData(flightList.historyInfo);
        }
    }

    @Override
    public void clearFlightsSuccess(String msg) {
        ToastUtils.show(msg);
        // Resets the history adapter with no data, which empties the right drawer.
        mHistoryAdapter.setNewData(null);
    }

    @Override
    public void clearFlightsFailure(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMsg(String msg) {
        // A failed load-more leaves pageNo at the last page shown.
        if (mSwipeToLoadLayout.isLoadingMore()) pageNo--;
        // Both spinners are stopped because the failed request may have been either kind.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        ToastUtils.show(msg);
    }

    @Override
    public void userInfoEvent(User data) {
        // Also called directly from initView; null means signed out and shows the default head and
        // label.
        if (data == null) {
            GlideUtils.displayCircleResource(mIvUserHead, R.drawable.default_head);
            mTvUserNick.setText("未登录");
        } else {
            GlideUtils.displayCircle(mIvUserHead, data.avatar);
            mTvUserNick.setText(data.displayName);
        }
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

    public void updateUnreadLabel() {
        // Both badges show the same count; at zero they become INVISIBLE, which keeps their layout
        // space.
        int count = UnreadCounter.getUnreadCount();
        for (TextView badge : new TextView[]{mUnreadMsgNumber, mTvLeftUnreadMsgNumber}) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so the views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUnreadLabelEvent event) {
        updateUnreadLabel();
    }
}
