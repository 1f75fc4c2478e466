/*
 * Robolectric tests that drive HomeActivity against the test server inherited from ServerTest, and
 * against the chat client where badges and sign-outs depend on it. Each test builds a fresh
 * activity with home() and then waits with idleUntil or frames. Menu rows, history pages and user
 * details arrive asynchronously, and the drawers only finish sliding when frames are drawn. The
 * tests cover the server-driven navigation menu, the back key, the history drawer's paging,
 * refresh and clearing, the header, the drawer rows, the unread badges, the toolbar buttons,
 * forced sign-out and app sharing. Server-side history is reset around every test, so the page
 * sizes the tests count on hold whatever order the tests run in.
 */
package com.drabevo.airfares.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.dao.retrofit.RetrofitClient;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.ui.main.MyMessageActivity;
import com.drabevo.airfares.ui.main.MybillActivity;
import com.drabevo.airfares.ui.main.ShareAppActivity;
import com.drabevo.airfares.ui.main.StartPageActivity;
import com.drabevo.airfares.ui.myinfo.MyinfoActivity;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;
import com.drabevo.airfares.view.dialog.VersionInfoDialog;
import com.drabevo.airfares.view.widget.SDWebView;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gives every test the same screen size, so the drawers and the RecyclerView rows lay out the same
 * way each time.
 */
@Config(qualifiers = "w360dp-h640dp")
public class HomeActivityTest extends ServerTest {

    /**
     * The hook runs both before and after each test, so a test that clears or pages the history
     * never leaves the server changed for the next one.
     */
    @Before
    @After
    public void restoreHistory() throws Exception {
        server.restoreSeed(PHONE, "history");
    }

    @Test
    public void menuFromTheServerOpensTheItemsPageOrTheLoginFirst() throws Exception {
        HomeActivity home = home();
        // The menu comes from the server after setup, so the test waits until the second row is
        // laid out before it reads or taps either row.
        idleUntil(() -> row(home.mRvHomeNavigation, 1) != null);
        assertEquals("机票", ((TextView) row(home.mRvHomeNavigation, 0).findViewById(R.id.tvTitle)).getText().toString());

        // The first row needs no login, so it starts CommonWebActivity with the server page URL
        // and the row's title as extras.
        tap(home.mRvHomeNavigation, 0);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/flight", page.getStringExtra(CommonWebActivity.BUNDLE_KEY_URL));
        assertEquals("机票", page.getStringExtra(CommonWebActivity.BUNDLE_KEY_TITLE));

        tap(home.mRvHomeNavigation, 1); // 我的订单 needs a login
        // Instead of starting an activity, the tap adds the fragment tagged "login", so no intent
        // is queued.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("login"));
    }

