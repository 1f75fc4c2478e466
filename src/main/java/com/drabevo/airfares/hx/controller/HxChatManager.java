/*
 * A process-wide singleton shared by the chat screens and the notifier. init starts the EMClient
 * SDK and makes the notifier, so getNotifier returns null before init. Screens are kept newest
 * first, and hasForegroundActivities is true while any pushed screen has not been popped.
 */
package com.drabevo.airfares.hx.controller;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.drabevo.airfares.hx.notify.ChatNotifier;
import com.drabevo.airfares.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天初始化: starts the SDK, holds the notifier and keeps the stack of chat screens in front (a
 * message is notified in the system bar only while it is empty). The user provider is not kept.
 */
public class HxChatManager {

    private static final HxChatManager instance = new HxChatManager();

    private ChatNotifier notifier;
    private final List<Activity> activityList = new ArrayList<>();

    public static HxChatManager getInstance() {
        return instance;
    }

    /**
     * Starts the SDK with the options and makes a new notifier. Always succeeds in process.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        notifier = new ChatNotifier(context);
        // A repeated init drops the screens tracked before it.
        activityList.clear();
        return true;
    }

    public void setUserProvider(UserProvider userProvider) {
    }

    public ChatNotifier getNotifier() {
        return notifier;
    }

    public boolean hasForegroundActivities() {
        return !activityList.isEmpty();
    }

    public void pushActivity(Activity activity) {
        // Duplicates are ignored, so pushing the same activity twice needs only one pop.
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        // Removing an activity that was never pushed does nothing.
        activityList.remove(activity);
    }

    /**
     * Gives the user (nick, avatar) for a chat user name.
     */
    public interface UserProvider {
        User getUser(String username);
    }
}
