/*
 * Fills each row of the item_airfares_history layout from a HistoryFlight: convert passes every
 * item to bindFlight, which writes the route and the departure date.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.model.HistoryFlight;

public class AirFaresHistoryAdapter extends BaseQuickAdapter<HistoryFlight, BaseViewHolder> {

    public AirFaresHistoryAdapter() {
        super(R.layout.item_airfares_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryFlight item) {
        bindFlight(helper, item);
    }

    protected void bindFlight(BaseViewHolder helper, HistoryFlight item) {
        // The route is the departure and arrival city names joined by a hyphen, so "Paris" and
        // "Rome" give "Paris-Rome"; a null name shows as "null".
        helper
                .setText(R.id.tvTitle, item.depCityName + "-" + item.arrCityName)
                .setText(R.id.tvDate, item.depDate)
        ;
    }
}
