/*
 * Exercises ChatActivity end to end on top of ChatTest's logged-in chat. It covers openers from
 * pages, sending and failing text, emoji, pictures, incoming messages and notifications, flight
 * and order cards, paging through older messages, the long-press menu and the call button.
 * Messages from other peers arrive through receive, and rows are read back through row and
 * lastRow, which lay the list out so the views exist. tapEmoji, pictureMenu and pullDown reach
 * menus by clicking views as a user would. Results are read from intents, toasts, the list and the
 * conversation store.
 */
package com.drabevo.airfares.hx;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.drabevo.airfares.api.UserManager;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.utils.js.HostJsScope;
import com.drabevo.airfares.chat.HxHelper;
import com.drabevo.airfares.hx.domain.EaseEmojicon;
import com.drabevo.airfares.hx.emoji.BigEmojiSource;
import com.drabevo.airfares.hx.emoji.SmallEmojiSource;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.drabevo.airfares.hx.ui.ContextMenuActivity;
import com.drabevo.airfares.hx.ui.EaseShowBigImageActivity;
import com.drabevo.airfares.hx.widget.emojicon.EaseEmojiconScrollTabBar;
import com.drabevo.airfares.model.ChatFlightInfo;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.ui.main.PayActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** ChatActivity and its rows over the chat stand-in, with customer service ("kefu") and a secretary. */
public class ChatActivityTest extends ChatTest {

    /**
     * Returns a row's chat-content text as a plain string; spans such as emoji images are dropped
     * by toString.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    /**
     * The trailing true asks the chat manager to create the conversation if it is missing, so
     * messages and unread counts can be read even before anything arrives.
     */
    private EMConversation conversation(String peer) {
        return EMClient.getInstance().chatManager().getConversation(peer, EMConversation.EMConversationType.Chat, true);
    }

    private List<EMMessage> messages(String peer) {
        return conversation(peer).getAllMessages();
    }

    @Test
    public void pageOpenersOpenTheChatWithThePeerAndItsFirstMessage() throws Throwable {
        // The customer-service opener titles the chat and sends a first message made from its
        // route text.
        open(fromPage(v -> HostJsScope.homeContactCustomerService(v, "北京-上海")));
        assertEquals("在线客服", chat.getTitle().toString());
        assertEquals("我想咨询：北京-上海", text(lastRow()));

        open(fromPage(v -> HostJsScope.homeContactSecretary(v, "mishu01", "成都的航班", "10002")));
        // The secretary's title appears only after the peer is looked up, so the test waits for it
        // instead of reading it at once.
        idleUntil(() -> "王秘书".equals(chat.getTitle().toString()));
        assertEquals("我想咨询：成都的航班", ((EMTextMessageBody) messages("mishu01").get(0).getBody()).getMessage());

        String flight = "{\"airName\":\"中国国际航空\",\"flightNo\":\"CA1501\"}";
        // These three openers are only checked for the intent they build; none of them is opened.
        Intent[] others = {fromPage(HostJsScope::contactCustomerService),
                fromPage(v -> HostJsScope.contactCustomerServiceForInfo(v, flight)),
                fromPage(v -> HostJsScope.contactForInfo(v, "mishu01", "王秘书", flight))};
        // Each entry is the peer id and the chat-type int joined by a space. For example, "kefu 3"
        // means BUNDLE_USER_ID "kefu" and BUNDLE_KEY_CHATFLAT 3.
        String[] peers = {"kefu 3", "kefu 1", "mishu01 1"};
        for (int i = 0; i < others.length; i++) {
            assertEquals(ChatActivity.class.getName(), others[i].getComponent().getClassName());
            assertEquals(peers[i], others[i].getStringExtra("BUNDLE_USER_ID") + " " + others[i].getIntExtra("BUNDLE_KEY_CHATFLAT", 0));
        }
    }

