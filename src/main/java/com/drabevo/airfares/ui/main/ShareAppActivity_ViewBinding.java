/*
 * Binding for ShareAppActivity: it assigns the toolbar and QR image fields from source by id. One
 * debouncing listener is attached to both share buttons and passes the clicked view, so onClick
 * can tell them apart. unbind clears the fields and detaches both listeners, and throws if called
 * twice.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class ShareAppActivity_ViewBinding<T extends ShareAppActivity> implements Unbinder {
  protected T target;

  private View btnShareWxView;

  private View btnShareCircleView;

  @UiThread
  public ShareAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'mIvQRCode'", ImageView.class);
    // The buttons have no fields in the activity, so they are kept here for unbind to detach.
    btnShareWxView = Utils.findRequiredView(source, R.id.btnShareWx, "method 'onClick'");
    btnShareCircleView = Utils.findRequiredView(source, R.id.btnShareCircle, "method 'onClick'");
    // One instance serves both buttons; clickedView is whichever button was pressed.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
    btnShareWxView.setOnClickListener(listener);
    btnShareCircleView.setOnClickListener(listener);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mIvQRCode = null;

    btnShareWxView.setOnClickListener(null);
    btnShareWxView = null;
    btnShareCircleView.setOnClickListener(null);
    btnShareCircleView = null;

    this.target = null;
  }
}
