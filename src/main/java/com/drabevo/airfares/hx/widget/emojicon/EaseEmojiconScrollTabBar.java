/*
 * A horizontally scrolling row of icon tabs. addTab inflates one item per icon, appends it to the
 * container inside the scroll view and records its ImageView in tabIcons, so child index and list
 * index match as long as tabs change only through addTab and removeTab. selectTab paints the
 * chosen icon with the selected color and every other icon with the normal color, and posts a
 * scroll that brings the chosen tab fully into view. Clicks go to the one registered
 * OnTabItemClickListener.
 */
package com.drabevo.airfares.hx.widget.emojicon;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyphenate.util.DensityUtil;
import com.drabevo.airfares.R;

import java.util.ArrayList;
import java.util.List;

/**
 * tab bar scroll horizontal
 * 
 */
public class EaseEmojiconScrollTabBar extends RelativeLayout {
    /**
     * Kept so addTab can inflate items and convert dp to pixels after construction.
     */
    private Context context;
    private HorizontalScrollView scrollView;
    private LinearLayout tabContainer;
    /**
     * Runs parallel to tabContainer's children; removeTab removes from both at the same position
     * to keep them aligned.
     */
    private List<ImageView> tabIcons = new ArrayList<ImageView>();

    private OnTabItemClickListener tabItemClickListener;

    /**
     * Converted to pixels for each tab, e.g. at density 2.0 every icon is 120 px wide and fills
     * the bar's height.
     */
    private int tabWidthDp = 60;

    public EaseEmojiconScrollTabBar(Context context) {
        this(context, null);
    }
    
    /**
     * defStyleAttr is ignored; construction falls through to the two-argument form.
     */
    public EaseEmojiconScrollTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public EaseEmojiconScrollTabBar(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        this.context = context;
        // Inflating with this view as parent attaches the layout, so the findViewById calls below
        // find the scroll view and container inside it.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_emojicon_tab_bar, this);

        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        tabContainer = (LinearLayout) findViewById(R.id.tab_container);

    }

    /**
     * add tab
     * @param iconResId emoji preview icon
     */
    public void addTab(int iconResId){
        View tab = View.inflate(context, R.layout.ease_scroll_tab_item, null);
        final ImageView iv_icon = (ImageView) tab.findViewById(R.id.iv_icon);
        iv_icon.setImageResource(iconResId);
        // The fixed width goes on the ImageView itself, not on the inflated item root.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, tabWidthDp), LinearLayout.LayoutParams.MATCH_PARENT);
        iv_icon.setLayoutParams(params);
        tabContainer.addView(tab);
        tabIcons.add(iv_icon);
        // tab click listener: the tab reports its position at the time of the click, so tabs
        // removed before it do not leave it with a stale or repeated index.
        iv_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are dropped.
                if(tabItemClickListener != null){
                    tabItemClickListener.onItemClick(tabIcons.indexOf(iv_icon));
                }
            }
        });
    }

    /**
     * remove tab
     * @param position tab index
     */
    public void removeTab(int position){
        // Both removals use the same index so container children and tabIcons stay in step.
        tabContainer.removeViewAt(position);
        tabIcons.remove(position);
    }

    /**
     * select tab base position
     * @param position tab index
     */
    public void selectTab(int position){
        // The scroll is deferred but colors are applied at once; an out-of-range position such as
        // -1 skips the scroll and leaves every icon in the normal color.
        scrollToTab(position);

        for (int i = 0; i < tabIcons.size(); i++){
           if(position == i){
               tabIcons.get(i).setBackgroundColor(getResources().getColor(R.color.emojicon_tab_selected));
           }else{
               tabIcons.get(i).setBackgroundColor(getResources().getColor(R.color.emojicon_tab_nomal));
           }
        }
    }

    /**
     * scroll tab bar to position
     * @param tabIndex tab index
     */
    private void scrollToTab(final int tabIndex){
        if(tabIndex >= 0 && tabIndex < tabContainer.getChildCount()){
            // Deferred with post so the tab's position and width are read later on the UI thread,
            // not during this call, when a just-added tab may not yet be laid out.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    int scrollLeft = scrollView.getScrollX();
                    int tabScrollLeft = (int) ViewCompat.getX(tabContainer.getChildAt(tabIndex));

                    // Tab starts left of the visible area: align its left edge with the left edge
                    // of the view.
                    if(tabScrollLeft < scrollLeft){
                        scrollView.scrollTo(tabScrollLeft, 0);
                    }else{
                        int width = tabContainer.getChildAt(tabIndex).getWidth();
                        int rightEdge = scrollLeft + scrollView.getWidth();
                        // Example: scrollLeft 0, view width 300, tab at x 240 with width 120 gives
                        // rightEdge 300 and delta 60, so the view scrolls to 60 and the tab's
                        // right edge meets the view's right edge; a fully visible tab gives delta
                        // at most 0 and no scroll.
                        int delta = tabScrollLeft + width - rightEdge;

                        if(delta > 0){
                            scrollView.scrollTo(scrollLeft + delta, 0);
                        }
                    }
                }
            });
        }
    }

    public void setTabBarItemClickListener(OnTabItemClickListener listener){
        this.tabItemClickListener = listener;
    }

    /**
     * Receives the tab's position in the bar.
     */
    public static interface OnTabItemClickListener{
        public void onItemClick(int position);
    }

}
