/*
 * Chat row that shows a flight card built from a message. bindData parses the JSON in the
 * message's "msgtype" attribute into a ChatFlightMessage, writes its order into the views that
 * findViews looked up, and stores the order as the tag of the card container. A click on that
 * container goes through FlightInfoClickListener to onCardClick, which reads the tag back and
 * opens PayActivity with it. findViews has to run before bindData, since bindData writes to the
 * fields findViews sets.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.chat.HxHelper;
import com.drabevo.airfares.model.ChatFlightInfo;
import com.drabevo.airfares.model.ChatFlightMessage;
import com.drabevo.airfares.ui.main.PayActivity;

/**
 * 机票信息
 */
public class FlightInfoRow extends BaseChatRow {

    private LinearLayout pictureContainer;
    private ImageView airLogoView;
    private TextView airNameView;
    private TextView airCodeView;
    private TextView dateView;
    private TextView depTimeView;
    private TextView arrTimeView;
    private TextView arrTerminalView;
    private TextView depTerminalView;
    private TextView stopCityNameView;
    private TextView stopCityTimeView;

    public FlightInfoRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    @Override
    protected void inflateLayout() {
        // Inflates only for messages that HxHelper reports as an order or track; message direction
        // picks the received or the sent layout.
        if (HxHelper.getInstance().isOrderOrTrack(message)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.em_row_received_picture_new : R.layout.em_row_sent_picture_new, this);
        }
    }

    @Override
    protected void findViews() {
        pictureContainer = (LinearLayout) findViewById(R.id.rl_picture_add);
        airLogoView=(ImageView)findViewById(R.id.ivAirLogo);//航空logo
        airNameView=(TextView)findViewById(R.id.tvAirName);//航空公司名称
        airCodeView=(TextView)findViewById(R.id.tvAirCode);//航班号
        dateView=(TextView)findViewById(R.id.tvDate);//日期
        depTimeView=(TextView)findViewById(R.id.tvDepTime);//起飞时间
        arrTimeView=(TextView)findViewById(R.id.tvArrTime);//到达时间
        arrTerminalView=(TextView)findViewById(R.id.tvArrTerminal);//到达机场
        depTerminalView=(TextView)findViewById(R.id.tvDepTerminal);//起飞机场
        stopCityNameView=(TextView)findViewById(R.id.tvStopCityName);//停留城市
        stopCityTimeView=(TextView)findViewById(R.id.tvStopCityTime);//停留时间
    }

    @Override
    protected void refresh() {
        // Redraws the whole list by notifying the adapter, rather than updating this row alone.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindData() {
        // Stays null when the attribute is missing, when the JSON cannot be parsed or when it has
        // no order. Any exception is printed and swallowed, including the NullPointerException
        // from a null parse result.
        ChatFlightInfo order = null;
        try {
            String json = message.getStringAttribute("msgtype");
            Gson gson = new Gson();
            ChatFlightMessage chatMessage = gson.fromJson(json, ChatFlightMessage.class);
            order = chatMessage.order;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no order, the text and logo views keep whatever they held before.
        if (order != null) {
            GlideUtils.display(airLogoView, order.airLogo);
            airNameView.setText(order.airName);
            airCodeView.setText(order.flightNo);
            dateView.setText(order.depDate);
            depTerminalView.setText(order.depCityName);
            depTimeView.setText(order.depTime);
            stopCityNameView.setText("(经)" + order.stopCityName);
            arrTerminalView.setText(order.arrCityName);
            arrTimeView.setText(order.arrTime);
        }
        // The tag is set even when order is null, so onCardClick can read back null.
        pictureContainer.setTag(order);
        pictureContainer.setOnClickListener(FlightInfoClickListener.of(this));
    }

    final void onCardClick(View view) {
        ChatFlightInfo flightInfo = (ChatFlightInfo) view.getTag();
        Bundle bundle = new Bundle();
        // The ChatFlightInfo goes in as a Serializable under the key BUNDLE_FLIGHT_INFO, next to a
        // fixed page address under PayActivity's URL key.
        bundle.putSerializable("BUNDLE_FLIGHT_INFO", flightInfo);
        bundle.putString(PayActivity.BUNDLE_KEY_URL,"http://tickets.example/front/web/paidTicketsChina.html");
        context.startActivity(new Intent(context, PayActivity.class).putExtras(bundle));
    }


    @Override
    protected void onBubbleClick() {
        Log.d("result","点击了吗");
    }
}
