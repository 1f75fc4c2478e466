/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMCmdMessageBody extends EMMessageBody {
    EMCmdMessageBody(JSONObject data) {
        super(EMMessage.Type.CMD, data);
    }

    public String action() {
        return get("action");
    }
}
