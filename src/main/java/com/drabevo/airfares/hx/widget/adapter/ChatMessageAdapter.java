/*
 * Adapter from one conversation to chat rows. refresh replaces the list with the conversation's
 * current messages, marks them read and notifies the list. getView reuses a row only if it was
 * built for the same message object. Otherwise it asks the row provider first and falls back to a
 * built-in row chosen by message type and the big-expression attribute. The row is then bound with
 * setUpView on every call.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.drabevo.airfares.chat.MessageKeys;
import com.drabevo.airfares.hx.widget.EaseChatMessageList;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息适配器: the rows of a conversation. The row provider comes first, then the built-in rows
 * (text, picture, big expression, file).
 */
public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private final EMConversation conversation;
    private final ChatRowProvider chatRowProvider;
    /**
     * Starts empty, so getCount is 0 until the first refresh.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private EaseChatMessageList.MessageActionListener itemClickListener;

    public ChatMessageAdapter(Context context, EMConversation conversation, ChatRowProvider chatRowProvider) {
        this.context = context;
        this.conversation = conversation;
        this.chatRowProvider = chatRowProvider;
    }

    public void setItemClickListener(EaseChatMessageList.MessageActionListener listener) {
        itemClickListener = listener;
    }

    /** Takes the conversation's messages again; they count as read once shown. */
    public void refresh() {
        // The list reference is swapped, not edited; positions refer to the new messages once
        // notifyDataSetChanged runs.
        messages = conversation.getAllMessages();
        conversation.markAllMessagesAsRead();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        // Reused only for its own message: TextMessageRow takes an existing logo as a filled order card.
        BaseChatRow row = convertView != null && ((BaseChatRow) convertView).message == message ? (BaseChatRow) convertView : null;
        if (row == null) {
            row = chatRowProvider.createRow(message, position, this);
        }
        // A null from the provider means it has no row for this message, so the built-in choice is
        // used.
        if (row == null) {
            row = createRow(message, position);
        }
        // Binding runs for new and reused rows alike, so every row gets the current listener and
        // position.
        row.setUpView(message, position, itemClickListener);
        return row;
    }

    private BaseChatRow createRow(EMMessage message, int position) {
        switch (message.getType()) {
            case IMAGE:
                return new ImageMessageRow(context, message, position, this);
            case FILE:
                return new FileMessageRow(context, message, position, this);
            default:
                // Every type other than IMAGE and FILE lands here, and it becomes a TextMessageRow
                // unless the big-expression attribute is true.
                return isBigExpression(message) ? new BigExpressionRow(context, message, position, this)
                        : new TextMessageRow(context, message, position, this);
        }
    }

    private static boolean isBigExpression(EMMessage message) {
        // The default false makes messages without the attribute count as plain text.
        return message.getBooleanAttribute(MessageKeys.emIsBigExpression, false);
    }
}
