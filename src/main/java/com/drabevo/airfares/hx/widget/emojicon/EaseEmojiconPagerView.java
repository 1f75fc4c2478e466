/*
 * A ViewPager that lays the pages of every emoji group end to end, so a pager position is a global
 * page index. locate and firstPage convert between that index and a group with a page inside it.
 * setupPages builds every page up front from the groups and the small-emoji column and row counts;
 * the adapter only attaches and detaches those prebuilt views. Each page change reaches the
 * listener either as a dot move inside one group or as a switch to another group.
 * pagerViewListener must be set before setupPages or addPagerGroup, since both call it.
 */
package com.drabevo.airfares.hx.widget.emojicon;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hyphenate.util.DensityUtil;
import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.domain.EaseEmojicon;
import com.drabevo.airfares.hx.domain.EmojiGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页: the pages of every group in a row, each page a grid. Small-emoji pages end with a
 * backspace cell; big expressions use a grid of their own size.
 */
public class EaseEmojiconPagerView extends ViewPager {

    /**
     * Big-expression pages are always 4 by 2, that is 8 per page, whatever columns and rows
     * setupPages received.
     */
    private static final int BIG_COLUMNS = 4;
    private static final int BIG_ROWS = 2;

    /**
     * Kept in the same order as pages: the pages of groups[0] come first, then those of groups[1],
     * and so on. Every position conversion relies on this.
     */
    private List<EmojiGroup> groups = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private int columns;
    private int rows;
    /**
     * The largest page count of any group, reported for sizing the indicator; only setupPages and
     * addPagerGroup raise it.
     */
    private int maxPageCount;
    /**
     * The page shown before the current one, so onPageChanged can tell a move inside a group from
     * a group switch.
     */
    private int previousPosition;
    private PagerViewListener pagerViewListener;

    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view was built in setupPages or addPagerGroup; here it is only attached,
            // and destroyItem only detaches it.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and re-add all pages, which is
            // needed because adding or removing a group shifts the index of later pages.
            return POSITION_NONE;
        }
    };

    public EaseEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    public void setPagerViewListener(PagerViewListener listener) {
        pagerViewListener = listener;
    }

    /**
     * groupList must hold at least one group, since groups.get(0) is read at the end. The list is
     * copied, so later changes to the caller's list do not reach the pager.
     */
    public void setupPages(List<EmojiGroup> groupList, int emojiconColumns, int emojiconRows) {
        columns = emojiconColumns;
        rows = emojiconRows;
        groups = new ArrayList<>(groupList);
        pages.clear();
        maxPageCount = 0;
        for (EmojiGroup group : groups) {
            pages.addAll(createPages(group));
            maxPageCount = Math.max(maxPageCount, pageCount(group));
        }
        previousPosition = 0;
        setAdapter(pagerAdapter);
        pagerViewListener.onPagerViewInited(maxPageCount, pageCount(groups.get(0)));
    }

    /** Shows the first page of the group. */
    public void setGroupPosition(int groupPosition) {
        // With groups of 3 and 2 pages, group 1 starts at global page 3; false jumps there without
        // scrolling through the pages in between.
        setCurrentItem(firstPage(groupPosition), false);
    }

    /**
     * With notifyDataChange false, the new pages are already in the list but the pager shows them
     * only after a later notify.
     */
    public void addPagerGroup(EmojiGroup group, boolean notifyDataChange) {
        groups.add(group);
        pages.addAll(createPages(group));
        if (pageCount(group) > maxPageCount) {
            maxPageCount = pageCount(group);
            // The count reported is that of the group now shown, found by locating the current
            // item.
            pagerViewListener.onDotCountChanged(pageCount(groups.get(locate(getCurrentItem())[0])));
        }
        if (notifyDataChange) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void removePagerGroup(int position) {
        // With groups of 3 and 2 pages, removing group 0 clears global pages 0 to 2. The range is
        // read before the group leaves groups, because pageCount needs it.
        int first = firstPage(position);
        pages.subList(first, first + pageCount(groups.get(position))).clear();
        groups.remove(position);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * With groups of 3 and 2 pages, a move from page 2 to page 3 gives [0, 2] and [1, 0],
     * different groups, so the listener gets onGroupPositionChanged(1, 2) then
     * onGroupPageChanged(0). A move from page 0 to page 1 gives onDotsSwapped(0, 1).
     */
    private void onPageChanged(int position) {
        int[] now = locate(position);
        int[] before = locate(previousPosition);
        // Saved before the callbacks, so the next change is compared with this page.
        previousPosition = position;
        if (now[0] == before[0]) {
            pagerViewListener.onDotsSwapped(before[1], now[1]);
        } else {
            pagerViewListener.onGroupPositionChanged(now[0], pageCount(groups.get(now[0])));
            pagerViewListener.onGroupPageChanged(now[1]);
        }
    }

    /** The group of a page and the page's place in it. */
    private int[] locate(int position) {
        // Subtracts each group's page count until the position falls inside a group: position 4
        // with counts 3 and 2 gives [1, 1].
        for (int group = 0; group < groups.size(); group++) {
            int count = pageCount(groups.get(group));
            if (position < count) {
                return new int[]{group, position};
            }
            position -= count;
        }
        // A position past the last page maps to page 0 of the last group.
        return new int[]{groups.size() - 1, 0};
    }

    private int firstPage(int groupPosition) {
        int page = 0;
        for (int group = 0; group < groupPosition; group++) {
            page += pageCount(groups.get(group));
        }
        return page;
    }

    private static boolean isBig(EmojiGroup group) {
        return group.getType() == EaseEmojicon.Type.BIG_EXPRESSION;
    }

    private int pageSize(EmojiGroup group) {
        // A small page keeps one cell for backspace: with 7 columns and 3 rows it holds 20 emojis
        // plus the backspace cell.
        return isBig(group) ? BIG_COLUMNS * BIG_ROWS : columns * rows - 1;
    }

    private int pageCount(EmojiGroup group) {
        // Ceiling division with at least one page: 45 emojis at 20 per page give (45 + 19) / 20 =
        // 3, and an empty group still gets one page.
        return Math.max(1, (group.getEmojiconList().size() + pageSize(group) - 1) / pageSize(group));
    }

    private List<View> createPages(EmojiGroup group) {
        List<View> result = new ArrayList<>();
        List<EaseEmojicon> all = group.getEmojiconList();
        boolean big = isBig(group);
        // The heights are in dp and converted to pixels for the screen's density, so cells keep
        // the same physical size on every device.
        int cellHeight = DensityUtil.dip2px(getContext(), big ? 64 : 36);
        for (int page = 0; page < pageCount(group); page++) {
            // Page 2 of 45 emojis at 20 per page takes indices 40 to 44; min keeps the last slice
            // inside the list.
            List<EaseEmojicon> items = all.subList(page * pageSize(group), Math.min(all.size(), (page + 1) * pageSize(group)));
            GridView grid = new GridView(getContext());
            grid.setNumColumns(big ? BIG_COLUMNS : columns);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // A small page has one cell past its emojis; getItem returns null for it,
                    // getView draws it as the backspace icon, and a tap on it reports backspace.
                    return big ? items.size() : items.size() + 1;
                }

                @Override
                public Object getItem(int position) {
                    return position < items.size() ? items.get(position) : null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                    // Full width with a fixed height; the grid's column count sets the actual
                    // width.
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                    cell.setImageResource(position < items.size() ? items.get(position).getIcon() : R.drawable.ease_delete_expression);
                    return cell;
                }
            });
            grid.setOnItemClickListener((parent, view, position, id) -> {
                // Positions past the emojis exist only on small pages, so backspace can only come
                // from those.
                if (position < items.size()) {
                    pagerViewListener.onEmojiconClick(items.get(position));
                } else {
                    pagerViewListener.onBackspaceClick();
                }
            });
            result.add(grid);
        }
        return result;
    }

    /**
     * Page events for the indicator dots and the tab bar, and the clicks on the cells.
     */
    public interface PagerViewListener {

        /** After setup: the most pages of any group, and the pages of the first group. */
        void onPagerViewInited(int maxPagerCount, int pagerCount);

        /** Another group came into view, with this many pages. */
        void onGroupPositionChanged(int position, int pagerCount);

        /** Moved between two pages of the same group. */
        void onDotsSwapped(int oldSelectedDot, int currentSelectedDot);

        /** The page now shown within the group that came into view. */
        void onGroupPageChanged(int position);

        /** A group with more pages was added; the count is the current group's pages. */
        void onDotCountChanged(int currentGroupDotCount);

        /**
         * Tap on the last cell of a small-emoji page.
         */
        void onBackspaceClick();

        /**
         * Tap on an emoji cell of any group, with the emoji taken from that page's slice.
         */
        void onEmojiconClick(EaseEmojicon emojicon);
    }
}
