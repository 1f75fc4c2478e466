/*
 * Base for a chat row. The constructor lets the subclass inflate its received or sent layout into
 * this row, finds the shared views by id, then lets the subclass find its own. The adapter calls
 * setUpView on every bind: it shows or hides the time, sets the avatar, wires the clicks to the
 * list's listener, shows the send state for sent messages, and ends with the subclass's bindData.
 * The send callback calls refresh on the main thread; in the rows shown here, refresh asks the
 * adapter to redraw.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.drabevo.airfares.hx.widget.EaseChatMessageList;

import java.util.Date;

/**
 * 消息行: the parts every row shares (time, avatar, bubble, and for sent messages the progress bar
 * and the resend icon) around the content a subclass inflates and binds.
 */
public abstract class BaseChatRow extends LinearLayout {

    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected BaseAdapter adapter;
    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected View progressBar;
    protected View statusView;
    protected EaseChatMessageList.MessageActionListener itemClickListener;

    public BaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        // The row must be built with an Activity context: runOnUiThread and the ChatActivity cast
        // in setUpView rely on this cast.
        this.activity = (Activity) context;
        this.message = message;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        // Must come before the lookups below, because the shared views live in the layout the
        // subclass inflates. It runs before the subclass constructor body, so an override may use
        // only the fields set above, such as inflater and message.
        inflateLayout();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        // A field that a subclass sets here must have no initializer; initializers run after this
        // constructor returns and would overwrite the view found here.
        findViews();
    }

    /**
     * Binds the row to a message: the time when it is 30 s or more after the row above, the
     * peer's avatar, the clicks, the send state, then the subclass's content.
     */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageActionListener itemClickListener) {
        this.message = message;
        this.itemClickListener = itemClickListener;
        // The previous row's message comes from the adapter, so the first row always shows its
        // time, and every other row compares its time with the message just above it.
        EMMessage previous = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
        if (previous == null || !DateUtils.isCloseEnough(message.getMsgTime(), previous.getMsgTime())) {
            timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // Messages from "kefu" get the fixed service avatar. Every other received message uses
            // the avatarUrl of the hosting ChatActivity, so these rows only work inside that
            // activity.
            if ("kefu".equals(message.getFrom())) {
                userAvatarView.setImageResource(R.drawable.default_customer_service_head);
            } else {
                GlideUtils.displayCircle(userAvatarView, ((ChatActivity) activity).avatarUrl);
            }
        } else {
            // For sent messages only, the callback is registered first and then the current state
            // is drawn. A later success or failure calls refresh, which rebinds the row.
            updateStatusViews();
            progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
            // FAIL and CREATE both show the status icon, and a tap on it hands the message to
            // onResendClick; any other state hides the icon.
            statusView.setVisibility(message.status() == EMMessage.Status.FAIL
                    || message.status() == EMMessage.Status.CREATE ? VISIBLE : GONE);
            statusView.setOnClickListener(v -> itemClickListener.onResendClick(message));
        }
        userAvatarView.setOnClickListener(v -> itemClickListener.onAvatarClick(message.getFrom()));
        userAvatarView.setOnLongClickListener(v -> {
            itemClickListener.onAvatarLongClick(message.getFrom());
            return true;
        });
        bubbleLayout.setOnClickListener(v -> {
            // The listener decides first; only a false return reaches the subclass's own
            // onBubbleClick.
            if (!itemClickListener.onBubbleClick(message)) {
                onBubbleClick();
            }
        });
        bubbleLayout.setOnLongClickListener(v -> {
            itemClickListener.onBubbleLongClick(message);
            return true;
        });
        bindData();
    }

    /**
     * Refreshes the row when the message being sent succeeds or fails.
     */
    protected void updateStatusViews() {
        // Success and failure are both posted to the main thread with runOnUiThread before refresh
        // touches any view; progress reports are ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> refresh());
            }

            @Override
            public void onError(int code, String error) {
                activity.runOnUiThread(() -> refresh());
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Inflates the content layout into this row. */
    protected abstract void inflateLayout();

    /**
     * Called from the constructor right after the shared views are found; look up the subclass's
     * own views here.
     */
    protected abstract void findViews();

    /** Called when the send state changed. */
    protected abstract void refresh();

    /**
     * Last step of setUpView; by then message holds the message being bound.
     */
    protected abstract void bindData();

    /** A click on the bubble that the listener did not take. */
    protected abstract void onBubbleClick();
}
