/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages of every user, by user and peer (the key "" holds what is sent while logged out).
 * The API works on the logged-in user's conversations; a sent message is completed later on the
 * main looper and then routed to the receiver's conversations, unread.
 */
public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> users = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation type is ignored in this stub, unlike the SDK, which gives the conversation
     * that type.
     */
    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return createIfNotExists ? conversation(me(), username) : conversations(me()).get(username);
    }

    /** A copy: callers may delete conversations while they walk it. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new HashMap<>();
        for (EMConversation conversation : conversations(me()).values()) {
            if (!conversation.deleted) {
                result.put(conversation.getUserName(), conversation);
            }
        }
        return result;
    }

    /** Keeps each conversation's latest message in memory; older ones wait for loadMoreMsgFromDB. */
    public void loadAllConversations() {
        for (EMConversation conversation : conversations(me()).values()) {
            conversation.start = Math.max(0, conversation.messages.size() - 1);
        }
    }

    /** The conversation object stays the same one, so an open chat keeps seeing new messages. */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation conversation = conversations(me()).get(username);
        if (conversation == null) {
            return false;
        }
        conversation.markAllMessagesAsRead();
        conversation.deleted = true;
        if (deleteMessages) {
            conversation.messages.clear();
            conversation.start = 0;
        }
        save();
        return true;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Delivery never leaves the device in this stub: the message goes to the receiver's stored
     * conversations on this phone, while the Hyphenate SDK sends it through its server.
     */
    public void sendMessage(EMMessage message) {
        sendMessageAs(EMClient.getInstance().getCurrentUser(), message);
    }

    /**
     * Test hook of the stand-in: sends message as user from, as that user's own client would, for
     * example EMClient.getInstance().chatManager().sendMessageAs("kefu",
     * EMMessage.createTxtSendMessage("hello", "alice")). The logged-in receiver gets it through
     * onMessageReceived once the main looper runs.
     */
    public void sendMessageAs(String from, EMMessage message) {
        boolean own = TextUtils.equals(from, me());
        message.from = from;
        message.direct = EMMessage.Direct.SEND;
        message.status = EMMessage.Status.INPROGRESS;
        if (own) {
            conversation(from, message.to).put(message);
            save();
        }
        EMClient.post(() -> complete(message, own));
    }

    private void complete(EMMessage message, boolean own) {
        int error = message.from == null || own && !message.from.equals(me()) ? 201 : upload(message) ? 0 : 400;
        message.status = error == 0 ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        EMMessage received = null;
        if (error == 0) {
            if (!own) {
                conversation(message.from, message.to).put(message);
            }
            received = message.copy();
            received.direct = EMMessage.Direct.RECEIVE;
            received.unread = true;
            if (received.body instanceof EMFileMessageBody) {
                received.body.set("localUrl", file(message.to, ((EMFileMessageBody) received.body).getFileName()).getPath());
            }
            conversation(message.to, message.from).put(received);
        }
        save();
        // Status callbacks and message listeners run on the main looper in this stub; the SDK
        // calls them on its own threads.
        EMCallBack callback = message.statusCallback;
        if (callback != null && error == 0) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError(error, error == 201 ? "not logged in" : "file not found");
        }
        for (EMMessageListener listener : listeners) {
            if (own) {
                listener.onMessageChanged(message, message.status);
            }
            if (error == 0 && message.to.equals(me())) {
                listener.onMessageReceived(Collections.singletonList(received));
            }
        }
    }

    /** Keeps the server's copy of a picture or file; its path becomes the remote URL. */
    private boolean upload(EMMessage message) {
        if (!(message.body instanceof EMFileMessageBody)) {
            return true;
        }
        EMFileMessageBody body = (EMFileMessageBody) message.body;
        File copy = file("server", message.msgId + "_" + body.getFileName());
        body.set("remoteUrl", copy.getPath());
        return copy(new File(body.getLocalUrl()), copy);
    }

    /**
     * The remote URL is a file path on this device and headers is ignored in this stub, unlike the
     * SDK, which fetches the URL over HTTP with those headers and reports progress as it goes.
     */
    public void downloadFile(String remoteUrl, String localPath, Map<String, String> headers, EMCallBack callback) {
        EMClient.post(() -> {
            if (copy(new File(remoteUrl), new File(localPath))) {
                callback.onProgress(100, null);
                callback.onSuccess();
            } else {
                callback.onError(400, "file not found: " + remoteUrl);
            }
        });
    }

    /** Marks the message acked in the reader's and in the sender's conversation. */
    public void ackMessageRead(String to, String msgId) throws HyphenateException {
        String me = me();
        if (me == null) {
            throw new HyphenateException("not logged in");
        }
        for (EMConversation conversation : new EMConversation[]{conversations(me).get(to), conversations(to).get(me)}) {
            EMMessage message = conversation == null ? null : conversation.find(msgId);
            if (message != null) {
                message.acked = true;
            }
        }
        save();
    }

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    private Map<String, EMConversation> conversations(String user) {
        String key = user == null ? "" : user;
        Map<String, EMConversation> conversations = users.get(key);
        if (conversations == null) {
            users.put(key, conversations = new HashMap<>());
        }
        return conversations;
    }

    private EMConversation conversation(String user, String peer) {
        EMConversation conversation = conversations(user).get(peer);
        if (conversation == null) {
            conversations(user).put(peer, conversation = new EMConversation(peer));
        }
        conversation.deleted = false;
        return conversation;
    }

    /**
     * Every change rewrites all users' messages as one JSON string in shared preferences, where
     * the SDK keeps a local database.
     */
    void save() {
        try {
            JSONObject db = new JSONObject();
            for (Map.Entry<String, Map<String, EMConversation>> user : users.entrySet()) {
                JSONArray messages = new JSONArray();
                for (EMConversation conversation : user.getValue().values()) {
                    for (EMMessage message : conversation.messages) {
                        messages.put(message.toJson());
                    }
                }
                db.put(user.getKey(), messages);
            }
            EMClient.getInstance().prefs().edit().putString("db", db.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    void load(String text) {
        try {
            JSONObject db = new JSONObject(text);
            for (Iterator<String> it = db.keys(); it.hasNext(); ) {
                String user = it.next();
                JSONArray messages = db.getJSONArray(user);
                for (int i = 0; i < messages.length(); i++) {
                    EMMessage message = EMMessage.fromJson(messages.getString(i));
                    conversation(user, message.getUserName()).put(message);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        loadAllConversations();
    }

    private static File file(String folder, String name) {
        return new File(EMClient.getInstance().getContext().getFilesDir(), "hyphenate/" + folder + "/" + name);
    }

    private static boolean copy(File from, File to) {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
