/*
 * Routes list item clicks from an EasyRecyclerView holder to ChooseNationalityActivity, passing
 * the clicked view and position unchanged to its handleItemClick method.
 */
package com.drabevo.airfares.ui.main;

import android.view.View;

import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;

final class ChooseNationalityActivityItemClickListener implements EasyRecyclerViewHolder.OnItemClickListener {
  private final ChooseNationalityActivity activity;

  private ChooseNationalityActivityItemClickListener(ChooseNationalityActivity activity) {
    this.activity = activity;
  }

  /**
   * With the constructor private, this factory is the only way to create the listener.
   */
  public static EasyRecyclerViewHolder.OnItemClickListener of(ChooseNationalityActivity activity) {
    return new ChooseNationalityActivityItemClickListener(activity);
  }

  @Override
  public void onItemClick(View view, int position) {
    activity.handleItemClick(view, position);
  }
}
