/*
 * A plain record filled through setters and stored by Gson in InviteMessageDao; only from has a
 * getter, used to delete a user's records, while Gson writes the other fields directly.
 */
package com.drabevo.airfares.hx.domain;

/**
 * 好友邀请记录: who invited or agreed, when, and why.
 */
public class InviteMessage {

    public enum InviteMessageStatus {
        /** 被邀请 */
        BEINVITEED,
        /** 对方同意了邀请 */
        BEAGREED
    }

    private String from;
    private long time;
    private String reason;
    private InviteMessageStatus status;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }
}
