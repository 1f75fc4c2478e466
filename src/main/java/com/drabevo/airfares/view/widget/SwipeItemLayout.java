/*
 * Swipeable row built on ViewDragHelper. Only the top (second) child can be captured, and its left
 * edge is clamped between minus the menu width and 0. The menu child, pinned to the end, is
 * visible only while that edge is off 0. On release a leftward fling opens the row, a rightward
 * one closes it, and without a fling the position decides; the helper then animates through
 * computeScroll. mOpened is set when a drag goes idle or by open and close, and onLayout uses it
 * to keep an open row shifted.
 */
package com.drabevo.airfares.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that swipes open. The first child is the menu at the end (e.g. a delete button), the
 * second the content over it: dragging the content towards the start reveals the menu, which is
 * hidden while the row is closed. Released past half the menu width, the row opens; otherwise it
 * closes. The delegate hears when a drag starts and when the row has come to rest open or closed.
 */
public class SwipeItemLayout extends FrameLayout {
    private final ViewDragHelper mDragHelper;
    private View mBottomView, mTopView;
    private SwipeDelegate mDelegate;
    private boolean mOpened;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mTopView;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (mDelegate != null) mDelegate.onSwipeStart(SwipeItemLayout.this);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mBottomView.getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps to the range from minus the menu width to 0: with a 160 px menu, a drag
                // to -200 stops at -160, and a drag to the right past 0 stops at 0.
                return Math.max(-mBottomView.getWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mBottomView.setVisibility(left != 0 ? VISIBLE : INVISIBLE);
                // Once the content moves, the parent, e.g. a RecyclerView, is told not to take
                // over the gesture for its own scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Example with a 160 px menu and no fling: released at left -90 the row opens,
                // since -90 is below -80; at -70 it closes. Any leftward velocity opens it
                // whatever the position.
                boolean open = xvel < 0 || (xvel == 0 && mTopView.getLeft() < -mBottomView.getWidth() / 2);
                // settleCapturedViewAt returns true while movement remains; the first frame is
                // requested here and computeScroll keeps it going.
                if (mDragHelper.settleCapturedViewAt(open ? -mBottomView.getWidth() : 0, 0)) ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    // Any non-zero rest position counts as open.
                    mOpened = mTopView.getLeft() != 0;
                    notifyDelegate();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomView = getChildAt(0);
        mTopView = getChildAt(1);
        ((LayoutParams) mBottomView.getLayoutParams()).gravity = Gravity.END;
        mBottomView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass puts the children back at their laid-out positions, so an open row is
        // shifted again by the menu width.
        if (mOpened) mTopView.offsetLeftAndRight(-mBottomView.getWidth());
    }

    public void setDelegate(SwipeDelegate delegate) {
        mDelegate = delegate;
    }

    public void open() {
        moveTo(true);
    }

    public void close() {
        moveTo(false);
    }

    /** Jumps open or closed; the delegate hears of it afterwards, as after a drag. */
    private void moveTo(boolean open) {
        // Stops any settle in progress, so it cannot move the view after the jump.
        mDragHelper.abort();
        mOpened = open;
        // Moves by the difference to the target: from left -40, opening with a 160 px menu moves
        // the view by -120.
        mTopView.offsetLeftAndRight((open ? -mBottomView.getWidth() : 0) - mTopView.getLeft());
        mBottomView.setVisibility(open ? VISIBLE : INVISIBLE);
        // Posted rather than called directly, so the delegate runs after open or close has
        // returned.
        new Handler(Looper.getMainLooper()).post(this::notifyDelegate);
    }

    private void notifyDelegate() {
        if (mDelegate == null) return;
        if (mOpened) mDelegate.onSwipeOpened(this);
        else mDelegate.onSwipeClosed(this);
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Always consumes the touch, so the helper sees the whole gesture, the moves and up that
        // follow the down included.
        return true;
    }

    public interface SwipeDelegate {
        void onSwipeOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeStart(SwipeItemLayout swipeItemLayout);
    }
}
