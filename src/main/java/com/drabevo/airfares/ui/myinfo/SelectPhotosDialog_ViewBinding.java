/*
 * Connects SelectPhotosDialog to its layout. The constructor finds the three buttons in source,
 * stores them in the dialog's fields and routes their clicks to onClick, and unbind undoes all of
 * it. Each view is also kept in a private field so unbind can clear its listener. Construct once
 * and unbind once; a second unbind throws IllegalStateException because target is already null.
 */
package com.drabevo.airfares.ui.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class SelectPhotosDialog_ViewBinding<T extends SelectPhotosDialog> implements Unbinder {
  protected T target;

  private View view2131624227;

  private View view2131624228;

  private View view2131624229;

  @UiThread
  public SelectPhotosDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView checks that the view
    // is a Button, so a layout mismatch fails here at binding time.
    view = Utils.findRequiredView(source, R.id.btnPhotostore, "field 'btnPhotostore' and method 'onClick'");
    target.btnPhotostore = Utils.castView(view, R.id.btnPhotostore, "field 'btnPhotostore'", Button.class);
    view2131624227 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTakephoto, "field 'btnTakephoto' and method 'onClick'");
    target.btnTakephoto = Utils.castView(view, R.id.btnTakephoto, "field 'btnTakephoto'", Button.class);
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131624229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPhotostore = null;
    target.btnTakephoto = null;
    target.btnCancel = null;

    view2131624227.setOnClickListener(null);
    view2131624227 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624229.setOnClickListener(null);
    view2131624229 = null;

    this.target = null;
  }
}
