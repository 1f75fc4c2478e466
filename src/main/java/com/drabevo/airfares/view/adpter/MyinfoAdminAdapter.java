/*
 * Lists secretary entries in item_myinfo_myadmin rows. Each row shows a user name, the mobile
 * number as returned by MaskUtils.mask, and a delete button.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.MaskUtils;
import com.drabevo.airfares.model.MyInfo;

import java.util.List;

public class MyinfoAdminAdapter extends BaseQuickAdapter<MyInfo.SecretaryInfos, BaseViewHolder> {

    public MyinfoAdminAdapter(List<MyInfo.SecretaryInfos> data) {
        super(R.layout.item_myinfo_myadmin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfo.SecretaryInfos item) {
        bindAdmin(helper, item);
    }

    protected void bindAdmin(BaseViewHolder helper, MyInfo.SecretaryInfos item) {
        helper
                .setText(R.id.tv_userName, item.userName)
                .setText(R.id.tv_mobile, MaskUtils.mask(item.mobile, 3, 4))
        ;

        // The delete button is registered on every bind, so its taps reach the child click
        // listener set on the adapter with this row's position, instead of being handled here.
        helper.addOnClickListener(R.id.btn_delete_admin);
    }

}
