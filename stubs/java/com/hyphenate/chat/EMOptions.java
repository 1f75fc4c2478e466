/* Stand-in for the Hyphenate (Easemob) chat SDK 3.x (not served): only the members this app calls. */
package com.hyphenate.chat;

/** Kept for the calls; the in-process server has no invitations or delivery acks to switch. */
public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }
}
