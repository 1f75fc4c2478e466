/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client and, in process, the chat server: every user's conversations live in the chat manager
 * and are kept in the app's preferences, so they survive logout, login and a restart. Callbacks
 * come later on the main looper, as the server's answer would.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private Context context;
    private String currentUser;
    private EMChatManager chatManager = new EMChatManager();
    private EMContactManager contactManager = new EMContactManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts afresh from the stored state: the last logged-in user and every user's messages. */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        chatManager = new EMChatManager();
        contactManager = new EMContactManager();
        connectionListeners.clear();
        currentUser = prefs().getString("user", null);
        chatManager.load(prefs().getString("db", "{}"));
    }

    /** The application context given to init (stand-in access for the util classes). */
    public Context getContext() {
        return context;
    }

    /** EMLog always logs here. */
    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Any password is accepted; an empty user name is refused. */
    public void login(String username, String password, EMCallBack callback) {
        post(() -> {
            if (TextUtils.isEmpty(username)) {
                callback.onError(101, "invalid user name");
                return;
            }
            currentUser = username;
            prefs().edit().putString("user", username).apply();
            chatManager.loadAllConversations();
            callback.onSuccess();
            // Only onConnected is ever sent, after each login; this stub never reports
            // onDisconnected.
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        });
    }

    /**
     * unbindToken is ignored and nothing is sent; the SDK uses it to unbind the device's push
     * token on logout.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        prefs().edit().remove("user").apply();
        post(callback::onSuccess);
    }

    /**
     * The nickname is dropped and the result only tells whether a user is logged in; the SDK sends
     * the nickname to the server.
     */
    public boolean updateCurrentUserNick(String nickname) {
        return currentUser != null;
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
