/*
 * Binds WelcomeGuideActivity's three view fields from a source view and routes btn_guide clicks to
 * its onClick. The constructor does all lookups at once, and unbind reverses them. It can run only
 * once; a second call throws.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class WelcomeGuideActivity_ViewBinding<T extends WelcomeGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View btnGuideView;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The description string is what the failure message names if the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.btn_guide, "field 'mBtnGuide' and method 'onClick'");
    target.mBtnGuide = Utils.castView(view, R.id.btn_guide, "field 'mBtnGuide'", Button.class);
    btnGuideView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not start
    // WelcomeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mBtnGuide = null;
    target.mTvVersion = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnGuideView.setOnClickListener(null);
    btnGuideView = null;

    this.target = null;
  }
}
