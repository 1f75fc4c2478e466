/*
 * Wires HomeActivity's views and click handling: the constructor looks up each required view under
 * source, casts it and assigns it to the matching field on the target activity, and twelve views
 * also get a debounced listener that forwards to target.onClick(v). Views that carry a listener
 * are kept in this object's own fields so unbind() can detach them later. unbind() must be called
 * exactly once after construction; it nulls every field it set on the target and every listener it
 * installed, and a second call throws IllegalStateException.
 */
package com.drabevo.airfares.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drabevo.airfares.R;
import com.drabevo.airfares.view.widget.BrowserLayout;

/**
 * The type bound lets the constructor assign HomeActivity's view fields and call its onClick on
 * any subclass.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder
{
  /**
   * Set by the constructor and cleared by unbind(); a null value is how unbind() detects that
   * bindings were already released.
   */
  protected T target;

  /**
   * Each of these twelve fields keeps one clickable view so unbind() can remove its listener; the
   * constructor fills them in and unbind() nulls them.
   */
  private View view2131624344;

  private View view2131624300;

  private View view2131624346;

  private View view2131624347;

  private View view2131624348;

  private View view2131624102;

  private View view2131624103;

  private View view2131624100;

  private View view2131624099;

  private View view2131624096;

  private View view2131624098;

  private View view2131624095;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a view of the wrong class also throws
    // IllegalStateException instead of a raw ClassCastException.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCommonWebBrowserLayout = Utils.findRequiredViewAsType(source, R.id.common_web_browser_layout, "field 'mCommonWebBrowserLayout'", BrowserLayout.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvHistory'", RecyclerView.class);
    target.mRvHomeNavigation = Utils.findRequiredViewAsType(source, R.id.rvHomeNavigation, "field 'mRvHomeNavigation'", RecyclerView.class);
    // Views that need both a field and a listener are fetched as a plain View first, then cast for
    // the field, so the same reference can be kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.ivUserHead, "field 'mIvUserHead' and method 'onClick'");
    target.mIvUserHead = Utils.castView(view, R.id.ivUserHead, "field 'mIvUserHead'", ImageView.class);
    view2131624344 = view;
    // DebouncingOnClickListener drops clicks that arrive before a re-enable runnable it posts to
    // the main thread has run, so a burst of taps yields one onClick call; every listener here
    // forwards to the same target.onClick, which gets the tapped view to tell sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'mLlLeft'", LinearLayout.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'mLlRight'", LinearLayout.class);
    target.mUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'", TextView.class);
    target.mTvUserNick = Utils.findRequiredViewAsType(source, R.id.tvUserNick, "field 'mTvUserNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBtnLeft, "field 'mRlBtnLeft' and method 'onClick'");
    target.mRlBtnLeft = Utils.castView(view, R.id.rlBtnLeft, "field 'mRlBtnLeft'", RelativeLayout.class);
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLeftUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.tvLeftUnreadMsgNumber, "field 'mTvLeftUnreadMsgNumber'", TextView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mTvToolbarTitle'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // From here on the views are bound only for clicks: no target field is set, only the field
    // used by unbind().
    view = Utils.findRequiredView(source, R.id.ibLogo, "method 'onClick'");
    view2131624346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDomestic, "method 'onClick'");
    view2131624347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibInternational, "method 'onClick'");
    view2131624348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibRightBack, "method 'onClick'");
    view2131624102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClearAll, "method 'onClick'");
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "method 'onClick'");
    view2131624100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "method 'onClick'");
    view2131624099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyMessage, "method 'onClick'");
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyInfo, "method 'onClick'");
    view2131624098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyBill, "method 'onClick'");
    view2131624095 = view;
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
    // Copying and then clearing this.target first makes a second call fail fast instead of
    // touching already-released views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the view hierarchy be released even if the activity
    // object itself lives on.
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mCommonWebBrowserLayout = null;
    target.mRvHistory = null;
    target.mRvHomeNavigation = null;
    target.mIvUserHead = null;
    target.mLlLeft = null;
    target.mLlRight = null;
    target.mUnreadMsgNumber = null;
    target.mTvUserNick = null;
    target.mRlBtnLeft = null;
    target.mTvLeftUnreadMsgNumber = null;
    target.mTvToolbarTitle = null;
    target.mIvLeft = null;
    target.mTvVersion = null;
    target.mSwipeToLoadLayout = null;

    // Each listener is an anonymous class holding target, so removing it breaks the
    // view-to-activity reference; these fields are non-null here because the constructor either
    // assigned all twelve or threw.
    view2131624344.setOnClickListener(null);
    view2131624344 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624346.setOnClickListener(null);
    view2131624346 = null;
    view2131624347.setOnClickListener(null);
    view2131624347 = null;
    view2131624348.setOnClickListener(null);
    view2131624348 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624100.setOnClickListener(null);
    view2131624100 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624095.setOnClickListener(null);
    view2131624095 = null;
  }
}
