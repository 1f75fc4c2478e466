/*
 * Binds the image viewer's two views by id into EaseShowBigImageActivity's fields through
 * ButterKnife utilities, and clears them again in unbind. Neither view gets a listener here, so
 * unbind only nulls the fields and the target, and it throws if called a second time.
 */
package com.drabevo.airfares.hx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.photoview.PhotoView;

public class EaseShowBigImageActivity_ViewBinding<T extends EaseShowBigImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EaseShowBigImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", PhotoView.class);
    target.mPbLoadLocal = Utils.findRequiredViewAsType(source, R.id.pb_load_local, "field 'mPbLoadLocal'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mPbLoadLocal = null;

    this.target = null;
  }
}
