/*
 * Click listener, made through of(), that passes every click on a flight card to that row's
 * onCardClick together with the clicked view.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.view.View;

/**
 * 闲聊卡片
 */

final class FlightInfoClickListener implements View.OnClickListener {

    private final FlightInfoRow row;

    private FlightInfoClickListener(FlightInfoRow row) {
        this.row = row;
    }

    public static View.OnClickListener of(FlightInfoRow row) {
        return new FlightInfoClickListener(row);
    }

    @Override
    public void onClick(View view) {
        row.onCardClick(view);
    }
}
