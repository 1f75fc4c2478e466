/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

/**
 * A message. Its attributes are one JSON object, so an attribute set as a JSONObject reads back
 * as its text and one set as JSON text reads back as an object.
 */
public class EMMessage implements Parcelable {

    /**
     * Only these four types exist here; the SDK also has voice, video and location messages.
     */
    public enum Type { TXT, IMAGE, FILE, CMD }

    /**
     * Only Chat here, so getChatType always answers Chat; the SDK also has GroupChat and ChatRoom.
     */
    public enum ChatType { Chat }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    String msgId = UUID.randomUUID().toString();
    String from;
    String to;
    final Type type;
    Direct direct = Direct.SEND;
    Status status = Status.CREATE;
    long msgTime = System.currentTimeMillis();
    boolean unread;
    boolean acked;
    JSONObject attributes = new JSONObject();
    final EMMessageBody body;
    EMCallBack statusCallback;

    EMMessage(Type type, EMMessageBody body) {
        this.type = type;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT, new EMTextMessageBody(new JSONObject()));
        message.body.set("message", content);
        message.to = to;
        return message;
    }

    /**
     * sendOriginalImage is ignored and the file goes as it is, where the SDK compresses the image
     * unless the original is asked for.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return createFileMessage(Type.IMAGE, filePath, to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return createFileMessage(Type.FILE, filePath, to);
    }

    private static EMMessage createFileMessage(Type type, String filePath, String to) {
        EMMessage message = new EMMessage(type, new EMFileMessageBody(type, new JSONObject()));
        message.body.set("localUrl", filePath);
        message.body.set("fileName", new File(filePath).getName());
        message.to = to;
        return message;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The peer: the sender of a received message, the receiver of a sent one. */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    public void setAttribute(String key, String value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, boolean value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        putAttribute(key, value);
    }

    private void putAttribute(String key, Object value) {
        try {
            attributes.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getStringAttribute(String key) throws HyphenateException {
        return attribute(key).toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.opt(key);
        return value == null ? defaultValue : value.toString();
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        return attributes.optBoolean(key, defaultValue);
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attribute(key);
        try {
            return value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new HyphenateException(e.getMessage());
        }
    }

    private Object attribute(String key) throws HyphenateException {
        Object value = attributes.opt(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    JSONObject toJson() {
        try {
            return new JSONObject().put("id", msgId).put("from", from).put("to", to).put("type", type.name())
                    .put("direct", direct.name()).put("status", status.name()).put("time", msgTime)
                    .put("unread", unread).put("acked", acked).put("attrs", attributes).put("body", body.data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static EMMessage fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Type type = Type.valueOf(json.getString("type"));
            EMMessage message = new EMMessage(type, EMMessageBody.create(type, json.getJSONObject("body")));
            message.msgId = json.getString("id");
            message.from = json.optString("from", null);
            message.to = json.optString("to", null);
            message.direct = Direct.valueOf(json.getString("direct"));
            message.status = Status.valueOf(json.getString("status"));
            message.msgTime = json.getLong("time");
            message.unread = json.getBoolean("unread");
            message.acked = json.getBoolean("acked");
            message.attributes = json.getJSONObject("attrs");
            return message;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A deep copy, as another user's client would store it. */
    EMMessage copy() {
        return fromJson(toJson().toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return fromJson(in.readString());
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
