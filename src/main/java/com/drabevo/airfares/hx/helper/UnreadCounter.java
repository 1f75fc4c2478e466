/*
 * Reads the unread count from the SDK's chat manager on every call; nothing is cached here.
 */
package com.drabevo.airfares.hx.helper;

import com.hyphenate.chat.EMClient;

/**
 * 未读消息数: the unread chat messages of the logged-in user, for the badges.
 */
public class UnreadCounter {

    /** 0 before login: only a logged-in user receives messages. */
    public static int getUnreadCount() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }
}
