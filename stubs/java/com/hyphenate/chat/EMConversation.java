/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One peer's messages, oldest first. The stored list is the "database"; the messages from index
 * start on are the ones in memory, which loadMoreMsgFromDB extends backwards.
 */
public class EMConversation {

    /**
     * Only Chat here; the SDK's type also covers group and chat-room conversations.
     */
    public enum EMConversationType { Chat }

    private final String username;
    final List<EMMessage> messages = new ArrayList<>();
    int start;
    /** Set by deleteConversation: hidden from the list until the peer is used again. */
    boolean deleted;

    EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(start, messages.size()));
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Up to pageSize stored messages older than startMsgId (null: the newest), oldest first. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null ? messages.size() : Math.max(0, indexOf(startMsgId));
        int from = Math.max(0, end - pageSize);
        start = Math.min(start, from);
        return new ArrayList<>(messages.subList(from, end));
    }

    public void removeMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            messages.remove(index);
            if (index < start) {
                start--;
            }
            EMClient.getInstance().chatManager().save();
        }
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        if (getUnreadMsgCount() > 0) {
            for (EMMessage message : messages) {
                message.unread = false;
            }
            EMClient.getInstance().chatManager().save();
        }
    }

    /** Adds a message, or replaces the one with the same id (a resend). */
    void put(EMMessage message) {
        deleted = false;
        int index = indexOf(message.msgId);
        if (index < 0) {
            messages.add(message);
        } else {
            messages.set(index, message);
        }
    }

    EMMessage find(String msgId) {
        int index = indexOf(msgId);
        return index < 0 ? null : messages.get(index);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgId.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
