/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

/** The in-process server sends no contact events, so the listener is not kept. */
public class EMContactManager {
    public void setContactListener(EMContactListener listener) {
    }
}
