/*
 * Pages a fixed list of ImageViews in a ViewPager. instantiateItem adds the view at a position and
 * returns that same view as the page key, isViewFromObject matches keys by identity, and
 * destroyItem removes the view again.
 */
package com.drabevo.airfares.view.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private Context context;

    public GuideAdapter(Context context, List<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews;
    }

    /**
     * The view to remove is looked up by position in the list, and it is the same view that
     * instantiateItem returned as the key.
     */
    @Override
    public void destroyItem(View container, int position, Object object)   {
        ((ViewPager)container).removeView(imageViews.get(position));
    }


    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(imageViews.get(position));
        return imageViews.get(position);
    }


    @Override
    public int getCount()   {
        return imageViews.size();
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
