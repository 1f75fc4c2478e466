/*
 * Binds the views of a LoginDialogFragment from a source view hierarchy and routes clicks on seven
 * views to the fragment's single onClick. The constructor looks up each view by id, fills the
 * fragment's typed fields and attaches debouncing click listeners. It also keeps every view that
 * got a listener in its own fields. unbind reverses this: it nulls the fragment's fields, removes
 * the listeners and drops the target. It can run only once after construction, because the nulled
 * target makes a second call throw.
 */
package com.drabevo.airfares.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.ClearEditText;
import com.drabevo.airfares.view.widget.SecurityPasswordEditText;

public class LoginDialogFragment_ViewBinding<T extends LoginDialogFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each view given a click listener is kept in a field like this one so that unbind can remove
   * the listener and release the view.
   */
  private View ibBackView;

  private View btnNextView;

  private View btnSendCodeView;

  private View ibSinaView;

  private View ibWeixinView;

  private View ibQqView;

  private View ibCloseView;

  /**
   * Every lookup is required, so the source must contain all eleven bound ids and the four
   * click-only ids. A missing id throws partway through, and views later in this order then get no
   * listener.
   */
  @UiThread
  public LoginDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mSecurityLinear = Utils.findRequiredViewAsType(source, R.id.security_linear, "field 'mSecurityLinear'", SecurityPasswordEditText.class);
    // One lookup serves both the mIbBack field and the click listener; the description string
    // names both uses so a missing-view error identifies them.
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ibBack, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // Each listener forwards to the same target.onClick, so that method has to tell the clicked
    // view apart, for example by its id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'mLlLogin'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tvErrorInfo, "field 'mTvErrorInfo'", TextView.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'mLlCode'", LinearLayout.class);
    // The last four views are only clickable and have no field on the fragment, so this class
    // holds the only references kept here.
    view = Utils.findRequiredView(source, R.id.ibSina, "method 'onClick'");
    ibSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibWeixin, "method 'onClick'");
    ibWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibQq, "method 'onClick'");
    ibQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "method 'onClick'");
    ibCloseView = view;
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
    // Makes unbind single-use: the first call sets this.target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLl = null;
    target.mSecurityLinear = null;
    target.mIbBack = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mBtnNext = null;
    target.mLlLogin = null;
    target.mTvPhone = null;
    target.mBtnSendCode = null;
    target.mTvErrorInfo = null;
    target.mLlCode = null;

    // Clearing each listener releases the anonymous listener, which captures target, before the
    // view reference is dropped.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    ibSinaView.setOnClickListener(null);
    ibSinaView = null;
    ibWeixinView.setOnClickListener(null);
    ibWeixinView = null;
    ibQqView.setOnClickListener(null);
    ibQqView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;

    this.target = null;
  }
}
