package com.drabevo.airfares.view.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.model.HomeMenu;

public class HomeNavigationAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    /**
     * The adapter starts without an initial list, so menus are supplied later.
     */
    public HomeNavigationAdapter() {
        super(R.layout.item_home_navigation, null);
    }

    @Override
    protected void b(BaseViewHolder helper, HomeMenu item) {
        bindMenu(helper, item);
    }

    /**
     * The menu name is bound as text, and menuLogo is passed to GlideUtils as the logo image
     * source.
     */
    protected void bindMenu(BaseViewHolder helper, HomeMenu item) {
        helper.a(R.id.tvTitle, item.menuName);

        GlideUtils.display((ImageView) helper.d(R.id.ivLogo), item.menuLogo);
    }
}
