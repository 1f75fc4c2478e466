/*
 * Row for a picture message. bindData loads the file at the local path through GlideUtils when it
 * exists, and the remote URL otherwise. A bubble tap the listener does not handle starts
 * EaseShowBigImageActivity with a file Uri for a local file, or with the remote path, local path
 * and secret. Send-state changes redraw the list through the adapter.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.hx.ui.EaseShowBigImageActivity;

import java.io.File;

/**
 * 图片消息: a small copy of the picture; a tap shows it big.
 */
public class ImageMessageRow extends BaseChatRow {

    private ImageView imageView;

    public ImageMessageRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void findViews() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** The local file, or the server's copy until it is downloaded. */
    @Override
    protected void bindData() {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        // Checked on every bind, so once the file exists at the local path, later binds load it
        // instead of the remote URL.
        GlideUtils.display(imageView, new File(body.getLocalUrl()).exists() ? body.getLocalUrl() : body.getRemoteUrl());
    }

    @Override
    protected void onBubbleClick() {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        File file = new File(body.getLocalUrl());
        Intent intent = new Intent(context, EaseShowBigImageActivity.class);
        // The big-image screen gets either "uri" alone or the three remote extras, never both.
        if (file.exists()) {
            intent.putExtra("uri", Uri.fromFile(file));
        } else {
            intent.putExtra("remotepath", body.getRemoteUrl());
            intent.putExtra("localUrl", body.getLocalUrl());
            intent.putExtra("secret", body.getSecret());
        }
        context.startActivity(intent);
    }
}
