/*
 * Connects a ChatActivity to its inflated layout through ButterKnife utilities. The constructor
 * finds each required view by id and assigns it to the activity's field. On the five clickable
 * views it also installs a debouncing listener that calls the activity's onClick. unbind undoes
 * this: it nulls the activity's fields, detaches those listeners and drops the target. So it must
 * follow construction and run only once, because a second call throws. The private view fields
 * exist so that unbind can reach the views it attached listeners to.
 */
package com.drabevo.airfares.hx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;
import com.drabevo.airfares.hx.widget.EaseChatExtendMenu;
import com.drabevo.airfares.hx.widget.EaseChatMessageList;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener; the other four view fields play the
   * same role for their views.
   */
  private View viewIvExpression;

  private View viewIvPhoto;

  private View viewEtContent;

  private View viewIvCall;

  private View viewBtnSend;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found as a plain View so the listener can be
    // attached, then cast for the typed field.
    View view;
    // Throws if source has no view with this id or the view is not of the given type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageList'", EaseChatMessageList.class);
    view = Utils.findRequiredView(source, R.id.ivExpression, "field 'mIvExpression' and method 'onClick'");
    target.mIvExpression = Utils.castView(view, R.id.ivExpression, "field 'mIvExpression'", ImageView.class);
    viewIvExpression = view;
    // The debouncing listener ignores a click that follows another before the main thread
    // re-enables clicks, so a burst of taps reaches onClick once. All five views share the
    // activity's single onClick, which gets the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'mIvPhoto' and method 'onClick'");
    target.mIvPhoto = Utils.castView(view, R.id.ivPhoto, "field 'mIvPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The message input routes taps to onClick as well as taking text.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onClick'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    viewEtContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'mIvCall' and method 'onClick'");
    target.mIvCall = Utils.castView(view, R.id.ivCall, "field 'mIvCall'", ImageView.class);
    viewIvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views get no click handling, so no field is kept for them in unbind.
    target.mEmojiconMenuContainer = Utils.findRequiredViewAsType(source, R.id.emojicon_menu_container, "field 'mEmojiconMenuContainer'", FrameLayout.class);
    target.mExtendMenu = Utils.findRequiredViewAsType(source, R.id.extend_menu, "field 'mExtendMenu'", EaseChatExtendMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field below is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view hierarchy be collected even if the activity
    // object outlives it.
    target.mToolbar = null;
    target.mMessageList = null;
    target.mIvExpression = null;
    target.mIvPhoto = null;
    target.mEtContent = null;
    target.mIvCall = null;
    target.mBtnSend = null;
    target.mEmojiconMenuContainer = null;
    target.mExtendMenu = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners hold the
    // target, so leaving them in place would keep the activity reachable from the views.
    viewIvExpression.setOnClickListener(null);
    viewIvExpression = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewEtContent.setOnClickListener(null);
    viewEtContent = null;
    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    // This is cleared last, and it is what makes any later unbind call fail the guard above.
    this.target = null;
  }
}
