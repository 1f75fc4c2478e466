/*
 * ButterKnife binding for CommonWebActivity. The constructor looks up each annotated view in
 * source by id and assigns it to the target's fields, and throws if a view is missing or of the
 * wrong type. The order link gets a debouncing listener that calls target.onClick. unbind clears
 * every field and detaches that listener, and a second call throws.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.BrowserLayout;

public class CommonWebActivity_ViewBinding<T extends CommonWebActivity> implements Unbinder {
  protected T target;

  private View tvMyOrderView;

  @UiThread
  public CommonWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCommonWebBrowserLayout = Utils.findRequiredViewAsType(source, R.id.common_web_browser_layout, "field 'mCommonWebBrowserLayout'", BrowserLayout.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'mTvCountdown'", TextView.class);
    // Looked up once and then cast, because the same view is also kept in tvMyOrderView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "field 'mTvMyOrder' and method 'onClick'");
    target.mTvMyOrder = Utils.castView(view, R.id.tvMyOrder, "field 'mTvMyOrder'", TextView.class);
    tvMyOrderView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mLlPaySuccess = Utils.findRequiredViewAsType(source, R.id.llPaySuccess, "field 'mLlPaySuccess'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mCommonWebBrowserLayout = null;
    target.mTvCountdown = null;
    target.mTvMyOrder = null;
    target.mLlPaySuccess = null;

    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;

    this.target = null;
  }
}
