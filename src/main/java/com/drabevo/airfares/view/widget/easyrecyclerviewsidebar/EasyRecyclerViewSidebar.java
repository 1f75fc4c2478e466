/*
 * Draws an evenly spaced column of section labels and maps a vertical touch position to one of
 * them. setSections replaces the labels and redraws. onDraw and onTouchEvent both split the view's
 * height into equal slots of getHeight() divided by the number of sections. onTouchEvent keeps the
 * last reported slot in mTouched, so the listener fires only when the finger enters a different
 * slot. Up or cancel clears mTouched, so the next touch reports again. The float view is only
 * shown and hidden here, never filled.
 */
package com.drabevo.airfares.view.widget.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the side of a list: draws the sections top to bottom, and while a finger is
 * on it reports the section under the finger to the listener and shows the float view (if set).
 */
public class EasyRecyclerViewSidebar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mSections = new String[0];
    private OnTouchSectionListener mListener;
    private View mFloatView;
    /**
     * Slot last reported to the listener, or -1 while no finger is down; onTouchEvent compares
     * against it to skip repeat reports.
     */
    private int mTouched = -1;

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the labels follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.DKGRAY);
    }

    public void setSections(String[] sections) {
        mSections = sections;
        invalidate();
    }

    public void setFloatView(View floatView) {
        mFloatView = floatView;
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSections.length == 0) return;
        float h = (float) getHeight() / mSections.length;
        for (int i = 0; i < mSections.length; i++) {
            // The baseline is the slot's middle pushed down by half the text size, which roughly
            // centres the glyphs: with height 260 and 26 sections h is 10, and at text size 24 row
            // 0's baseline is (10 + 24) / 2 = 17.
            canvas.drawText(mSections[i], getWidth() / 2f, h * i + (h + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouched = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (mFloatView != null) mFloatView.setVisibility(INVISIBLE);
            return true;
        }
        // True is returned even with no sections, so the gesture stays here and its later up still
        // resets the state.
        if (mSections.length == 0) return true;
        // Clamped because the finger can drag past either end: with 26 sections in 260 pixels, y =
        // 47 gives slot 4, y = -5 gives 0, and y = 265 gives 26, clamped to 25.
        int index = Math.max(0, Math.min(mSections.length - 1, (int) (event.getY() / getHeight() * mSections.length)));
        setBackgroundColor(0x22000000);
        if (mFloatView != null) mFloatView.setVisibility(VISIBLE);
        if (index != mTouched) {
            mTouched = index;
            if (mListener != null) mListener.onTouchLetterSection(index, mSections[index]);
        }
        return true;
    }

    public interface OnTouchSectionListener {
        void onTouchLetterSection(int sectionIndex, String letter);
    }
}
