/*
 * Maps each Contact to one item_select_passenger row by filling its three text views.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.model.Contact;

/**
 * Rows for the saved contacts offered as passengers: name, mobile and document number. The
 * adapter starts without a list; SelectPassengerActivity supplies it with setNewData.
 */
public class SelectPassengerAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {

    public SelectPassengerAdapter() {
        // The null list leaves the adapter empty until data is set; convert then binds each row as
        // it is shown.
        super(R.layout.item_select_passenger, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        helper
                .setText(R.id.tvName, item.name)
                .setText(R.id.tvMobile, item.mobile)
                .setText(R.id.tvCertNo, item.certNo)
        ;
    }
}
