/*
 * Binds StartPageActivity's mIvStart to the ivStart view in the constructor and clears it in
 * unbind. Because unbind nulls target, a second call throws.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class StartPageActivity_ViewBinding<T extends StartPageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StartPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if ivStart is missing or is not an ImageView.
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'mIvStart'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStart = null;

    this.target = null;
  }
}
