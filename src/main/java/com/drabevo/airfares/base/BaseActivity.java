/*
 * Base for the app's screens. onCreate fixes the order subclasses rely on: enter animation, then
 * extras, layout, view binding, toolbar and finally initView, so initView can use bound views and
 * the values read from the extras. finish pairs the exit animation with the same TransitionMode. A
 * single progress dialog and a single loading view are created lazily and reused on every call.
 */
package com.drabevo.airfares.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevo.airfares.R;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: extras, layout, bindings, toolbar and view are set up in that order in
 * onCreate; it also offers navigation, a progress dialog and a loading overlay.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Enter animation when a screen opens, exit animation when it finishes.
     */
    public enum TransitionMode {
        RIGHT(R.anim.base_right_in, R.anim.base_right_out);

        final int enter;
        final int exit;

        TransitionMode(int enter, int exit) {
            this.enter = enter;
            this.exit = exit;
        }
    }

    protected Context mContext;
    private ProgressDialog mProgressDialog;
    private View mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate, with 0 so the outgoing screen gets no animation.
        if (toggleOverridePendingTransition()) {
            overridePendingTransition(getOverridePendingTransitionMode().enter, 0);
        }
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // Screens started without extras skip getBundleExtras entirely, so subclasses never
        // receive a null Bundle.
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        // Binding needs the inflated layout, so it must follow setContentView; initToolbar and
        // initView then find their views bound.
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish; 0 leaves the incoming screen unanimated while this one plays
        // its exit animation.
        if (toggleOverridePendingTransition()) {
            overridePendingTransition(0, getOverridePendingTransitionMode().exit);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, which also plays the exit animation.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showProgress(String msg) {
        showProgress(true, msg);
    }

    /**
     * One dialog is created on first use and reused, so its cancelable flag and message are set
     * again on every call.
     */
    public void showProgress(boolean cancelable, String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if showProgress was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows a loading view with msg in place of getLoadingTargetView() (the target is hidden, not
     * removed), or hides it again. Does nothing when the screen has no loading target.
     */
    public void toggleShowLoading(boolean toggle, String msg) {
        View target = getLoadingTargetView();
        if (target == null) {
            return;
        }
        if (mLoadingView == null) {
            // Inflated once with no parent; later calls reuse the same view.
            mLoadingView = LayoutInflater.from(this).inflate(R.layout.base_loading, null);
        }
        ((TextView) mLoadingView.findViewById(R.id.base_loading_msg)).setText(msg);
        ViewGroup parent = (ViewGroup) target.getParent();
        // The parent checks keep repeated show or hide calls from adding the view twice or
        // removing a view that is not attached. It is inserted at the index after target with
        // target's layout params, e.g. target at index 2 puts the loading view at 3, taking its
        // place while target is GONE.
        if (toggle && mLoadingView.getParent() == null) {
            parent.addView(mLoadingView, parent.indexOfChild(target) + 1, target.getLayoutParams());
        } else if (!toggle && mLoadingView.getParent() != null) {
            parent.removeView(mLoadingView);
        }
        target.setVisibility(toggle ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs before setContentView and only when the intent has extras.
     */
    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    /**
     * Return null to make toggleShowLoading do nothing.
     */
    protected abstract View getLoadingTargetView();

    protected abstract void initView();

    protected abstract void initToolbar();

    protected abstract boolean isApplyStatusBarTranslucency();

    /**
     * When true, getOverridePendingTransitionMode must not return null, as both onCreate and
     * finish read its animations.
     */
    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();
}
