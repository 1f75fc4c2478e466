/*
 * Shows app entries in item_welcome_bottom cells. bindBottomItem writes the app name, loads
 * addLogo as a circular image, then sets each cell to one fifth of the screen width.
 * getScreenWidth reads that width in pixels from the default display of the context's window
 * manager and returns 0 when the context is null.
 */
package com.drabevo.airfares.view.adpter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabevo.airfares.R;
import com.drabevo.airfares.base.utils.glide.GlideUtils;
import com.drabevo.airfares.model.AppArray;

import java.util.List;

public class WelcomeBottomAdapter extends BaseQuickAdapter<AppArray, BaseViewHolder> {

    private Context context;

    public WelcomeBottomAdapter(List<AppArray> data, Context context) {
        super(R.layout.item_welcome_bottom, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppArray item) {
        bindBottomItem(helper, item);
    }

    protected void bindBottomItem(BaseViewHolder helper, AppArray item) {
        helper.setText(R.id.tv_botText, item.appName);

        GlideUtils.displayCircle((ImageView) helper.getView(R.id.iv_botImg), item.addLogo);

        // With no context, or when the computed width is 0, the cell keeps the width set in its
        // layout file.
        if(context == null) return;
        // Integer division gives 0 for any width under 5 pixels, for example 4 / 5 = 0.
        if(getScreenWidth(context) / 5 == 0) return;

        // Five cells then span the screen: a 1080-pixel width gives each cell 216 pixels, while
        // the height wraps the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getScreenWidth(context) / 5,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        helper.getView(R.id.ll_welcomebot).setLayoutParams(layoutParams);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm;
        DisplayMetrics displayMetrics;
        int result = 0;
        if(null != context){
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            result = displayMetrics.widthPixels;
        }

        return result;
    }
}
