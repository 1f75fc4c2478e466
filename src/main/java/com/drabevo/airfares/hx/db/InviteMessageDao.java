/*
 * Keeps invitation records as a Gson JSON array in a private preferences file, with the unread
 * count as a separate int. Each change reads the whole list, edits it and writes it all back.
 */
package com.drabevo.airfares.hx.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabevo.airfares.hx.domain.InviteMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 邀请记录: the invitation records and their unread count, kept in preferences so that every
 * instance sees the same records.
 */
public class InviteMessageDao {

    private static final String KEY_MESSAGES = "messages";
    private final SharedPreferences prefs;

    public InviteMessageDao(Context context) {
        prefs = context.getSharedPreferences("hx_invite_messages", Context.MODE_PRIVATE);
    }

    public List<InviteMessage> getMessagesList() {
        return new Gson().fromJson(prefs.getString(KEY_MESSAGES, "[]"),
                new TypeToken<ArrayList<InviteMessage>>() {}.getType());
    }

    public void saveMessage(InviteMessage message) {
        List<InviteMessage> list = getMessagesList();
        // Appended without a duplicate check, so records stay in arrival order.
        list.add(message);
        save(list);
    }

    public void saveUnreadMessageCount(int count) {
        // Stored apart from the list, so deleting records leaves the count unchanged.
        prefs.edit().putInt("unread_count", count).apply();
    }

    /** Deletes the records from this user. */
    public void deleteHistory(String username) {
        List<InviteMessage> list = getMessagesList();
        // The iterator's remove avoids the ConcurrentModificationException that removing inside a
        // for-each would throw.
        for (Iterator<InviteMessage> it = list.iterator(); it.hasNext(); ) {
            // Calling equals on username keeps a record with a null sender from throwing; a null
            // username throws.
            if (username.equals(it.next().getFrom())) {
                it.remove();
            }
        }
        save(list);
    }

    private void save(List<InviteMessage> list) {
        prefs.edit().putString(KEY_MESSAGES, new Gson().toJson(list)).apply();
    }
}
