/*
 * Fills each cell of item_home_navigation from a HomeMenu: bindMenu writes the menu name and loads
 * menuLogo into the logo image through GlideUtils.
 */
package com.drabevo.airfares.view.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.model.HomeMenu;

public class HomeNavigationAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    public HomeNavigationAdapter() {
        // No list is passed here, so items must be given to the adapter afterwards before any cell
        // appears.
        super(R.layout.item_home_navigation, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu item) {
        bindMenu(helper, item);
    }

    protected void bindMenu(BaseViewHolder helper, HomeMenu item) {
        helper.setText(R.id.tvTitle, item.menuName);

        GlideUtils.display((ImageView) helper.getView(R.id.ivLogo), item.menuLogo);
    }
}
