/*
 * Wires ModifyMyinfoDialog's text field and confirm button from its root view and sends clicks on
 * both to the dialog's onClick. The clicked view is passed along so the dialog can switch on its
 * id. Each lookup throws if the view is missing or has the wrong type. unbind clears the fields
 * and listeners, and calling it a second time throws.
 */
package com.drabevo.airfares.ui.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class ModifyMyinfoDialog_ViewBinding<T extends ModifyMyinfoDialog> implements Unbinder {
  protected T target;

  private View viewBtnModify;

  /**
   * Like viewBtnModify, kept so that unbind can detach the listener.
   */
  private View viewEtMyinfomodify;

  @UiThread
  public ModifyMyinfoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_myinfomodify, "field 'et_Myinfomodify' and method 'onClick'");
    target.et_Myinfomodify = Utils.castView(view, R.id.et_myinfomodify, "field 'et_Myinfomodify'", EditText.class);
    viewEtMyinfomodify = view;
    // Debounced, so a quick second tap is ignored until the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btn_Modify' and method 'onClick'");
    target.btn_Modify = Utils.castView(view, R.id.btn_modify, "field 'btn_Modify'", Button.class);
    viewBtnModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared once; the nulled target marks it as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_Myinfomodify = null;
    target.btn_Modify = null;

    viewEtMyinfomodify.setOnClickListener(null);
    viewEtMyinfomodify = null;
    viewBtnModify.setOnClickListener(null);
    viewBtnModify = null;

    this.target = null;
  }
}
