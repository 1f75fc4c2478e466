/*
 * Row of page indicator dots for the emoji pager. setDotCount builds one centred dot per page,
 * each in its own square container. setVisibleDots shows the first n dots and can append more, and
 * selectDot or swapSelectedDot move the selected image between dots. Every dot shows one of two
 * shared bitmaps, so the selected dot is known by which bitmap it holds; these bitmaps are
 * recycled on detach and replaced on the next attach.
 */
package com.drabevo.airfares.hx.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyphenate.util.DensityUtil;
import com.drabevo.airfares.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class EaseEmojiconIndicatorView extends LinearLayout{

    private Context context;
    private Bitmap selectedDot;
    private Bitmap unselectedDot;
    private List<ImageView> dotViews;
    /**
     * Starts as 12 in dp; init replaces it with the pixel value from DensityUtil.dip2px, which
     * then sizes each dot container.
     */
    private int dotSize = 12;

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        this(context, null);
    }

    public EaseEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Both dot bitmaps are decoded here and shared by every dot; they are recycled in
     * onDetachedFromWindow and decoded again in onAttachedToWindow.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Runs once per instance, because each constructor path reaches init exactly once, so the
        // dp value is converted only once.
        dotSize = DensityUtil.dip2px(context, dotSize);
        selectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_selected);
        unselectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_unselected);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 更新分页的总数
     * @param dotCount
     */
    public void setDotCount(int dotCount) {
        // Each dot sits centred in a dotSize by dotSize container, and dot 0 starts selected. The
        // dots of an earlier call are removed first.
        removeAllViews();
        // A fresh list replaces any earlier one, matching the removeAllViews above, so later calls
        // only see this call's dots.
        dotViews = new ArrayList<ImageView>();
        for (int i = 0; i < dotCount; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(dotSize, dotSize);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView dotView = new ImageView(context);
            if (i == 0) {
                dotView.setImageBitmap(selectedDot);
                relativeLayout.addView(dotView, params);
            } else {
                dotView.setImageBitmap(unselectedDot);
                relativeLayout.addView(dotView, params);
            }
            // The row lays out the container rather than the dot, so hiding a dot later also means
            // hiding this container.
            addView(relativeLayout, containerParam);
            dotViews.add(dotView);
        }
    }

    public void setVisibleDots(int dotCount) {
        if (dotViews != null) {
            // With four dots and dotCount 2, dots 0 and 1 and their containers become visible,
            // while dots 2 and 3 and their containers are set to GONE and take no space.
            for (int i = 0; i < dotViews.size(); i++) {
                if (i >= dotCount) {
                    dotViews.get(i).setVisibility(GONE);
                    ((View) dotViews.get(i).getParent()).setVisibility(GONE);
                } else {
                    dotViews.get(i).setVisibility(VISIBLE);
                    ((View) dotViews.get(i).getParent()).setVisibility(VISIBLE);
                }
            }

            // When more dots are asked for than exist, the missing ones are appended as unselected
            // dots with their containers set to GONE. With three dots and dotCount 5, two hidden
            // dots are added, and they stay hidden until a later call shows them.
            if (dotCount > dotViews.size()) {
                int gap = dotCount - dotViews.size();

                for (int i = 0; i < gap; i++) {
                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    LinearLayout.LayoutParams containerParam = new LinearLayout.LayoutParams(dotSize, dotSize);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ImageView dotView = new ImageView(context);
                    dotView.setImageBitmap(unselectedDot);
                    relativeLayout.addView(dotView, params);
                    relativeLayout.setVisibility(GONE);
                    dotView.setVisibility(GONE);
                    addView(relativeLayout, containerParam);

                    dotViews.add(dotView);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again after a detach: each dot gets a newly decoded bitmap of its kind.
        if (selectedDot != null && selectedDot.isRecycled()) {
            Bitmap oldSelected = selectedDot;
            selectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_selected);
            unselectedDot = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_dot_emojicon_unselected);
            for (int i = 0; dotViews != null && i < dotViews.size(); i++) {
                ImageView dot = dotViews.get(i);
                // A dot counts as selected when its drawable holds the exact bitmap object that
                // was selected before recycling. setImageBitmap wraps the bitmap in a
                // BitmapDrawable, which is why the cast holds.
                dot.setImageBitmap(((BitmapDrawable) dot.getDrawable()).getBitmap() == oldSelected ? selectedDot : unselectedDot);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 回收图片
        if (selectedDot != null) {
            // Dots keep pointing at the recycled bitmaps until the next onAttachedToWindow swaps
            // in new ones.
            selectedDot.recycle();
        }

        if (unselectedDot != null) {
            unselectedDot.recycle();
        }
    }

    /**
     * 选点当前
     * @param position
     */
    public void selectDot(int position) {
        // Needs setDotCount to have run first and position to be below the dot count; otherwise
        // this throws.
        for (ImageView dot : dotViews) {
            // Clearing every dot first leaves only the dot at position selected, whichever dot was
            // selected before.
            dot.setImageBitmap(unselectedDot);
        }
        dotViews.get(position).setImageBitmap(selectedDot);
    }

    /**
     * 切换位置
     * @param oldSelectedDot
     * @param currentSelectedDot
     */
    public void swapSelectedDot(int oldSelectedDot, int currentSelectedDot) {
        // Touches only these two dots, and the others keep their images; both indices must be
        // below the dot count.
        ImageView oldDot = dotViews.get(oldSelectedDot);
        ImageView currentDot = dotViews.get(currentSelectedDot);
        oldDot.setImageBitmap(unselectedDot);
        currentDot.setImageBitmap(selectedDot);
    }
}
