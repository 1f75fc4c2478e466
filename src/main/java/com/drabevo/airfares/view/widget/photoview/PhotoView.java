/*
 * Records where the finger lifted, as fractions of the view size, and hands them to the listener
 * when the framework turns the touch into a click through performClick. onTouchEvent must store
 * the fractions before calling super, because super is what triggers performClick on ACTION_UP. A
 * programmatic performClick reuses the last stored point, which is the centre until a tap happens.
 */
package com.drabevo.airfares.view.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView showing a whole photo; a tap (or performClick) reports where it landed, as fractions
 * (0..1) of the view's width and height (the centre for performClick).
 */
public class PhotoView extends ImageView {
    private OnPhotoTapListener mListener;
    private float mTapX = .5f, mTapY = .5f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mTapX = event.getX() / getWidth();
            mTapY = event.getY() / getHeight();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (mListener != null) mListener.onPhotoTap(this, mTapX, mTapY);
        // Always reports the click as handled, whether or not a listener is set.
        return true;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
