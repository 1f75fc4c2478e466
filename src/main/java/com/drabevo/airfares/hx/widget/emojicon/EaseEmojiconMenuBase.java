/*
 * LinearLayout base for emoji menus that stores an EmojiconMenuListener for subclasses to call
 * when an emoji or the backspace key is clicked.
 */
package com.drabevo.airfares.hx.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabevo.airfares.hx.domain.EaseEmojicon;

public class EaseEmojiconMenuBase extends LinearLayout{

    /**
     * Stays null until setEmojiconMenuListener is called, so callers must check it before use, as
     * EaseEmojiconMenu does.
     */
    protected EmojiconMenuListener emojiconListener;

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    public EaseEmojiconMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置表情监听
     * @param listener
     */
    public void setEmojiconMenuListener(EmojiconMenuListener listener) {
        // A later call replaces the earlier listener; passing null turns the callbacks off in
        // EaseEmojiconMenu.
        emojiconListener = listener;
    }

    /**
     * 需要自定义或使用其它表情
     */
    public interface EmojiconMenuListener {

        /**
         * 点击
         * @param emojicon
         */
        void onEmojiconSelected(EaseEmojicon emojicon);

        /**
         * 点击回退键
         */
        void onBackspace();
    }
}
