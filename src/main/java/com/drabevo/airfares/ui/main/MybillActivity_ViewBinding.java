/*
 * Binds a MybillActivity's views and click handling to the view hierarchy of its layout through
 * ButterKnife helpers. The constructor looks up each view by resource ID, stores it in a field of
 * the target activity, and attaches a debounced click listener to five of them. Every listener
 * forwards to the target's single onClick method. Calling unbind clears the fields and detaches
 * the listeners, and a second call throws.
 */
package com.drabevo.airfares.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;
import com.zhy.android.percent.support.PercentLinearLayout;

import net.cachapa.expandablelayout.ExpandableLinearLayout;

/**
 * The type parameter lets the binding fill in the fields of MybillActivity or of any subclass of
 * it.
 */
public class MybillActivity_ViewBinding<T extends MybillActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * These five fields keep the views that got click listeners, so unbind can detach exactly those
   * listeners later.
   */
  private View view2131624110;

  private View view2131624124;

  private View view2131624125;

  private View view2131624126;

  private View view2131624127;

  /**
   * Must run on the UI thread. The source is the root view to search, and any required view that
   * is absent or of the wrong type makes the lookup fail with a message naming the field.
   */
  @UiThread
  public MybillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_ToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tv_ToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mrecMybill = Utils.findRequiredViewAsType(source, R.id.rec_mybill, "field 'mrecMybill'", RecyclerView.class);
    target.mrecLoanList = Utils.findRequiredViewAsType(source, R.id.rec_loanList, "field 'mrecLoanList'", RecyclerView.class);
    // The lookup and the cast are separate steps here because the same view is needed both for the
    // field and for registering the listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mtvAgreement' and method 'onClick'");
    target.mtvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mtvAgreement'", TextView.class);
    view2131624110 = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind removes the listener. The debouncing base class suppresses rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along unchanged, so the shared onClick can tell the five
        // sources apart.
        target.onClick(v);
      }
    });
    target.mtvLoanRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_loanRateDesc, "field 'mtvLoanRateDesc'", TextView.class);
    target.mtvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mtvTotal'", TextView.class);
    target.mtvTotalFlight = Utils.findRequiredViewAsType(source, R.id.tv_totalFlight, "field 'mtvTotalFlight'", TextView.class);
    target.mtvUsedLimit = Utils.findRequiredViewAsType(source, R.id.tv_usedLimit, "field 'mtvUsedLimit'", TextView.class);
    target.mtvFlylevel = Utils.findRequiredViewAsType(source, R.id.tv_flylevel, "field 'mtvFlylevel'", TextView.class);
    target.mtvAvalibleLimit = Utils.findRequiredViewAsType(source, R.id.tv_avalibleLimit, "field 'mtvAvalibleLimit'", TextView.class);
    target.mtvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_totalMileage, "field 'mtvTotalMileage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_needRepay, "field 'mtvNeedRepay' and method 'onClick'");
    target.mtvNeedRepay = Utils.castView(view, R.id.tv_needRepay, "field 'mtvNeedRepay'", TextView.class);
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expend, "field 'mtvExpend' and method 'onClick'");
    target.mtvExpend = Utils.castView(view, R.id.tv_expend, "field 'mtvExpend'", TextView.class);
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mtvOverdraft = Utils.findRequiredViewAsType(source, R.id.tv_overdraft, "field 'mtvOverdraft'", TextView.class);
    target.mtvPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_principal, "field 'mtvPrincipal'", TextView.class);
    target.mtvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'mtvPoundage'", TextView.class);
    target.mtvMileageUnit = Utils.findRequiredViewAsType(source, R.id.tv_kmm, "field 'mtvMileageUnit'", TextView.class);
    target.mtvHas = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'mtvHas'", TextView.class);
    target.mtvBilltotal = Utils.findRequiredViewAsType(source, R.id.tv_billtotal, "field 'mtvBilltotal'", TextView.class);
    // The expandable container itself is clickable, unlike most of the layout fields, and its
    // clicks reach the same onClick.
    view = Utils.findRequiredView(source, R.id.expandableLayout, "field 'expandableLayout' and method 'onClick'");
    target.expandableLayout = Utils.castView(view, R.id.expandableLayout, "field 'expandableLayout'", ExpandableLinearLayout.class);
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repay, "field 'btnRepay' and method 'onClick'");
    target.btnRepay = Utils.castView(view, R.id.btn_repay, "field 'btnRepay'", Button.class);
    view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup. Because each lookup throws on a missing view, an exception here can
    // leave the earlier fields already assigned.
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", PercentLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading this.target into a local and checking it for null makes a second unbind call fail
    // instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity stops holding its views after unbinding.
    target.tv_ToolbarTitle = null;
    target.mToolbar = null;
    target.appBarLayout = null;
    target.mrecMybill = null;
    target.mrecLoanList = null;
    target.mtvAgreement = null;
    target.mtvLoanRateDesc = null;
    target.mtvTotal = null;
    target.mtvTotalFlight = null;
    target.mtvUsedLimit = null;
    target.mtvFlylevel = null;
    target.mtvAvalibleLimit = null;
    target.mtvTotalMileage = null;
    target.mtvNeedRepay = null;
    target.mtvExpend = null;
    target.mtvOverdraft = null;
    target.mtvPrincipal = null;
    target.mtvPoundage = null;
    target.mtvMileageUnit = null;
    target.mtvHas = null;
    target.mtvBilltotal = null;
    target.expandableLayout = null;
    target.btnRepay = null;
    target.llBot = null;

    // The listeners are removed because each one references target. Leaving them attached would
    // let the views keep the activity reachable.
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624127.setOnClickListener(null);
    view2131624127 = null;

    // Clearing target last arms the guard for any later unbind call.
    this.target = null;
  }
}
