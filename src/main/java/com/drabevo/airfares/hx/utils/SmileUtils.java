/*
 * Wraps the text in a Spannable and, for each small emoji from SmallEmojiSource, covers every
 * occurrence of its code with an ImageSpan of its icon. The code's characters stay in the text but
 * are drawn as the picture.
 */
package com.drabevo.airfares.hx.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.drabevo.airfares.hx.domain.EaseEmojicon;
import com.drabevo.airfares.hx.emoji.SmallEmojiSource;

/**
 * 表情文字: shows each small-emoji code of a text as the emoji's drawable.
 */
public class SmileUtils {

    public static Spannable getSmiledText(Context context, String text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        for (EaseEmojicon emojicon : SmallEmojiSource.getData()) {
            String code = emojicon.getEmojiText();
            // Each search resumes after the end of the last match, so the matches of one code
            // never overlap.
            for (int i = text.indexOf(code); i >= 0; i = text.indexOf(code, i + code.length())) {
                spannable.setSpan(new ImageSpan(context, emojicon.getIcon()), i, i + code.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
