/*
 * A view that inflates a layout with a SwipeRefreshLayout and a ListView and shows one
 * conversation through a ChatMessageAdapter. init gets or creates the one-to-one conversation for
 * the user name, sets the adapter and jumps to the newest message. Every refresh goes through the
 * adapter, which rereads the messages and marks them all read. The swipe layout is only exposed
 * here; the caller wires its refresh action.
 */
package com.drabevo.airfares.hx.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.widget.adapter.ChatMessageAdapter;
import com.drabevo.airfares.hx.widget.adapter.ChatRowProvider;

/**
 * 消息列表: the messages of one conversation in a list under a pull-to-refresh. Each refresh
 * reads the conversation again and marks it read.
 */
public class EaseChatMessageList extends RelativeLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private ChatMessageAdapter adapter;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ease_chat_message_list, this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        listView = (ListView) findViewById(R.id.list);
    }

    /**
     * Must run before setItemClickListener, the refresh methods and getItem, since they all use
     * the adapter created here. The last argument true asks the SDK to create the conversation if
     * it does not exist yet.
     */
    public void init(String toChatUsername, ChatRowProvider chatRowProvider) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.Chat, true);
        adapter = new ChatMessageAdapter(getContext(), conversation, chatRowProvider);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageActionListener listener) {
        // The adapter hands this listener to each row in setUpView, so rows bound after this call
        // use it.
        adapter.setItemClickListener(listener);
    }

    public void refresh() {
        adapter.refresh();
    }

    public void refreshSelectLast() {
        adapter.refresh();
        // With n messages this selects index n - 1, the newest; the count is read after the
        // refresh, so new messages are included.
        listView.setSelection(adapter.getCount() - 1);
    }

    public void refreshSeekTo(int position) {
        adapter.refresh();
        // The refresh comes first, so the position refers to the newly read message list.
        listView.setSelection(position);
    }

    public EMMessage getItem(int position) {
        return adapter.getItem(position);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Clicks on the rows.
     */
    public interface MessageActionListener {

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        void onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        /** True when handled; otherwise the row handles the click itself. */
        boolean onBubbleClick(EMMessage message);
    }
}
