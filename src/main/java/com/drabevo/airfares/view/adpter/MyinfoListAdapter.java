/*
 * Lists passenger entries in item_myinfo_myfriend rows. bindPassenger writes the user name, then
 * the certificate number and the mobile, each shown as returned by MaskUtils.mask, and registers
 * the delete button.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.MaskUtils;
import com.drabevo.airfares.model.MyInfo;

import java.util.List;

public class MyinfoListAdapter extends BaseQuickAdapter<MyInfo.PassengerInfos, BaseViewHolder> {

    public MyinfoListAdapter(List<MyInfo.PassengerInfos> data) {
        super(R.layout.item_myinfo_myfriend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfo.PassengerInfos item) {
        bindPassenger(helper, item);
    }

    protected void bindPassenger(BaseViewHolder helper, MyInfo.PassengerInfos item) {
        helper
                .setText(R.id.tv_userName, item.userName)
                .setText(R.id.tv_certNo, MaskUtils.mask(item.certNo, 4, 4))
                .setText(R.id.tv_mobile, MaskUtils.mask(item.mobile, 3, 4))
        ;

        // Taps on btn_delete are reported to the child click listener set on the adapter, with
        // this row's position, and are not handled here.
        helper.addOnClickListener(R.id.btn_delete);
    }

}
