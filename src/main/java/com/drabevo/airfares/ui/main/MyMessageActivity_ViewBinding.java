/*
 * Fills MyMessageActivity's toolbar and conversation list fields by looking up required views of
 * the expected types in source. unbind nulls them again. Because target is cleared after the first
 * unbind, a second call throws IllegalStateException.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvConversation = Utils.findRequiredViewAsType(source, R.id.rvConversation, "field 'mRvConversation'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRvConversation = null;

    this.target = null;
  }
}
