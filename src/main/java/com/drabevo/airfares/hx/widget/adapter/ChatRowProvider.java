package com.drabevo.airfares.hx.widget.adapter;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * chat row provider
 */
public interface ChatRowProvider {

    /**
     * get how many different chat row types
     *
     * @return total chat row type
     */
    int getViewTypeCount();

    /**
     * get message chat row type
     */
    int getViewType(EMMessage message);


    /**
     * Rows built here keep the adapter and call notifyDataSetChanged on it when they refresh.
     */
    BaseChatRow createRow(EMMessage message, int position, BaseAdapter adapter);

}
