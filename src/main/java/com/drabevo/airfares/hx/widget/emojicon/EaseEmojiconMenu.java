/*
 * Emoji menu made of a pager, a page indicator and a tab bar, inflated from one layout and sized
 * by rows and columns read from attributes. Groups added through setGroups, addGroup or addGroups
 * go into emojiconGroups, the pager and the tab bar in the same order. removeGroup takes the same
 * index out of all three, so a tab's position matches its group's position. Pager events come back
 * through MenuPagerListener, which updates the indicator dots and the selected tab and forwards
 * emoji and backspace clicks to the listener held by the base class.
 */
package com.drabevo.airfares.hx.widget.emojicon;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.domain.EaseEmojicon;
import com.drabevo.airfares.hx.domain.EmojiGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情菜单
 */

public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private final int defaultRows = 4;  //默认显示的行数
    private final int defaultColumns = 7;  //默认显示的列数
    private int emojiconRows;
    private int emojiconColumns;
    private EaseEmojiconPagerView pagerView;
    private EaseEmojiconIndicatorView indicatorView;
    private EaseEmojiconScrollTabBar tabBar;
    private List<EmojiGroup> emojiconGroups = new ArrayList<EmojiGroup>();

    @TargetApi(11)
    public EaseEmojiconMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseEmojiconMenu(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        //加载控件
        LayoutInflater.from(context).inflate(R.layout.ease_widget_emojicon, this);
        //通过AttributeSet获取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseEmojiconMenu);
        // Attributes are read by position in the EaseEmojiconMenu styleable: index 1 as columns
        // and index 0 as rows. With null attributes, as from the one-argument constructor, the
        // menu gets the default 4 rows by 7 columns.
        emojiconColumns = ta.getInt(1, defaultColumns);
        emojiconRows = ta.getInt(0, defaultRows);
        ta.recycle();
        pagerView = (EaseEmojiconPagerView) findViewById(R.id.pager_view);
        indicatorView = (EaseEmojiconIndicatorView) findViewById(R.id.indicator_view);
        tabBar = (EaseEmojiconScrollTabBar) findViewById(R.id.tab_bar);
    }

    public void setGroups(List<EmojiGroup> groups) {
        // A null or empty list leaves the menu untouched, and no listeners are attached.
        if (groups == null || groups.size() == 0) {
            return;
        }

        // Groups are appended to those already held, so a second call adds them again rather than
        // replacing them.
        for (EmojiGroup group : groups) {
            emojiconGroups.add(group);
            tabBar.addTab(group.getIcon());
        }

        // The pager listener is set before setupPages, so any callback the pager raises during
        // setup is received; afterwards, a tab click moves the pager to that tab's group position.
        pagerView.setPagerViewListener(new MenuPagerListener());
        pagerView.setupPages(emojiconGroups, emojiconColumns, emojiconRows);
        //点击标签时切换表情组
        tabBar.setTabBarItemClickListener(position -> setCurrentGroup(position));
    }

    /**
     * 设置显示那个要素组
     */
    private void setCurrentGroup(int position) {
        pagerView.setGroupPosition(position);
    }

    /**
     * 添加一个新的分组
     *
     * @param group
     */
    public void addGroup(EmojiGroup group) {
        emojiconGroups.add(group);
        pagerView.addPagerGroup(group, true);
        tabBar.addTab(group.getIcon());
    }

    /**
     * add group List
     *
     * @param groups
     */
    public void addGroups(List<EmojiGroup> groups) {
        for (int i = 0; i < groups.size(); i++) {
            EmojiGroup group = groups.get(i);
            emojiconGroups.add(group);
            if (i == groups.size() - 1) {
                // Only the last group of the batch passes true to addPagerGroup, while addGroup
                // always passes true.
                pagerView.addPagerGroup(group, true);
            } else {
                pagerView.addPagerGroup(group, false);
            }

            tabBar.addTab(group.getIcon());
        }
    }

    /**
     * remove group at index
     */
    public void removeGroup(int index) {
        emojiconGroups.remove(index);
        pagerView.removePagerGroup(index);
        tabBar.removeTab(index);
    }


    public void setTabBarVisibility(boolean visible) {
        if (!visible) {
            tabBar.setVisibility(View.GONE);
        } else {
            tabBar.setVisibility(View.VISIBLE);
        }
    }

    private class MenuPagerListener implements EaseEmojiconPagerView.PagerViewListener {

        @Override
        public void onPagerViewInited(int maxPagerCount, int pagerCount) {
            // Creates maxPagerCount dots and shows only the current group's pagerCount. With
            // maxPagerCount 5 and pagerCount 3, dots 0 to 2 show and dots 3 and 4 are hidden.
            indicatorView.setDotCount(maxPagerCount);
            indicatorView.setVisibleDots(pagerCount);
            tabBar.selectTab(0);
        }

        @Override
        public void onGroupPositionChanged(int position, int pagerCount) {
            // Switching group only changes how many dots show and which tab is selected; the
            // selected dot is left to the other callbacks.
            indicatorView.setVisibleDots(pagerCount);
            tabBar.selectTab(position);
        }

        @Override
        public void onDotsSwapped(int oldSelectedDot, int currentSelectedDot) {
            indicatorView.swapSelectedDot(oldSelectedDot, currentSelectedDot);
        }

        @Override
        public void onGroupPageChanged(int position) {
            indicatorView.selectDot(position);
        }

        @Override
        public void onDotCountChanged(int currentGroupDotCount) {
            indicatorView.setVisibleDots(currentGroupDotCount);
        }

        @Override
        public void onBackspaceClick() {
            // With no listener set, emoji and backspace clicks are dropped.
            if (emojiconListener != null) {
                emojiconListener.onBackspace();
            }
        }

        @Override
        public void onEmojiconClick(EaseEmojicon emojicon) {
            if (emojiconListener != null) {
                emojiconListener.onEmojiconSelected(emojicon);
            }
        }
    }

}
