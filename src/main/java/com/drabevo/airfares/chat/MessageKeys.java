/*
 * Shared chat constants: list item keys, intent extra flags, local broadcast actions, message
 * attribute keys and small int codes used across the chat package.
 */
package com.drabevo.airfares.chat;

public class MessageKeys {

    public static final String itemNewFriends = "item_new_friends";
    public static final String itemGroups = "item_groups";
    public static final String itemChatroom = "item_chatroom";
    public static final String itemRobots = "item_robots";

    /** intent extra flag for an account conflict */
    public static final String conflictFlag = "conflict";
    /** intent extra flag for a removed account */
    public static final String accountRemovedFlag = "account_removed";
    public static final String action_group_changed = "action_group_changed";
    /**
     * Sent through LocalBroadcastManager after an invitation or acceptance is saved, so only
     * receivers registered with that manager get it.
     */
    public static final String action_contact_changed = "action_contact_changed";

    /**
     * Names the message attribute from which HxHelper.getAgentInfo reads the agent object.
     */
    public final static String weichatAttrKey = "weichat";

    /**
     * Holds the same text as msgTypeKey; isOrderOrTrack reads this key to look for order or track
     * entries.
     */
    public final static String msgTypeAttrKey = "msgtype";
    public final static String msgTypeKey = "msgtype";
    public final static String showUserNick = "showUserNick";

    /* emoji 表情**/
    public static final String emExpressionId = "em_expression_id";
    public static final String emIsBigExpression = "em_is_big_expression";

    public static final String imgSelected = "img_selected";
    public static final String messageTo = "message_to";

    public static final int flagNone = 0;
    public static final int modeOne = 1;
    public static final int typeOne = 1;
    public static final int typeTwo = 2;

    public final static int statusNone = 0;

}
