/*
 * Row for a file message: it shows the body's file name. A bubble tap the listener does not handle
 * opens the file at the body's local path if it exists; otherwise it starts
 * EaseShowNormalFileActivity with the body in the "msgbody" extra. Send-state changes redraw the
 * list through the adapter.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.FileUtils;
import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.ui.EaseShowNormalFileActivity;

import java.io.File;

/**
 * 文件消息: the file name; a tap opens the file, downloading it first when it is not here.
 */
public class FileMessageRow extends BaseChatRow {

    private TextView fileNameView;

    public FileMessageRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_file : R.layout.ease_row_sent_file, this);
    }

    @Override
    protected void findViews() {
        fileNameView = (TextView) findViewById(R.id.tv_file_name);
    }

    @Override
    protected void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindData() {
        fileNameView.setText(((EMFileMessageBody) message.getBody()).getFileName());
    }

    @Override
    protected void onBubbleClick() {
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        File file = new File(body.getLocalUrl());
        // Existence is checked on every tap, so a file deleted after download leads to
        // EaseShowNormalFileActivity again.
        if (file.exists()) {
            FileUtils.openFile(file, activity);
        } else {
            context.startActivity(new Intent(context, EaseShowNormalFileActivity.class).putExtra("msgbody", body));
        }
    }
}
