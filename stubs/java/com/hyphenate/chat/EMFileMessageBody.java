/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import org.json.JSONObject;

/**
 * Body of picture and file messages. The remote URL is the path of the server's copy, made when
 * the message is sent; downloadFile copies it to a local path.
 */
public class EMFileMessageBody extends EMMessageBody {
    EMFileMessageBody(EMMessage.Type type, JSONObject data) {
        super(type, data);
    }

    public String getLocalUrl() {
        return get("localUrl");
    }

    public String getRemoteUrl() {
        return get("remoteUrl");
    }

    public String getSecret() {
        return get("secret");
    }

    public String getFileName() {
        return get("fileName");
    }
}
