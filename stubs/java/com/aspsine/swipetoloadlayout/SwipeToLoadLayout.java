/* Stand-in for Aspsine SwipeToLoadLayout (not served): only the members this app calls. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.drabevo.airfares.R;

/**
 * Hosts the child with id swipe_target. A pull down at the top of the target refreshes, a pull up
 * at its end loads more; setRefreshing(true) / setLoadingMore(true) start the same.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private View mTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing, mLoadingMore;
    private float mDownY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTarget = findViewById(R.id.swipe_target);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !mRefreshing;
        mRefreshing = refreshing;
        if (start && mRefreshListener != null) mRefreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean start = loadingMore && !mLoadingMore;
        mLoadingMore = loadingMore;
        if (start && mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return pull(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pull = pull(ev.getY() - mDownY);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (pull > 0) setRefreshing(true);
            else if (pull < 0) setLoadingMore(true);
        }
        return true;
    }

    /** 1: a pull down that refreshes, -1: a pull up that loads more, 0: neither. */
    private int pull(float dy) {
        // A pull counts once it passes an eighth of this layout's height, and nothing moves while
        // the finger drags in this stub, unlike the library, which moves the views and shows its
        // refresh header or load-more footer during the drag.
        float min = getHeight() / 8f;
        if (mRefreshing || mLoadingMore || mTarget == null) return 0;
        if (dy > min && !mTarget.canScrollVertically(-1)) return 1;
        if (dy < -min && !mTarget.canScrollVertically(1)) return -1;
        return 0;
    }
}
