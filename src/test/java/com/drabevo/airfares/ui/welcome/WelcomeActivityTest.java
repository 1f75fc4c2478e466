/*
 * Tests the welcome screen as the launcher opens it on a later run: partner app tiles, the banner,
 * the main buttons, the unread badge and the update offer. welcome() builds each screen from the
 * launcher's started intent, records its controller and waits for the server's three partner apps.
 * closeScreens destroys every recorded screen after each test. Tests that change the server's
 * version code restore it, since the update check reads it on every welcome screen.
 */
package com.drabevo.airfares.ui.welcome;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.drabevo.airfares.R;
import com.drabevo.airfares.ServerTest;
import com.drabevo.airfares.app.App;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.utils.DownloadUtils;
import com.drabevo.airfares.model.User;
import com.drabevo.airfares.ui.home.HomeActivity;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.ui.main.MyMessageActivity;
import com.drabevo.airfares.ui.main.StartPageActivity;
import com.drabevo.airfares.ui.myinfo.MyinfoActivity;
import com.drabevo.airfares.view.adpter.WelcomeBottomAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends ServerTest {

    /**
     * Every controller built in a test is kept so that closeScreens can take each one through
     * pause, stop and destroy.
     */
    private final List<ActivityController<WelcomeActivity>> screens = new ArrayList<>();

    /** Closes the screens, so their presenters leave the tag bus. */
    @After
    public void closeScreens() {
        for (ActivityController<WelcomeActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** A later run from the launcher: the welcome screen it opens, with the server's partner apps shown. */
    private WelcomeActivity welcome() throws InterruptedException {
        // Both banner values are emptied before the screen is built, so the banner checks depend
        // on what this screen loads.
        AppSession.activityUrl = AppSession.activityImg = "";
        // With the guide flag set, the launcher's next started activity is taken as the intent
        // that opens the welcome screen.
        App.getUtils().putString(StartPageActivity.KEY_GUIDE_SHOWN, "1");
        screens.add(Robolectric.buildActivity(WelcomeActivity.class, shadowOf(launcher()).getNextStartedActivity()).setup());
        WelcomeActivity welcome = screens.get(screens.size() - 1).get();
        // Waits until three partner tiles are laid out, since the tests tap positions 0 to 2.
        idleUntil(() -> welcome.rec_Bottom.getChildCount() == 3);
        return welcome;
    }

    private static Intent clicked(WelcomeActivity welcome, View view) {
        click(view);
        // Returns null when the click starts nothing, which the tests use to show that a button
        // does not navigate.
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void partnerAppsOpenByTheirModeAndEmptyDataShowsTheMessage() throws Exception {
        WelcomeActivity welcome = welcome();
        String base = server.baseUrl();
        tap(welcome.rec_Bottom, 2); // "3": the app's page in CommonWebActivity
        Intent web = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "page/train", web.getStringExtra("BUNDLE_KEY_URL"));
        tap(welcome.rec_Bottom, 1); // "2": the URL in a browser
        Intent browser = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(base + "page/car", browser.getDataString());
        tap(welcome.rec_Bottom, 0); // "1", not installed: the market page
        assertEquals("market://details?id=com.drabevo.hotel", shadowOf(welcome).getNextStartedActivity().getDataString());

        ComponentName hotel = new ComponentName("com.drabevo.hotel", "com.drabevo.hotel.Main");
        install(hotel);
        tap(welcome.rec_Bottom, 0); // "1", installed: the app itself
        assertEquals(hotel, shadowOf(welcome).getNextStartedActivity().getComponent());

        ((WelcomeBottomAdapter) welcome.rec_Bottom.getAdapter()).getData().get(2).url = "";
        tap(welcome.rec_Bottom, 2);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals("数据有误，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsAndOpensTheServersActivityInternationalIsNotReadyDomesticOpensHome() throws Exception {
        WelcomeActivity welcome = welcome();
        // The banner is checked only after its image has loaded.
        idleUntil(() -> loaded(welcome.mIvActivity));
        assertEquals(View.VISIBLE, welcome.mIvActivity.getVisibility());
        Intent banner = clicked(welcome, welcome.mIvActivity);
        assertEquals(CommonWebActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/activity", banner.getStringExtra("BUNDLE_KEY_URL"));

        // International starts no activity and only shows the tip toast.
        assertNull(clicked(welcome, welcome.btn_International));
        assertEquals(welcome.getString(R.string.perfection_tips), ShadowToast.getTextOfLatestToast());

        assertEquals(HomeActivity.class.getName(), clicked(welcome, welcome.btn_Domestic).getComponent().getClassName());
        // Domestic opens HomeActivity and finishes the welcome screen, so it is not left behind in
        // the back stack.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void messagesAndProfileAskForALoginUntilSomeoneIsLoggedIn() throws Throwable {
        WelcomeActivity welcome = welcome();
        // Both buttons get the same check: nothing is started, and the login dialog appears in its
        // place.
        for (View button : new View[]{welcome.btn_BotLeft, welcome.btn_BotRight}) {
            assertNull(clicked(welcome, button));
            android.support.v4.app.DialogFragment login = (android.support.v4.app.DialogFragment)
                    welcome.getSupportFragmentManager().findFragmentByTag("login");
            assertNotNull(login);
            login.dismiss();
            // Idling lets the dismissal go through before the next loop looks the tag up, so the
            // old dialog is not found again.
            shadowOf(getMainLooper()).idle();
        }
        login(PHONE);
        assertEquals(MyMessageActivity.class.getName(), clicked(welcome, welcome.btn_BotLeft).getComponent().getClassName());
        assertEquals(MyinfoActivity.class.getName(), clicked(welcome, welcome.btn_BotRight).getComponent().getClassName());
    }

    @Test
    public void unreadBadgeShowsTheChatsUnreadTotalAndFollowsNewMessages() throws Throwable {
        User user = login(PHONE);
        chatLogin(user.easemobId);
        EMClient.getInstance().chatManager().sendMessageAs("kefu", EMMessage.createTxtSendMessage("您好", user.easemobId));
        // The first message arrives before the screen is built, so the badge must read "1" when
        // the screen opens.
        idleUntil(() -> EMClient.getInstance().chatManager().getUnreadMsgsCount() == 1);
        WelcomeActivity welcome = welcome();
        assertEquals(View.VISIBLE, welcome.mUnreadMsgNumber.getVisibility());
        assertEquals("1", welcome.mUnreadMsgNumber.getText().toString());
        EMClient.getInstance().chatManager().sendMessageAs("kefu", EMMessage.createTxtSendMessage("请问", user.easemobId));
        // A message sent after the screen is up must update the badge to "2" without the screen
        // being rebuilt.
        idleUntil(() -> "2".equals(welcome.mUnreadMsgNumber.getText().toString()));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // 6 is a higher version code than the 5 used elsewhere, which triggers the offer; the
        // finally block puts 5 back for later tests.
        server.setVersionCode(6);
        try {
            WelcomeActivity welcome = welcome();
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertEquals("下载更新中", shadowOf(progress).getMessage().toString());
            DownloadManager downloads = (DownloadManager) welcome.getSystemService(Context.DOWNLOAD_SERVICE);
            // The id of the download that the positive button started is read from DownloadUtils
            // to look up its request.
            long id = DownloadUtils.downloadId;
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
            assertEquals(server.baseUrl() + "page/download", request.getUri().toString());

            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            // The request is marked successful and the completion broadcast carries its id, as
            // DownloadManager would send it.
            welcome.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idleUntil(() -> ShadowDialog.getLatestDialog() != progress);
            assertFalse(progress.isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            Intent install = shadowOf(welcome).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent must point at the file that DownloadManager reports for this
            // download's id.
            assertEquals(downloads.getUriForDownloadedFile(id), install.getData());
        } finally {
            server.setVersionCode(5);
        }
    }

    @Test
    public void sameOrOlderVersionOffersNoUpdate() throws Exception {
        server.setVersionCode(5);
        welcome();
        // Waits 1.5 seconds for the version check to answer; no dialog by then means no update was
        // offered.
        idleFor(1500);
        assertNull(ShadowDialog.getLatestDialog());
        server.setVersionCode(5);
    }
}
