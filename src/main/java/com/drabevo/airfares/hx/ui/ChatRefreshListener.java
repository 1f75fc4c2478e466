/*
 * Adapts the swipe-to-refresh gesture to the chat screen: when SwipeRefreshLayout reports a pull,
 * it calls postRefreshDelayed on the wrapped ChatActivity.
 */
package com.drabevo.airfares.hx.ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final ChatActivity activity;

  private ChatRefreshListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(ChatActivity activity) {
    return new ChatRefreshListener(activity);
  }

  @Override
  public void onRefresh() {
    activity.postRefreshDelayed();
  }
}