    @Test
    public void aPeerTheServerDoesNotKnowClosesTheChat() throws Throwable {
        // "nobody" is a peer the server lookup does not know, so the chat closes itself and toasts
        // instead of showing.
        open(fromPage(v -> HostJsScope.homeContactSecretary(v, "nobody", "成都的航班", "0")));
        idleUntil(chat::isFinishing);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingTextShowsItSendingThenSentWithEmojiAsImages() {
        openKefu();
        EditText input = (EditText) chat.findViewById(R.id.et_content);
        // The send button appears only once there is text, and the call button hides at the same
        // time.
        assertEquals(View.GONE, chat.findViewById(R.id.btn_send).getVisibility());
        input.setText("hello ");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.ivCall).getVisibility());
        tapEmoji(SmallEmojiSource.getData()[0]);
        // The small emoji is inserted as its text code after the typed text, and one ImageSpan
        // draws it in the input.
        assertEquals("hello [):]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);

        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("", input.getText().toString());
        View row = lastRow();
        assertEquals("hello [):]", text(row));
        // Straight after the click the row shows a progress bar. After idle the send completes,
        // the bar and status mark hide, and the message is stored with SUCCESS.
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress_bar).getVisibility());
        idle();
        row = lastRow();
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.msg_status).getVisibility());
        Spanned shown = (Spanned) ((TextView) row.findViewById(R.id.tv_chatcontent)).getText();
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
        assertEquals(EMMessage.Status.SUCCESS, messages("kefu").get(0).status());
    }

    @Test
    public void aFailedMessageShowsItsMarkAndResendSendsTheSameMessage() throws Throwable {
        openKefu();
        ((EditText) chat.findViewById(R.id.et_content)).setText("lost");
        chat.findViewById(R.id.btn_send).performClick();
        // Logging out of the chat before the send completes makes the message fail; logging back
        // in lets the later resend succeed.
        HxHelper.getInstance().logout(false, null);
        idle();
        chatLogin(UserManager.getInstance().getUser().easemobId);
        View mark = lastRow().findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(EMMessage.Status.FAIL, messages("kefu").get(0).status());

        mark.performClick();
        confirm();
        // The resend sends the same message again, so the conversation still holds exactly one
        // message and its status turns to SUCCESS.
        assertEquals(1, messages("kefu").size());
        assertEquals(EMMessage.Status.SUCCESS, messages("kefu").get(0).status());
        assertEquals(View.GONE, lastRow().findViewById(R.id.msg_status).getVisibility());
    }

    /** Clicks the cell of an emoji in the emoji menu. */
    private void tapEmoji(EaseEmojicon emojicon) {
        // The emoji menu opens on the first tap only; later calls find it visible and go straight
        // to the pager.
        if (chat.findViewById(R.id.emojicon_menu_container).getVisibility() != View.VISIBLE) {
            chat.findViewById(R.id.ivExpression).performClick();
            idle();
        }
        ViewGroup pager = (ViewGroup) chat.findViewById(R.id.pager_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            AdapterView<?> grid = (AdapterView<?>) pager.getChildAt(i);
            for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                // Compared by identity: a grid cell's item is the very object the emoji source
                // returned.
                if (grid.getAdapter().getItem(p) == emojicon) {
                    // The position is passed as both the item position and its id.
                    grid.performItemClick(grid.getChildAt(p), p, p);
                    return;
                }
            }
        }
        // Reached only if no page of the pager holds the emoji.
        fail("no cell for " + emojicon.getEmojiText());
    }

    @Test
    public void theEmojiTabBarScrollsToTheSelectedTabAndTheDotsOutliveADetach() {
        openKefu();
        chat.findViewById(R.id.ivExpression).performClick();
        EaseEmojiconScrollTabBar bar = (EaseEmojiconScrollTabBar) chat.findViewById(R.id.tab_bar);
        // Ten more tabs make the bar wider than its scroll view. end is the farthest scroll, the
        // content width minus the visible width.
        for (int i = 0; i < 10; i++) {
            bar.addTab(R.drawable.ee_19);
        }
        idle();
        HorizontalScrollView scroll = (HorizontalScrollView) bar.findViewById(R.id.scroll_view);
        int end = scroll.getChildAt(0).getWidth() - scroll.getWidth();
        bar.selectTab(6);
        idle();
        assertTrue(scroll.getScrollX() > 0);
        // Index 11 leaves the bar scrolled to its end and index 0 returns it to the start. For -1
        // the test only requires that nothing throws.
        bar.selectTab(11);
        idle();
        assertEquals(end, scroll.getScrollX());
        bar.selectTab(0);
        idle();
        assertEquals(0, scroll.getScrollX());
        bar.selectTab(-1);
        idle();

        // Removing and re-adding the menu goes through a detach and reattach, after which no
        // indicator dot may hold a recycled bitmap.
        ViewGroup container = (ViewGroup) chat.findViewById(R.id.emojicon_menu_container);
        View menu = container.getChildAt(0);
        container.removeView(menu);
        container.addView(menu);
        ViewGroup dots = (ViewGroup) chat.findViewById(R.id.indicator_view);
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) ((ViewGroup) dots.getChildAt(i)).getChildAt(0);
            assertFalse(((BitmapDrawable) dot.getDrawable()).getBitmap().isRecycled());
        }
    }

    /** Clicks an item of the picture menu (0 camera, 1 album); returns the intent it starts. */
    private Intent pictureMenu(int item) {
        // Opens the picture menu on first use; later calls reuse the menu that is already visible.
        if (chat.findViewById(R.id.extend_menu).getVisibility() != View.VISIBLE) {
            chat.findViewById(R.id.ivPhoto).performClick();
            idle();
        }
        AdapterView<?> menu = (AdapterView<?>) chat.findViewById(R.id.extend_menu);
        menu.performItemClick(menu.getChildAt(item), item, item);
        // Camera and album are started for result, so the returned intent is what receiveResult
        // needs to answer them.
        return shadowOf(chat).getNextStartedActivityForResult().intent;
    }

    @Test
    public void bigEmojiAndPicturesAreSentAndAPictureOpensBig() throws Exception {
        // Mounted external storage is set before opening, because the camera path is asked of the
        // media store.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openKefu();
        tapEmoji(BigEmojiSource.getData()[0]);
        idle();
        ImageView big = (ImageView) lastRow().findViewById(R.id.image);
        // A big emoji shows as an image drawn from its resource and is marked in the message with
        // the em_is_big_expression attribute.
        assertEquals(R.drawable.ee_19, shadowOf(big.getDrawable()).getCreatedFromResId());
        assertTrue(messages("kefu").get(0).getBooleanAttribute("em_is_big_expression", false));

        Provider media = Provider.at(MediaStore.AUTHORITY); // Android has it scan the file a camera app is to write
        // scannedTo is the content URI the media provider answers with, and scanned is read below
        // as the file path to write.
        media.scannedTo = Uri.parse("content://media/external/images/media/1");
        Intent camera = pictureMenu(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file is written before the result arrives, as a camera app would have written it.
        write(new File(media.scanned));
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        File album = write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg"));
        Intent pick = pictureMenu(1);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        media.rows = (uri, args) -> new MatrixCursor(new String[]{MediaStore.Images.Media.DATA}); // an item the store has no row for
        // A content URI with no row behind it only toasts cant_find_pictures. That leaves three
        // messages: the big emoji, the camera picture and the album picture.
        shadowOf(chat).receiveResult(pictureMenu(1), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertEquals(chat.getString(R.string.cant_find_pictures), ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(3, messages("kefu").size());
        assertEquals(EMMessage.Type.IMAGE, messages("kefu").get(1).getType());
        assertEquals(EMMessage.Status.SUCCESS, messages("kefu").get(2).status());

        // The last row is the album picture; tapping its bubble opens the big image screen with
        // the picture's file URI.
        lastRow().findViewById(R.id.bubble).performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        assertEquals(album.getPath(), ((Uri) show.getParcelableExtra("uri")).getPath());
        EaseShowBigImageActivity screen = Robolectric.buildActivity(EaseShowBigImageActivity.class, show).setup().get();
        ImageView image = (ImageView) screen.findViewById(R.id.image);
        // The big image decodes asynchronously, so the test waits until a BitmapDrawable is set.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(album.getPath(), shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test
    public void messagesFromTheOpenPeerShowAndOthersNotifyAndOpenTheirChat() throws Throwable {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        openKefu();
        // A message from the peer whose chat is open shows at once, is counted read and raises no
        // notification.
        receive("kefu", text("您好"));
        assertEquals("您好", text(lastRow()));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(0, conversation("kefu").getUnreadMsgCount());

        // A message from another peer raises a notification, and the open list still holds only
        // kefu's one message.
        receive("mishu01", text("在吗"));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(1, list().getCount());

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Delivering the notification's intent to the open chat finishes it and starts a chat for
        // the other peer, which open then builds.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        assertTrue(chat.isFinishing());
        open(shadowOf(chat).getNextStartedActivity());
        idleUntil(() -> "王秘书".equals(chat.getTitle().toString()));
        assertEquals("在吗", text(lastRow()));
        assertEquals(0, conversation("mishu01").getUnreadMsgCount());

        notifications.cancelAll();
        // Once the chat is stopped, even the open peer's messages are notified, and the
        // notification's intent names that peer.
        controller.pause().stop();
        receive("kefu", text("还在吗"));
        notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("kefu", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("BUNDLE_USER_ID"));
    }

    @Test
    public void theFlightCardIsSentOnOpeningAndOpensPayActivityWithTheFlight() {
        String flight = "{\"airName\":\"中国国际航空\",\"flightNo\":\"CA1501\",\"depDate\":\"2017-07-01\","
                + "\"depCityName\":\"北京\",\"arrCityName\":\"上海\",\"depTime\":\"08:00\",\"arrTime\":\"10:15\"}";
        open(fromPage(v -> HostJsScope.contactCustomerServiceForInfo(v, flight)));
        // The flight card is sent as the first message when the chat opens, showing the flight
        // number.
        View card = lastRow().findViewById(R.id.rl_picture_add);
        assertEquals("CA1501", ((TextView) card.findViewById(R.id.tvAirCode)).getText().toString());
        card.performClick();
        Intent pay = shadowOf(chat).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CA1501", ((ChatFlightInfo) pay.getSerializableExtra("BUNDLE_FLIGHT_INFO")).flightNo);
    }

    @Test
    public void anOrderLinkFromKefuShowsTheOrderCardAndAnUnknownOrderStaysText() throws Throwable {
        openKefu();
        // A text of "ddh:" followed by a number is looked up as an order. A known order turns the
        // row into the order card, so the test waits for that card.
        receive("kefu", text("ddh:201706120001"));
        idleUntil(() -> lastRow().findViewById(R.id.rlCustomerService).getVisibility() == View.VISIBLE);
        View card = lastRow().findViewById(R.id.rlCustomerService);
        assertEquals("中国国际航空", ((TextView) card.findViewById(R.id.tvAirName)).getText().toString());
        assertEquals("CA1501", ((TextView) card.findViewById(R.id.tvAirCode)).getText().toString());
        card.performClick();
        Intent orders = shadowOf(chat).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getStringExtra("BUNDLE_KEY_URL").endsWith("myOrder.html"));

        // An unknown order number leaves the row as plain user text; idleFor gives the lookup time
        // to finish first.
        receive("kefu", text("ddh:999"));
        idleFor(1000);
        View row = lastRow();
        assertEquals(View.GONE, row.findViewById(R.id.rlCustomerService).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlUser).getVisibility());
        assertEquals("ddh:999", text(row));
    }

    @Test
    public void pullingDownLoadsTwentyOlderMessagesAtATimeUntilNoneAreLeft() throws Throwable {
        // 45 messages are stored before opening. With 20 loaded at a time, the list shows m26 to
        // m45, then m6 to m45 (40 rows), then m1 to m45 (45 rows), and a fourth pull only toasts
        // that there are no more.
        for (int i = 1; i <= 45; i++) {
            EMClient.getInstance().chatManager().sendMessageAs("kefu", text("m" + i));
        }
        idle();
        // Logging in again makes the chat load the stored messages when it opens.
        chatLogin(UserManager.getInstance().getUser().easemobId);
        openKefu();
        assertEquals(20, list().getCount());
        assertEquals("m26", text(row(0)));
        pullDown();
        assertEquals(40, list().getCount());
        assertEquals("m6", text(row(0)));
        pullDown();
        assertEquals(45, list().getCount());
        assertEquals("m1", text(row(0)));
        pullDown();
        assertEquals(45, list().getCount());
        assertEquals("没有更多的消息了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scrolls to the top and pulls the list down: the layout's refresh listener is called as at the
     * end of its spinner animation, which view animations here do not reach.
     */
    private void pullDown() throws Exception {
        // Scrolls to the first row, as a pull starts from the top.
        row(0);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) chat.findViewById(R.id.chat_swipe_layout);
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection to
        // call onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
        // The load turns the spinner off when it is done, so a pull that leaves refreshing on
        // fails here.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void longPressCopiesOrDeletesAMessageAndTheMenuClearsTheChat() {
        openKefu();
        receive("kefu", text("first"));
        receive("kefu", text("second"));
        // The first pass copies the last message ("second") and the second pass deletes it,
        // leaving "first" as the only row.
        for (int choice : new int[]{R.id.tvCopy, R.id.tvDelete}) {
            lastRow().findViewById(R.id.bubble).performLongClick();
            Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
            ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, request).setup().get();
            menu.findViewById(choice).performClick();
            assertTrue(menu.isFinishing());
            // The menu's result code comes back as the chat's activity result, and the chat acts
            // on it.
            shadowOf(chat).receiveResult(request, shadowOf(menu).getResultCode(), null);
            idle();
        }
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, list().getCount());
        assertEquals("first", text(lastRow()));

        // Emptying the history removes the whole kefu conversation, not just its rows; the next
        // message creates it again.
        shadowOf(chat).clickMenuItem(R.id.action_empty_history);
        confirm();
        assertEquals(0, list().getCount());
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey("kefu"));
        receive("kefu", text("third"));
        assertEquals(1, list().getCount());
    }

    @Test
    public void theCallButtonDialsTheServicePhoneAfterAsking() {
        AppSession.servicePhone = "400-800-1234"; // as StartPageActivity takes it from the global params
        openKefu();
        chat.findViewById(R.id.ivCall).performClick();
        // Tapping call only asks: nothing starts until confirm presses OK, and then an ACTION_CALL
        // intent dials tel: with the service phone.
        assertNull(shadowOf(chat).getNextStartedActivity());
        confirm();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
