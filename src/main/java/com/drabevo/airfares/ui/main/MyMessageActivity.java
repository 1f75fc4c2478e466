/*
 * Shows the user's chat conversations as a list, newest last message first, and lets the user
 * open, delete or clear them. Conversations are read from the EMClient chat manager in
 * loadConversationList. They are copied into conversationList, which is the same list handed to
 * ConversationAdapter. Every reload goes through refresh(), which queues one MSG_REFRESH on the
 * handler; the handler then rebuilds the list and notifies the adapter. Reloads are triggered by
 * onResume, by deleting a conversation, and by UpdateUnreadLabelEvent posts on EventBus. The
 * subscription is registered in initView and removed in onDestroy.
 */
package com.drabevo.airfares.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.BaseActivity;
import com.drabevo.airfares.base.utils.ToastUtils;
import com.drabevo.airfares.hx.db.InviteMessageDao;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.drabevo.airfares.model.events.UpdateUnreadLabelEvent;
import com.drabevo.airfares.view.adpter.ConversationAdapter;
import com.drabevo.airfares.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvConversation)
    RecyclerView mRvConversation;
    private View emptyView;
    private TextView mTvEmptyContent;

    private ConversationAdapter mConversationAdapter;
    /**
     * The adapter is built over this list, so reloads clear and refill it in place instead of
     * assigning a new list.
     */
    protected List<EMConversation> conversationList = new ArrayList<>();

    private static final int MSG_REFRESH = 2;
    /**
     * Created by the field initializer while the activity is being constructed on the main thread,
     * so handleMessage runs there and may touch the adapter directly.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH: {
                    // Rebuilds the whole list on each MSG_REFRESH rather than patching it, so
                    // deletions and new messages are both picked up.
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    mConversationAdapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initView() {
        // Must happen before any UpdateUnreadLabelEvent is expected; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mRvConversation.setLayoutManager(new LinearLayoutManager(this));
        // The first load is synchronous so the adapter starts with data. onResume then reloads
        // once more through the handler.
        conversationList.addAll(loadConversationList());
        mConversationAdapter = new ConversationAdapter(this, conversationList);
        mRvConversation.setAdapter(mConversationAdapter);

        // Inflated against the list's parent only for layout parameters, without attaching it
        // (false). The adapter decides when to show it.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) mRvConversation.getParent(), false);
        mTvEmptyContent = (TextView) emptyView.findViewById(R.id.tvEmptyContent);
        mTvEmptyContent.setText("没有消息哦");
        mConversationAdapter.setEmptyView(emptyView);

        mRvConversation.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.divider_item));
        mRvConversation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When the user starts dragging the list, the adapter is asked to close any item
                // layouts that are open.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
                    mConversationAdapter.closeOpenedLayouts();
            }
        });
        mRvConversation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMConversation conversation = mConversationAdapter.getItem(position);
                // getItem can yield null for a position with no data; such taps are ignored.
                if (conversation != null) {
                    String username = conversation.getUserName();
                    // Tapping a conversation whose user name equals the logged-in user only shows
                    // a toast and opens no chat.
                    if (username.equals(EMClient.getInstance().getCurrentUser())) {
                        ToastUtils.show(R.string.Cant_chat_with_yourself);
                    } else {
                        // start chat acitivity
                        Bundle bundle = new Bundle();
                        bundle.putString(ChatActivity.KEY_USER_ID, username);
                        // The chat screen receives the conversation's user name under KEY_USER_ID
                        // and the fixed value 3 under KEY_CHAT_FLIGHT.
                        bundle.putInt(ChatActivity.KEY_CHAT_FLIGHT, 3);
                        readyGo(ChatActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the delete button inside a row is handled; other child views fall through
                // after the base handling.
                switch (view.getId()) {
                    case R.id.tvItemDelete:
                        deleteConversation(position);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after leaving ChatActivity, so the
        // order and last messages stay current.
        refresh();
    }

    @Override
    protected void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("我的消息");
        }
    }

    /**
     * load conversation list
     */
    protected List<EMConversation> loadConversationList() {
        // Pairs each non-empty conversation with the time of its last message, sorts the pairs,
        // then strips the times off again. If sorting throws, the error is printed and the list
        // keeps the map's iteration order.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Iterates while holding the map's monitor, so code that locks the same map cannot change
        // it during the copy.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations without loaded messages are left out, which also guarantees that
                // getLastMessage below has a message to return.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * sort conversations according time stamp of last message
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts in descending order of time: last-message times 100, 300 and 200 come out as 300,
        // 200, 100. Equal times return 0, and since Collections.sort is stable those keep their
        // relative order.
        Collections.sort(conversationList, (con1, con2) -> {
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    private void refresh() {
        // Coalesces reloads: while a MSG_REFRESH is still queued, further calls add nothing. For
        // example, deleteConversation calls refresh and then posts an event whose handler here
        // calls refresh again, and the second call is skipped.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Only the empty-history item is consumed here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_empty_history) {
            emptyAllConversation();
            handled = true;

        }
        return handled ? true : super.onOptionsItemSelected(item);
    }

    /**
     * prompt conversation delete
     */
    private void emptyAllConversation() {
        // After confirmation, every conversation is deleted from the chat manager, and the
        // adapter's data is cleared directly instead of going through refresh(). Cancel just
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle("提示").setMessage(R.string.Whether_to_empty_all_conversation).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();
            for (EMConversation conversation : allConversations.values()) {
                EMClient.getInstance().chatManager().deleteConversation(conversation.getUserName(), false);
            }
            mConversationAdapter.getData().clear();
            mConversationAdapter.notifyDataSetChanged();
        }).setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }

    /**
     * 删除会话
     */
    private void deleteConversation(int position) {
        // Open item layouts are closed before the row's conversation is removed.
        mConversationAdapter.closeOpenedLayouts();
        EMConversation conversation = mConversationAdapter.getItem(position);
        if (conversation != null) {
            // A failure in either deletion is printed and swallowed. The reload and the event
            // still follow, so the list shows whatever the chat manager still holds.
            try {
                EMClient.getInstance().chatManager().deleteConversation(conversation.getUserName(), false);
                new InviteMessageDao(this).deleteHistory(conversation.getUserName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            refresh();
            // Other subscribers are told to update unread counts; this activity's own onMessage
            // also receives the event.
            EventBus.getDefault().post(new UpdateUnreadLabelEvent());
        }
    }

    /**
     * Delivered on the main thread, so refresh() is called there whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateUnreadLabelEvent refreshEvent) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
