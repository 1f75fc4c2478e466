/*
 * An immutable value whose public constructors fix its type: two arguments make a NORMAL emoji
 * with emoji text and no URL or code, three make a BIG_EXPRESSION with URL and code text and no
 * emoji text. Read the fields that match getType, since the others are null.
 */
package com.drabevo.airfares.hx.domain;

/**
 * 表情: a small emoji stands for its code text inside a message, a big expression is sent as a
 * message of its own, naming it by its code.
 */
public class EaseEmojicon {

    public enum Type {
        NORMAL,
        BIG_EXPRESSION
    }

    /**
     * A drawable resource id; the emoji sources pass R.drawable values.
     */
    private final int icon;
    private final String emojiText;
    private final String iconUrl;
    private final String codeText;
    private final Type type;

    public EaseEmojicon(int icon, String emojiText) {
        this(icon, emojiText, null, null, Type.NORMAL);
    }

    public EaseEmojicon(int icon, String iconUrl, String codeText) {
        this(icon, null, iconUrl, codeText, Type.BIG_EXPRESSION);
    }

    private EaseEmojicon(int icon, String emojiText, String iconUrl, String codeText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.iconUrl = iconUrl;
        this.codeText = codeText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCodeText() {
        return codeText;
    }

    public Type getType() {
        return type;
    }
}
