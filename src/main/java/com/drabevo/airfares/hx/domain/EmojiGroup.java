/*
 * Pairs a tab icon with the list it was given; the list is stored as passed, not copied, so the
 * caller's later changes show through getEmojiconList.
 */
package com.drabevo.airfares.hx.domain;

import java.util.List;

/**
 * 表情组: the emojis of one tab and the tab's icon.
 */
public class EmojiGroup {

    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EmojiGroup(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    /** A group holds one kind of emoji, so its first one tells the kind. */
    public EaseEmojicon.Type getType() {
        // An empty group reports NORMAL.
        return emojiconList.isEmpty() ? EaseEmojicon.Type.NORMAL : emojiconList.get(0).getType();
    }
}
