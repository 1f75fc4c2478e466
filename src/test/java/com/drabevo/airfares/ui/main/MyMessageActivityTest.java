/*
 * Tests MyMessageActivity's list of chat conversations, using ChatTest's helpers to receive and
 * send messages. They cover newest-first order, looked-up names, unread counts and the unread
 * total on WelcomeActivity. They also cover a chat with yourself, swipe delete, emptying all
 * conversations, and rebinding a recycled row. Every test gets a fresh activity from
 * openMyMessages, and the helpers idle before each read so that asynchronous updates have landed.
 */
package com.drabevo.airfares.ui.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.ChatTest;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.drabevo.airfares.ui.welcome.WelcomeActivity;
import com.drabevo.airfares.view.adpter.ConversationAdapter;
import com.drabevo.airfares.view.widget.SwipeItemLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyMessageActivityTest extends ChatTest {

    /**
     * The controller is kept so that tests can drive the activity's lifecycle.
     */
    private ActivityController<MyMessageActivity> messages;

    @Before
    public void openMyMessages() {
        messages = Robolectric.buildActivity(MyMessageActivity.class).setup();
        idle();
    }

    private RecyclerView conversations() {
        return (RecyclerView) messages.get().findViewById(R.id.rvConversation);
    }

    private View conversation(int position) {
        idle();
        // This returns null if the row is not laid out.
        return conversations().getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int rows() {
        idle();
        // This counts the adapter's data rather than the laid-out children, so rows off screen are
        // included.
        return ((BaseQuickAdapter<?, ?>) conversations().getAdapter()).getData().size();
    }

    @Test
    public void conversationsShowNewestFirstWithUnreadCountsThatFallWhenTheChatIsOpened() throws Throwable {
        // WelcomeActivity is built only to read its unread total.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals("没有消息哦", text(messages.get().getWindow().getDecorView(), R.id.tvEmptyContent));
        receive("mishu01", text("在吗"));
        // The pause gives mishu01's message an earlier timestamp than kefu's, so the newest-first
        // order is fixed.
        Thread.sleep(5);
        receive("kefu", text("您好"));
        receive("kefu", text("[):]已出票"));
        // The wait lasts until the name lookup fills in the second row.
        idleUntil(() -> "王秘书".equals(text(conversation(1), R.id.name)));
        View kefu = conversation(0), mishu = conversation(1);
        assertEquals("在线客服", text(kefu, R.id.name));
        assertEquals("[):]已出票", text(kefu, R.id.message));
        // kefu has 2 unread and mishu01 has 1, so WelcomeActivity shows 2 + 1 = 3.
        assertEquals("2", text(kefu, R.id.unread_msg_number));
        EMMessage last = EMClient.getInstance().chatManager().getAllConversations().get("kefu").getLastMessage();
        assertEquals(DateUtils.getTimestampString(new Date(last.getMsgTime())), text(kefu, R.id.time));
        assertEquals("1", text(mishu, R.id.unread_msg_number));
        assertEquals("3", text(welcome.get().getWindow().getDecorView(), R.id.unread_msg_number));

        // Tapping a row opens ChatActivity with the peer's id as BUNDLE_USER_ID.
        tap(conversations(), kefu);
        Intent chat = shadowOf(messages.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu", chat.getStringExtra("BUNDLE_USER_ID"));
        // The list is stopped before the chat opens and restarted after it closes. Opening the
        // chat marks kefu as read, so only mishu01's 1 unread stays in the total.
        messages.pause().stop();
        open(chat);
        controller.pause().stop();
        messages.restart().resume();
        welcome.pause().resume();
        assertEquals(View.INVISIBLE, conversation(0).findViewById(R.id.unread_msg_number).getVisibility());
        assertEquals("1", text(welcome.get().getWindow().getDecorView(), R.id.unread_msg_number));
    }

    @Test
    public void aRowWithYourselfSaysYouCannotChatWithYourself() {
        // Sending to ME creates a conversation whose peer is the user themself.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("备忘", ME));
        // A pause and resume reloads the list so that the new conversation shows.
        messages.pause().resume();
        tap(conversations(), conversation(0));
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(messages.get()).getNextStartedActivity());
    }

    @Test
    public void swipeAndDeleteRemovesOneConversationAndTheMenuEmptiesAll() {
        receive("mishu01", text("在吗"));
        receive("kefu", text("您好"));
        assertEquals(2, rows());
        // The row must be swiped open before its delete button can be tapped.
        SwipeItemLayout swiped = (SwipeItemLayout) conversation(0);
        swiped.open();
        tap(conversations(), swiped.findViewById(R.id.tvItemDelete));
        assertEquals(1, rows());
        // Only the conversation that was not deleted is left in the chat client.
        assertEquals(Collections.singleton("mishu01"), EMClient.getInstance().chatManager().getAllConversations().keySet());

        shadowOf(messages.get()).clickMenuItem(R.id.action_empty_history);
        // Emptying asks for confirmation, and it clears both the list and the client.
        confirm();
        assertEquals(0, rows());
        assertTrue(EMClient.getInstance().chatManager().getAllConversations().isEmpty());
    }

    @Test
    public void aRowBoundAgainShowsOnlyItsNewConversation() throws Throwable {
        receive("mishu01", text("在吗"));
        receive("u10999", text("你好")); // a chat user the server does not know
        ConversationAdapter adapter = (ConversationAdapter) conversations().getAdapter();
        EMConversation mishu = EMClient.getInstance().chatManager().getAllConversations().get("mishu01");
        EMConversation unknown = EMClient.getInstance().chatManager().getAllConversations().get("u10999");
        BaseViewHolder row = (BaseViewHolder) conversations().findViewHolderForAdapterPosition(0);
        // The same holder is bound to two conversations in a row, as when a row is recycled.
        adapter.bindViewHolder(row, adapter.getData().indexOf(mishu));
        adapter.bindViewHolder(row, adapter.getData().indexOf(unknown)); // before mishu01's lookup answers
        idleFor(500);
        // After the lookups finish, the row still shows the unknown user's id, so the late answer
        // for mishu01 did not overwrite it.
        assertEquals("u10999", text(row.itemView, R.id.name));

        // With its only message removed, the conversation has no last message, and the rebound row
        // shows neither message text nor time.
        unknown.removeMessage(unknown.getLastMessage().getMsgId());
        adapter.bindViewHolder(row, adapter.getData().indexOf(unknown));
        assertEquals("", text(row.itemView, R.id.message) + text(row.itemView, R.id.time));
    }
}
