/*
 * Chat row for text messages. bindData turns the body text into a Spannable, and renderMessage
 * draws it according to direction. Sent messages show the text plus progress and status icons that
 * follow the send status, while received ones also send a read receipt. A received message from
 * the user "kefu" whose text starts with "ddh:" becomes an order card: the rest of the text is
 * passed to RemoteApi.getOrderDetail, the reply fills the flight, price and passenger views, and a
 * click on the card reaches onOrderClick through OrderLinkClickListener. Any other received
 * message shows the plain user layout.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.drabevo.airfares.R;
import com.drabevo.airfares.api.RemoteApi;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.dao.ResponseSubscriber;
import com.drabevo.airfares.dao.retrofit.ErrorThrowable;
import com.drabevo.airfares.hx.utils.SmileUtils;
import com.drabevo.airfares.hx.ui.ChatActivity;
import com.drabevo.airfares.model.OrderDetailInfo;
import com.drabevo.airfares.ui.main.CommonWebActivity;
import com.drabevo.airfares.view.adpter.PassengerAdapter;

/**
 * 文字消息
 */
public class TextMessageRow extends BaseChatRow {

    /**
     * Set by bindData and read by renderMessage, so bindData must run before any render.
     */
    private Spannable contentText;
    private TextView contentView;
    private RelativeLayout customerServiceLayout;
    private RelativeLayout userLayout;
    private ImageView airLogoView;
    private TextView airNameView;
    private TextView airCodeView;
    private TextView dateView;
    private TextView stopCityTimeView;
    private RecyclerView passengerList;
    private TextView priceView;
    private TextView depTerminalView;
    private TextView stopCityView;
    private TextView arrTerminalView;
    private TextView arrTimeView;
    private TextView depTimeView;

    public TextMessageRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onBubbleClick() {
    }

    @Override
    protected void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void inflateLayout(){
        // Received messages get the received layout; every other direction gets the sent one.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void findViews() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        customerServiceLayout = (RelativeLayout) findViewById(R.id.rlCustomerService);
        userLayout = (RelativeLayout) findViewById(R.id.rlUser);
        airLogoView = (ImageView)findViewById(R.id.ivAirLogo);
        airNameView=(TextView)findViewById(R.id.tvAirName);//航空名
        airCodeView=(TextView)findViewById(R.id.tvAirCode);//航班号
        dateView=(TextView)findViewById(R.id.tvDate);
        depTerminalView=(TextView)findViewById(R.id.tvDepTerminal);//起飞城市
        depTimeView=(TextView)findViewById(R.id.tvDepTime);//起飞时间
        stopCityView=(TextView)findViewById(R.id.tvStopCityName);//停留城市
        stopCityTimeView=(TextView)findViewById(R.id.tvStopCityTime);//停留时间
        arrTerminalView=(TextView)findViewById(R.id.tvArrTerminal);//到达城市
        arrTimeView=(TextView)findViewById(R.id.tvArrTime);//到达时间
        priceView=(TextView)findViewById(R.id.tvPrice);//价格
        passengerList=(RecyclerView)findViewById(R.id.rvPassenger);
    }

    @Override
    public void bindData() {
        // The cast requires a text body; any other body type throws ClassCastException here.
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        contentText = SmileUtils.getSmiledText(activity, body.getMessage());
        renderMessage();
    }

