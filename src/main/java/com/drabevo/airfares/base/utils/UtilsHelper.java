/*
 * Wraps one private preferences file; JSON objects are kept as their string form in the same keys,
 * so putJson and putString share one key space.
 */
package com.drabevo.airfares.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's preferences. An absent key reads as "".
 */
public class UtilsHelper {

    private final SharedPreferences prefs;

    public UtilsHelper(Context context) {
        prefs = context.getSharedPreferences("airfares", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, while the next read already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public JSONObject getJson(String key) {
        try {
            // An absent key reads as an empty object, and stored text that is not a JSON object
            // also yields an empty object.
            return new JSONObject(prefs.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void putJson(String key, JSONObject value) {
        putString(key, value.toString());
    }
}