    @Test
    public void backGoesBackInThePageThenClosesTheDrawerThenLeaves() throws Exception {
        HomeActivity home = home();
        android.webkit.WebView web = home.mCommonWebBrowserLayout.getWebView();
        // The home page is loaded as part of setup.
        assertEquals(HomeActivity.HOME_URL, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(HomeActivity.HOME_URL); // the user follows a link in the page
        // With two history entries the web view can go back, and the first back press should spend
        // that step before touching the drawer.
        shadowOf(web).pushEntryToHistory(HomeActivity.HOME_URL + "#list");
        click(home.mRlBtnLeft);
        frames(home, () -> home.mDrawerLayout.isDrawerOpen(home.mLlLeft));

        // The first back press only goes back in the page and leaves the drawer open, so page
        // history takes precedence over the drawer.
        back(home);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(home.mDrawerLayout.isDrawerOpen(home.mLlLeft));
        // With the page at the start of its history, the second press closes the drawer and does
        // not finish the activity.
        back(home);
        frames(home, () -> !home.mDrawerLayout.isDrawerOpen(home.mLlLeft));
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void historyDrawerPagesRefreshesAndClearsTheUsersQueries() throws Throwable {
        // The login happens before the activity is built, so opening the drawer loads this user's
        // history rather than an error.
        login(PHONE);
        HomeActivity home = home();
        home.mDrawerLayout.openDrawer(GravityCompat.END);
        // The first page holds 10 rows.
        frames(home, () -> history(home).size() == 10);
        assertEquals("北京-上海", ((TextView) row(home.mRvHistory, 0).findViewById(R.id.tvTitle)).getText().toString());

        System.setProperty("airfares.server", "http://localhost:1/"); // the server unreachable once
        // RetrofitClient keeps its client in a static field. Clearing it makes the next request
        // build a client from the changed property.
        ReflectionHelpers.setStaticField(RetrofitClient.class, "instance", null);
        // This load-more fails, and pageNo stays at 1, so a failed page is not counted.
        home.mSwipeToLoadLayout.setLoadingMore(true);
        idleUntil(() -> !home.mSwipeToLoadLayout.isLoadingMore());
        assertEquals(1, home.pageNo);
        // Restoring the property and clearing the cached client again sends later requests back to
        // the test server.
        System.setProperty("airfares.server", server.baseUrl());
        ReflectionHelpers.setStaticField(RetrofitClient.class, "instance", null);

        // The second page adds 5 rows (10 + 5 = 15) and moves pageNo to 2.
        home.mSwipeToLoadLayout.setLoadingMore(true);
        idleUntil(() -> history(home).size() == 15 && !home.mSwipeToLoadLayout.isLoadingMore());
        home.mSwipeToLoadLayout.setLoadingMore(true); // the server said there is no more
        // After the last page, a new load-more request is switched off at once.
        assertFalse(home.mSwipeToLoadLayout.isLoadingMore());
        assertEquals(2, home.pageNo);

        // A refresh replaces the list with the first page only, going from 15 rows back to 10.
        home.mSwipeToLoadLayout.setRefreshing(true);
        idleUntil(() -> history(home).size() == 10 && !home.mSwipeToLoadLayout.isRefreshing());

        home.mSwipeToLoadLayout.setLoadingMore(true);
        idleUntil(() -> history(home).size() == 15);
        // The page's JavaScript bridge call reloads the history from the first page, which again
        // drops 15 rows to 10.
        pageCall(home.mCommonWebBrowserLayout, "addFlightHistoryNotice");
        idleUntil(() -> history(home).size() == 10);

        // Clear all empties the list and shows a toast, and the server afterwards returns no
        // history either.
        click(home.findViewById(R.id.tvClearAll));
        idleUntil(() -> history(home).isEmpty());
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(await(RemoteApi.getHistoryFlights(1)).historyInfo.isEmpty());
    }

    @Test
    public void loggedOutTheHistoryShowsTheServersErrorAndClearingItsReply() throws Exception {
        HomeActivity home = home();
        home.mDrawerLayout.openDrawer(GravityCompat.END);
        // Logged out, the history request is refused, and the toast shows the app's own
        // error_login_timeout string.
        frames(home, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_login_timeout), ShadowToast.getTextOfLatestToast());
        // The toast is reset so that the wait below sees only the toast from the clear-all reply.
        ShadowToast.reset();
        click(home.findViewById(R.id.tvClearAll));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerShowsTheUserAfterLoginAndResetsAfterLogout() throws Throwable {
        HomeActivity home = home();
        // The version label is "v" followed by AppSession.versionName.
        assertEquals("v" + AppSession.versionName, home.mTvVersion.getText().toString());
        // The logged-out name is captured rather than hard-coded, so the check after sign-out does
        // not depend on its wording.
        String nobody = home.mTvUserNick.getText().toString();
        // The logged-out avatar is the default_head drawable id handed to Glide.
        assertEquals(R.drawable.default_head, shown(home.mIvUserHead));
        // The login happens while the activity is already showing, so the header must update
        // without the activity being rebuilt.
        User user = login(PHONE);
        idleUntil(() -> "李明".equals(home.mTvUserNick.getText().toString()));
        assertEquals(user.avatar, shown(home.mIvUserHead));
        // A one-element array lets the anonymous callback set the flag from inside.
        boolean[] done = {false};
        UserManager.getInstance().signOut(new UserManager.SignOutCallback() {
            public void signOutSuccess() {
                done[0] = true;
            }

            public void signOutFailure() {
            }
        });
        // The wait needs both the sign-out callback and the header reset, because either could
        // land first.
        idleUntil(() -> done[0] && nobody.equals(home.mTvUserNick.getText().toString()));
        assertEquals(R.drawable.default_head, shown(home.mIvUserHead));
    }

    @Test
    public void drawerRowsOpenTheirScreensOrTheLoginDialog() throws Throwable {
        HomeActivity home = home();
        // Logged out, each of these controls opens the login fragment instead of a screen.
        for (int id : new int[]{R.id.llMyMessage, R.id.llMyInfo, R.id.llMyBill, R.id.ivUserHead}) {
            click(home.findViewById(id));
            assertNull(shadowOf(home).getNextStartedActivity());
            assertNotNull(home.getSupportFragmentManager().findFragmentByTag("login"));
            // commitNow removes the fragment synchronously, so the next iteration's lookup finds
            // only the fragment that click added.
            home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().findFragmentByTag("login")).commitNow();
        }
        // Sharing needs no login.
        click(home.findViewById(R.id.llShare));
        assertEquals(ShareAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // About opens a VersionInfoDialog whose web view loads VERSION_URL.
        click(home.findViewById(R.id.llAbout));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof VersionInfoDialog && about.isShowing());
        assertEquals(HomeActivity.VERSION_URL, shadowOf(((SDWebView) about.findViewById(R.id.sdWebView)).getWebView()).getLastLoadedUrl());

        // On the same activity after login, each row starts its own screen, in the order of the
        // two arrays.
        login(PHONE);
        Class<?>[] screens = {MyMessageActivity.class, MyinfoActivity.class, MybillActivity.class};
        int[] rows = {R.id.llMyMessage, R.id.llMyInfo, R.id.llMyBill};
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void unreadBadgesShowTheChatsUnreadTotal() throws Throwable {
        // Both logins happen before the activity is built, so the badges follow this chat user's
        // conversations from the start.
        login(PHONE);
        chatLogin("u10001");
        HomeActivity home = home();
        // With nothing unread, the badge starts invisible.
        assertEquals(View.INVISIBLE, home.mUnreadMsgNumber.getVisibility());
        // This delivers a message from "kefu" to the logged-in chat user, so it counts as one
        // unread incoming message.
        EMClient.getInstance().chatManager().sendMessageAs("kefu", EMMessage.createTxtSendMessage("您好", "u10001"));
        // Both the toolbar badge and the badge checked below show the total, here 1.
        idleUntil(() -> "1".equals(home.mTvLeftUnreadMsgNumber.getText().toString()));
        assertEquals("1", home.mUnreadMsgNumber.getText().toString());
        assertEquals(View.VISIBLE, home.mUnreadMsgNumber.getVisibility());
    }

    @Test
    public void toolbarButtonsOpenAndCloseDrawersAndSwitchPages() throws Exception {
        HomeActivity home = home();
        click(home.mRlBtnLeft);
        frames(home, () -> home.mDrawerLayout.isDrawerOpen(home.mLlLeft));
        // This button only shows the perfection_tips toast and leaves the drawer open.
        click(home.findViewById(R.id.ibInternational));
        assertEquals(home.getString(R.string.perfection_tips), ShadowToast.getTextOfLatestToast());
        // A different URL is loaded first, so the next assertion proves that ibDomestic reloads
        // HOME_URL.
        home.mCommonWebBrowserLayout.loadUrl(HomeActivity.HOME_URL + "#list");
        // ibDomestic both closes the left drawer and loads the home page.
        click(home.findViewById(R.id.ibDomestic));
        frames(home, () -> !home.mDrawerLayout.isDrawerOpen(home.mLlLeft));
        assertEquals(HomeActivity.HOME_URL, shadowOf(home.mCommonWebBrowserLayout.getWebView()).getLastLoadedUrl());

        home.mDrawerLayout.openDrawer(GravityCompat.END);
        frames(home, () -> home.mDrawerLayout.isDrawerOpen(home.mLlRight));
        // ibRightBack closes the right drawer.
        click(home.findViewById(R.id.ibRightBack));
        frames(home, () -> !home.mDrawerLayout.isDrawerOpen(home.mLlRight));

        // The logo starts WelcomeActivity and finishes HomeActivity.
        click(home.findViewById(R.id.ibLogo));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void anotherDeviceOrARemovedAccountSignsTheUserOut() throws Throwable {
        login(PHONE);
        // The controller is kept so that the intent the app starts can be delivered back through
        // newIntent.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        String name = home.mTvUserNick.getText().toString();
        // Error 206 makes the app start an activity through the application context, which is why
        // the intent is read from the application's shadow.
        disconnect(206);
        // Delivering that intent to the running HomeActivity shows the dialog for a login on
        // another device.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("您的账号已在其他设备登录", message(ShadowDialog.getLatestDialog()));
        idleUntil(() -> !UserManager.getInstance().isLoggedIn() && !name.equals(home.mTvUserNick.getText().toString()));

        login(PHONE);
        // With error 207, a new HomeActivity is built from the started intent, and it shows the
        // account-removed message as it is created.
        disconnect(207);
        HomeActivity removed = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("您的账号已被移除", message(ShadowDialog.getLatestDialog()));
        idleUntil(() -> !UserManager.getInstance().isLoggedIn() && !name.equals(removed.mTvUserNick.getText().toString()));
    }

    @Test
    public void shareAppShowsTheQrCodeAndSharesToWeChatOrMoments() throws Exception {
        // The field is cleared so that the wait below only succeeds once StartPageActivity has
        // filled it in.
        AppSession.sharedQRCode = null;
        Robolectric.buildActivity(StartPageActivity.class).setup();
        idleUntil(() -> AppSession.sharedQRCode != null);
        HomeActivity home = home();
        click(home.findViewById(R.id.llShare));
        // ShareAppActivity is built from the intent that home started, so it gets the same extras.
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The QR image is handed to Glide the value held in AppSession.sharedQRCode.
        assertEquals(AppSession.sharedQRCode, shown(share.findViewById(R.id.ivQRCode)));

        click(share.findViewById(R.id.btnShareWx));
        // Sharing starts a chooser that wraps the send intent. The send intent's text carries the
        // QR code value.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(AppSession.sharedQRCode));
        // The toast names the share target, and the second button changes only that name.
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.btnShareCircle));
        assertEquals("WEIXIN_CIRCLE 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    private static HomeActivity home() {
        // setup runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static List<?> history(HomeActivity home) {
        // getData is the list behind the history rows, so its size counts every loaded row,
        // including rows off screen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) home.mRvHistory.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // This returns null for a position not yet laid out, which the idleUntil conditions rely
        // on.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Idles as the screen does, drawing a frame each step so that the drawers slide. */
    private static void frames(HomeActivity home, BooleanSupplier done) throws InterruptedException {
        // Drawing only has to run, not show anything, so a 1x1 bitmap is enough.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        idleUntil(() -> {
            home.getWindow().getDecorView().draw(canvas);
            return done.getAsBoolean();
        });
    }

    /** What Glide was asked to show in the view: a URL or a drawable id. */
    private static Object shown(View image) {
        // This reads the private field "model" by name from the view's tag object.
        return ReflectionHelpers.getField(image.getTag(), "model");
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the platform id for a dialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The chat server drops the connection with this error, as it tells the app. */
    @SuppressWarnings("unchecked")
    private static void disconnect(int error) throws Exception {
        // The listener list is private, so reflection fetches it.
        java.lang.reflect.Field f = EMClient.class.getDeclaredField("connectionListeners");
        f.setAccessible(true);
        for (EMConnectionListener listener : (List<EMConnectionListener>) f.get(EMClient.getInstance())) {
            // Every registered listener is called synchronously on the test thread, in list order.
            listener.onDisconnected(error);
        }
    }
}
