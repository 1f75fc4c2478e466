/*
 * Binds PayActivity's view fields from a source view hierarchy and wires the My Order view to the
 * activity's onClick; unbind undoes both. The constructor looks up each id as a required view of
 * the expected type and keeps the My Order view so that unbind can remove its listener. unbind
 * nulls every bound field and the kept view, and a second call throws IllegalStateException.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.BrowserLayout;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the My Order view only so that unbind can remove its click listener.
   */
  private View view2131624297;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if the id is missing from the layout or
    // has the wrong view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCommonWebBrowserLayout = Utils.findRequiredViewAsType(source, R.id.common_web_browser_layout, "field 'mCommonWebBrowserLayout'", BrowserLayout.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'mTvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "field 'mTvMyOrder' and method 'onClick'");
    target.mTvMyOrder = Utils.castView(view, R.id.tvMyOrder, "field 'mTvMyOrder'", TextView.class);
    view2131624297 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLlPaySuccess = Utils.findRequiredViewAsType(source, R.id.llPaySuccess, "field 'mLlPaySuccess'", LinearLayout.class);
    target.mRlBtnRight = Utils.findRequiredViewAsType(source, R.id.rlBtnRight, "field 'mRlBtnRight'", RelativeLayout.class);
    target.mTvRightUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.tvRightUnreadMsgNumber, "field 'mTvRightUnreadMsgNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCommonWebBrowserLayout = null;
    target.mTvCountdown = null;
    target.mTvMyOrder = null;
    target.mLlPaySuccess = null;
    target.mRlBtnRight = null;
    target.mTvRightUnreadMsgNumber = null;

    view2131624297.setOnClickListener(null);
    view2131624297 = null;

    this.target = null;
  }
}
