/*
 * Keeps contacts as one Gson JSON object keyed by easemobId in a private preferences file; every
 * read parses the whole object and every write serializes it again, so one saveContact rewrites
 * the full list.
 */
package com.drabevo.airfares.hx.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabevo.airfares.model.Contact;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人: contacts by easemob id, kept in preferences so that every instance sees the same list.
 */
public class ContactDao {

    private static final String KEY_CONTACTS = "contacts";
    private final SharedPreferences prefs;

    public ContactDao(Context context) {
        prefs = context.getSharedPreferences("hx_contacts", Context.MODE_PRIVATE);
    }

    public Map<String, Contact> getContactList() {
        // LinkedHashMap keeps the stored order; an absent key parses from an empty object into an
        // empty map.
        return new Gson().fromJson(prefs.getString(KEY_CONTACTS, "{}"),
                new TypeToken<LinkedHashMap<String, Contact>>() {}.getType());
    }

    /** Replaces the stored list. */
    public void saveContactList(List<Contact> contacts) {
        Map<String, Contact> map = new LinkedHashMap<>();
        for (Contact contact : contacts) {
            // A later contact with the same easemobId replaces the earlier one but keeps its first
            // position.
            map.put(contact.easemobId, contact);
        }
        save(map);
    }

    public void saveContact(Contact contact) {
        Map<String, Contact> map = getContactList();
        map.put(contact.easemobId, contact);
        save(map);
    }

    private void save(Map<String, Contact> map) {
        prefs.edit().putString(KEY_CONTACTS, new Gson().toJson(map)).apply();
    }
}
