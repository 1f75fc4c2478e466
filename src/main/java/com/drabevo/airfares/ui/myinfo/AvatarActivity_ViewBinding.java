/*
 * Wires AvatarActivity to its layout: it binds the toolbar, app bar and avatar image from a root
 * view and sends clicks on the image to the activity's onClick. Each required lookup throws if the
 * id is missing or the view has the wrong type. unbind undoes the work, and calling it a second
 * time throws.
 */
package com.drabevo.airfares.ui.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class AvatarActivity_ViewBinding<T extends AvatarActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewImgAvatarview;

  @UiThread
  public AvatarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.img_avatarview, "field 'mimgAvatarview' and method 'onClick'");
    target.mimgAvatarview = Utils.castView(view, R.id.img_avatarview, "field 'mimgAvatarview'", ImageView.class);
    viewImgAvatarview = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so the photo dialog opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.appBarLayout = null;
    target.mimgAvatarview = null;

    viewImgAvatarview.setOnClickListener(null);
    viewImgAvatarview = null;

    this.target = null;
  }
}
