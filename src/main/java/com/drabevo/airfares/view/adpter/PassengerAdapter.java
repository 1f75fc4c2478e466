/*
 * Fills each item_passenger row from one OrderDetailInfo.PsgInfoBean and shows the passenger name
 * and certificate number on one line.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.model.OrderDetailInfo;

import java.util.List;

public class PassengerAdapter extends BaseQuickAdapter<OrderDetailInfo.PsgInfoBean, BaseViewHolder> {

    public PassengerAdapter(List<OrderDetailInfo.PsgInfoBean> data) {
        super(R.layout.item_passenger, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailInfo.PsgInfoBean item) {
        bindPassenger(helper, item);
    }

    protected void bindPassenger(BaseViewHolder helper, OrderDetailInfo.PsgInfoBean item) {
        // The name and certificate number are joined by a comma, so name N with number 123 shows
        // "N,123". Neither value goes through MaskUtils here.
        helper.setText(R.id.tvPassenger,  item.psgName + "," + item.psgCertNo);
    }
}
