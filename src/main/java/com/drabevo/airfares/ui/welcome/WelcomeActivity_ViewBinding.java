package com.drabevo.airfares.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevo.airfares.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View view2131624179;

  private View view2131624180;

  private View view2131624187;

  private View view2131624188;

  private View view2131624182;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_domestic, "field 'btn_Domestic' and method 'onClick'");
    target.btn_Domestic = Utils.castView(view, R.id.btn_domestic, "field 'btn_Domestic'", ImageButton.class);
    view2131624179 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_international, "field 'btn_International' and method 'onClick'");
    target.btn_International = Utils.castView(view, R.id.btn_international, "field 'btn_International'", ImageButton.class);
    view2131624180 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rec_Bottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rec_Bottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_botRight, "field 'btn_BotRight' and method 'onClick'");
    target.btn_BotRight = Utils.castView(view, R.id.tv_botRight, "field 'btn_BotRight'", ImageButton.class);
    view2131624187 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_botLeft, "field 'btn_BotLeft' and method 'onClick'");
    target.btn_BotLeft = Utils.castView(view, R.id.tv_botLeft, "field 'btn_BotLeft'", ImageButton.class);
    view2131624188 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivActivity, "field 'mIvActivity' and method 'onClick'");
    target.mIvActivity = Utils.castView(view, R.id.ivActivity, "field 'mIvActivity'", ImageView.class);
    view2131624182 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_Domestic = null;
    target.btn_International = null;
    target.rec_Bottom = null;
    target.btn_BotRight = null;
    target.btn_BotLeft = null;
    target.mUnreadMsgNumber = null;
    target.mIvActivity = null;

    view2131624179.setOnClickListener(null);
    view2131624179 = null;
    view2131624180.setOnClickListener(null);
    view2131624180 = null;
    view2131624187.setOnClickListener(null);
    view2131624187 = null;
    view2131624188.setOnClickListener(null);
    view2131624188 = null;
    view2131624182.setOnClickListener(null);
    view2131624182 = null;

    this.target = null;
  }
}
