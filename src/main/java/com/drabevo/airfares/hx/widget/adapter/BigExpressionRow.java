/*
 * Shows a big expression. bindData reads the expression code from the message attribute, sets the
 * gray placeholder, then scans BigEmojiSource for an emoji whose code text equals it and shows
 * that icon. A missing or unknown code leaves the placeholder. A bubble tap does nothing beyond
 * what the list's listener does.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.drabevo.airfares.R;
import com.drabevo.airfares.chat.MessageKeys;
import com.drabevo.airfares.hx.domain.EaseEmojicon;
import com.drabevo.airfares.hx.emoji.BigEmojiSource;

/**
 * 动画表情消息: the big expression named by the message's expression code.
 */
public class BigExpressionRow extends BaseChatRow {

    private ImageView imageView;

    public BigExpressionRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_bigexpression : R.layout.ease_row_sent_bigexpression, this);
    }

    @Override
    protected void findViews() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindData() {
        // The default is null when the attribute is absent; equals with null is false, so no emoji
        // matches and the placeholder stays.
        String code = message.getStringAttribute(MessageKeys.emExpressionId, null);
        imageView.setImageResource(R.drawable.img_default_gray);
        for (EaseEmojicon emojicon : BigEmojiSource.getData()) {
            if (emojicon.getCodeText().equals(code)) {
                imageView.setImageResource(emojicon.getIcon());
            }
        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