    protected void renderMessage() {
        if (message.direct() == EMMessage.Direct.SEND){
            contentView.setText(contentText, TextView.BufferType.SPANNABLE);
            updateStatusViews();
            // A failed or only-created message shows the status icon, an in-progress one shows the
            // progress bar, and a successful one hides both.
            switch (message.status()) {
                case SUCCESS: // 发送成功
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL: // 发送失败
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS: // 发送中
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                case CREATE: // 已创建
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
            }
        }else{
            // Only messages from the user named "kefu" can become an order card; messages from
            // anyone else fall through to the plain user layout below.
            if (message.getUserName().equals("kefu")){//客服
                // The order number is the text after the four-character "ddh:" prefix, so
                // "ddh:12345" asks for order 12345.
                if (contentText.toString().startsWith("ddh:")){//订单链接
                    // The listener is attached on every bind, whether or not the detail request
                    // runs.
                    customerServiceLayout.setOnClickListener(OrderLinkClickListener.of(this));
                    Log.d("result", contentText.toString().substring(4)+"截取的字符串");
                    Drawable drawable=airLogoView.getDrawable();
                    // The request runs only while the logo view has no drawable, so a row whose
                    // card logo has already been set does not fetch again on later binds.
                    if (drawable==null) {
                        RemoteApi.getOrderDetail(contentText.toString().substring(4)).subscribe(new ResponseSubscriber() {
                            @Override
                            public void onPrepare() {
                            }
                            @Override
                            public void onSuccess(Object data) {
                                OrderDetailInfo info = (OrderDetailInfo) data;
                                showOrderDetail(info);
                            }

                            @Override
                            public void onError(ErrorThrowable t) {
                                // A failed request falls back to the plain user layout and hides
                                // the card.
                                userLayout.setVisibility(VISIBLE);
                                customerServiceLayout.setVisibility(GONE);
                            }

                            /**
                             * 显示订单详情
                             * */
                            public void showOrderDetail(OrderDetailInfo info) {
                                // The card replaces the plain layout only once the detail has
                                // arrived.
                                userLayout.setVisibility(GONE);
                                customerServiceLayout.setVisibility(VISIBLE);
                                GlideUtils.display(airLogoView, info.airLogo);
                                airNameView.setText(info.airName);
                                airCodeView.setText(info.flightNo);
                                // depDate and lunaDepDate are joined with a space, while the
                                // cities and terminals below are concatenated with no separator.
                                dateView.setText(info.depDate+" "+info.lunaDepDate);//出发时间、日期
                                depTerminalView.setText(info.depCityName+info.depTerminal);//起飞城市
                                depTimeView.setText(info.depTime);//起飞时间
                                stopCityView.setText("(经)"+info.stopCityName);//停留城市
                                arrTerminalView.setText(info.arrCityName+info.arrTerminal);//到达城市
                                arrTimeView.setText(info.arrTime);//到达时间
                                // Appending "" turns totalPrice, and stopCityArrTime on the next
                                // line, into strings for setText.
                                priceView.setText(info.totalPrice+"");
                                stopCityTimeView.setText(info.stopCityArrTime+"");
                                // The passenger list gets a vertical LinearLayoutManager and a new
                                // PassengerAdapter only when there is at least one passenger.
                                // Nested scrolling and focus are turned off so the list neither
                                // scrolls nor takes focus inside the chat list.
                                if (info.psgInfo != null && info.psgInfo.size() > 0) {
                                    passengerList.setLayoutManager(new LinearLayoutManager(activity));
                                    PassengerAdapter adapter = new PassengerAdapter(info.psgInfo);
                                    passengerList.setAdapter(adapter);
                                    passengerList.setNestedScrollingEnabled(false);
                                    passengerList.setFocusable(false);
                                }
                            }
                        });
                    }
                    // Order messages from customer service always get the fixed customer service
                    // avatar, even before the detail arrives.
                    userAvatarView.setImageResource(R.drawable.default_customer_service_head);
                }else{
                    userLayout.setVisibility(VISIBLE);
                    customerServiceLayout.setVisibility(GONE);
                }
            }else{
                userLayout.setVisibility(VISIBLE);
                customerServiceLayout.setVisibility(GONE);
            }
            // Received text is set after the layout is chosen, whatever the sender.
            contentView.setText(contentText, TextView.BufferType.SPANNABLE);
            // 发送已读回执
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                // A receipt is sent only for one-to-one chats whose message is not yet acked; a
                // HyphenateException is printed and rendering goes on.
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    final void onOrderClick(View view) {
        // Opens CommonWebActivity with a fixed order page address and title through the host's
        // readyGo, so the row's activity must be a ChatActivity or the cast throws
        // ClassCastException.
        Bundle bundle = new Bundle();
        bundle.putString(CommonWebActivity.BUNDLE_KEY_URL, "http://tickets.example/front/web/myOrder.html");
        bundle.putString(CommonWebActivity.BUNDLE_KEY_TITLE,"我的机票订单");
        ((ChatActivity) activity).readyGo(CommonWebActivity.class, bundle);
    }
}
