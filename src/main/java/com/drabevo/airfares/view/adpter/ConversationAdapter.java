/*
 * Shows chat conversations as swipeable rows with a name, avatar, unread badge, last-message
 * digest and time. convert hands each conversation to bindConversation, which fills the row at
 * once and, for users other than "kefu", starts a remote profile lookup whose answer may later
 * replace the name and avatar. All rows share the openedLayouts list through their swipe
 * delegates, so opening a row or starting a swipe first closes every row recorded as open.
 */
package com.drabevo.airfares.view.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.hx.utils.ChatMessageFactory;
import com.drabevo.airfares.hx.utils.SmileUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.model.EasemobInfo;
import com.drabevo.airfares.view.widget.SwipeItemLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {

    /**
     * Rows now swiped open. onSwipeOpened adds to it, and onSwipeClosed and closeOpenedLayouts
     * remove from it.
     */
    private List<SwipeItemLayout> openedLayouts = new ArrayList<>();
    private Context context;

    public ConversationAdapter(Context context, List<EMConversation> data) {
        super(R.layout.item_conversation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation item) {
        bindConversation(helper, item);
    }

    protected void bindConversation(BaseViewHolder holder, EMConversation conversation) {
        // The "kefu" user gets a fixed name and avatar from resources. Every other user is fetched
        // remotely on each bind, and shows its chat id until the answer comes. An answer is shown
        // only while the row still shows its conversation.
        holder.getView(R.id.name).setTag(conversation.getUserName());
        if(conversation.getUserName().equals("kefu")) {
            holder
                    .setText(R.id.name, context.getString(R.string.support_nickname))
                    .setImageResource(R.id.avatar, R.drawable.default_customer_service_head)
            ;
        } else {
            // Defaults are written first because a recycled row may still show the previous user's
            // name and avatar.
            holder.setText(R.id.name, conversation.getUserName()).setImageResource(R.id.avatar, R.drawable.default_head);
            // Each bind sends a new lookup and none is cancelled, so scrolling back and forth can
            // send several lookups for one user.
            RemoteApi.getEasemobInfo(conversation.getUserName()).subscribe(new ResponseSubscriber<EasemobInfo>() {
                @Override
                public void onPrepare() {

                }

                @Override
                public void onSuccess(EasemobInfo data) {
                    bindEasemobInfo(data);
                }

                // On failure nothing changes, so the row keeps the chat id and the default avatar.
                @Override
                public void onError(ErrorThrowable e) {

                }

                public void bindEasemobInfo(EasemobInfo data) {
                    // The tag is compared with this bind's chat id. If the row was rebound to
                    // another conversation meanwhile, the late answer is dropped and does not
                    // overwrite it.
                    if (!conversation.getUserName().equals(holder.getView(R.id.name).getTag())) {
                        return;
                    }
                    // An empty or null nickname falls back to the mobile number, so nikename ""
                    // with a mobile set shows the mobile.
                    holder.setText(R.id.name, TextUtils.isEmpty(data.nikename) ? data.mobile : data.nikename);
                    GlideUtils.displayCircle((ImageView) holder.getView(R.id.avatar), data.avatar);
                }
            });
        }

        if (conversation.getUnreadMsgCount() > 0) {
            // show unread message count
            holder.setText(R.id.unread_msg_number, String.valueOf(conversation.getUnreadMsgCount()));
            holder.setVisible(R.id.unread_msg_number, true);
        } else {
            // INVISIBLE hides the badge but keeps its space, so the row's layout does not shift.
            holder.getView(R.id.unread_msg_number).setVisibility(View.INVISIBLE);
        }

        // A conversation with no messages has no last message to show, so its row shows none.
        if (conversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = conversation.getLastMessage();
            ((TextView) holder.getView(R.id.message)).setText(SmileUtils.getSmiledText(context, ChatMessageFactory.getMessageDigest(lastMessage, context)), TextView.BufferType.SPANNABLE);
            holder.setText(R.id.time, DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker shows only for a failed message that this user sent. Received
            // messages never show it.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.setVisible(R.id.msg_state, true);
            } else {
                holder.setVisible(R.id.msg_state, false);
            }
        } else {
            // The texts are cleared so a recycled row does not keep an older conversation's
            // message and time.
            holder.setText(R.id.message, "").setText(R.id.time, "").setVisible(R.id.msg_state, false);
        }

        ((SwipeItemLayout)holder.getView(R.id.sil_item_root)).setDelegate(new SwipeItemLayout.SwipeDelegate() {
            @Override
            public void onSwipeOpened(SwipeItemLayout layout) {
                // Closing the recorded rows first leaves this row as the only one in the list.
                closeOpenedLayouts();
                openedLayouts.add(layout);
            }

            @Override
            public void onSwipeClosed(SwipeItemLayout layout) {
                openedLayouts.remove(layout);
            }

            @Override
            public void onSwipeStart(SwipeItemLayout layout) {
                // Starting a swipe on any row closes the open ones before this row opens.
                closeOpenedLayouts();
            }
        });

        // register the delete button as a child click target
        holder.addOnClickListener(R.id.tvItemDelete);
    }

    /**
     * 关闭被打开的 Layouts
     */
    public void closeOpenedLayouts() {
        // It is called from the swipe delegate and is public. The list is empty after it runs.
        for (SwipeItemLayout openedLayout : openedLayouts) {
            openedLayout.close();
        }
        openedLayouts.clear();
    }

}
