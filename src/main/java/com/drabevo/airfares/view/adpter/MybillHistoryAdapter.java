/*
 * A list adapter over MyInfo whose row layout is chosen by the caller. convert passes each item to
 * bindInfo.
 */
package com.drabevo.airfares.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.model.MyInfo;

import java.util.List;

public class MybillHistoryAdapter extends BaseQuickAdapter<MyInfo, BaseViewHolder> {

    public MybillHistoryAdapter(int layoutResId, List<MyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInfo item) {
        bindInfo(helper, item);
    }

    /**
     * It sets no view, so each row shows its layout exactly as inflated.
     */
    protected void bindInfo(BaseViewHolder helper, MyInfo item) {

    }
}
