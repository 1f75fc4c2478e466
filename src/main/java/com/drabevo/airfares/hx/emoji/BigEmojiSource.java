/*
 * A fixed table of four big expressions built with the three-argument constructor: a drawable, the
 * second value as icon URL and the third as code text.
 */
package com.drabevo.airfares.hx.emoji;

import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.domain.EaseEmojicon;

/**
 * 动画表情: sent as a message of their own, named by the code text.
 */
public class BigEmojiSource {

    private static final EaseEmojicon[] DATA = {
            new EaseEmojicon(R.drawable.ee_19, "ee_19", "em_big_19"),
            new EaseEmojicon(R.drawable.ee_20, "ee_20", "em_big_20"),
            new EaseEmojicon(R.drawable.ee_21, "ee_21", "em_big_21"),
            new EaseEmojicon(R.drawable.ee_22, "ee_22", "em_big_22"),
    };

    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
