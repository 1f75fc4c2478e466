/*
 * Click listener, made through of(), that passes every click on an order card to that row's
 * onOrderClick, which opens a web page listing the orders.
 */
package com.drabevo.airfares.hx.widget.adapter;

import android.view.View;

/**
 * 订单链接
 */

final class OrderLinkClickListener implements View.OnClickListener {

    private final TextMessageRow row;

    private OrderLinkClickListener(TextMessageRow row) {
        this.row = row;
    }

    public static View.OnClickListener of(TextMessageRow row) {
        return new OrderLinkClickListener(row);
    }

    @Override
    public void onClick(View view) {
        row.onOrderClick(view);
    }
}
