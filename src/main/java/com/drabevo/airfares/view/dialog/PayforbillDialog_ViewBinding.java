/*
 * Binds PayforbillDialog's amount text, status text and pay button, and routes button clicks to
 * the dialog's onClick. unbind clears the three fields and the click listener, and throws if
 * called a second time.
 */
package com.drabevo.airfares.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class PayforbillDialog_ViewBinding<T extends PayforbillDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mBtnPay, so unbind can still remove the listener after it has cleared
   * the field.
   */
  private View btnPayView;

  @UiThread
  public PayforbillDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'mTvAmount'", TextView.class);
    target.mTvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'mTvPayStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a quick
    // double tap does not create two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAmount = null;
    target.mTvPayStatus = null;
    target.mBtnPay = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;

    this.target = null;
  }
}
