/*
 * A fixed table of eight NORMAL emojis built with the two-argument constructor, each pairing a
 * drawable with the bracketed code text that stands for it in message text.
 */
package com.drabevo.airfares.hx.emoji;

import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.domain.EaseEmojicon;

/**
 * 小表情: each code text in a message shows as its drawable.
 */
public class SmallEmojiSource {

    private static final EaseEmojicon[] DATA = {
            new EaseEmojicon(R.drawable.aa_1, "[):]"),
            new EaseEmojicon(R.drawable.aa_2, "[:D]"),
            new EaseEmojicon(R.drawable.aa_3, "[;)]"),
            new EaseEmojicon(R.drawable.aa_4, "[:-o]"),
            new EaseEmojicon(R.drawable.aa_5, "[:p]"),
            new EaseEmojicon(R.drawable.aa_6, "[(H)]"),
            new EaseEmojicon(R.drawable.aa_7, "[:@]"),
            new EaseEmojicon(R.drawable.aa_8, "[:s]"),
    };

    /**
     * Returns the array itself, not a copy, in the order listed above.
     */
    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
