/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMTextMessageBody extends EMMessageBody {
    EMTextMessageBody(JSONObject data) {
        super(EMMessage.Type.TXT, data);
    }

    public String getMessage() {
        return get("message");
    }
}
