/*
 * Assigns the file screen's progress bar by id to EaseShowNormalFileActivity's field through
 * ButterKnife utilities, throwing if it is missing or of another type. unbind nulls the field and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.drabevo.airfares.hx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class EaseShowNormalFileActivity_ViewBinding<T extends EaseShowNormalFileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EaseShowNormalFileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;

    this.target = null;
  }
}
