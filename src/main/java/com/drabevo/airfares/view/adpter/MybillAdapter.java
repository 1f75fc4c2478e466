/*
 * Fills each item_myinfo_bill row from one MyBill.BillList entry: bindBill writes the transaction
 * type, time, amount and channel.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.model.MyBill;

import java.util.List;

public class MybillAdapter extends BaseQuickAdapter<MyBill.BillList, BaseViewHolder> {

    public MybillAdapter(List<MyBill.BillList> data) {
        super(R.layout.item_myinfo_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBill.BillList item) {
        bindBill(helper, item);
    }

    protected void bindBill(BaseViewHolder helper, MyBill.BillList item) {
        // tranAmt is turned into text with String.valueOf, so setText receives a string and not a
        // number. Each call writes its own view, so the order of the calls does not matter.
        helper
                .setText(R.id.tv_company, item.tranTypeDesc)
                .setText(R.id.tv_bill_time, item.tranDatetime)
                .setText(R.id.tv_price, String.valueOf(item.tranAmt))
                .setText(R.id.tv_pricetype, item.tranChannelDesc)
        ;

    }
}
