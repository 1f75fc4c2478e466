/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/** A body keeps its fields as JSON, the form it is stored and parcelled in. */
public abstract class EMMessageBody implements Parcelable {
    final EMMessage.Type type;
    final JSONObject data;

    EMMessageBody(EMMessage.Type type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    static EMMessageBody create(EMMessage.Type type, JSONObject data) {
        // Image and file messages both get a plain EMFileMessageBody, where the SDK uses the
        // subclasses EMImageMessageBody and EMNormalFileMessageBody, so code that checks for those
        // types finds neither.
        return type == EMMessage.Type.TXT ? new EMTextMessageBody(data) : new EMFileMessageBody(type, data);
    }

    String get(String key) {
        return data.optString(key, null);
    }

    void set(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeString(data.toString());
    }

    public static final Creator<EMMessageBody> CREATOR = new Creator<EMMessageBody>() {
        @Override
        public EMMessageBody createFromParcel(Parcel in) {
            try {
                return create(EMMessage.Type.valueOf(in.readString()), new JSONObject(in.readString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public EMMessageBody[] newArray(int size) {
            return new EMMessageBody[size];
        }
    };
}
