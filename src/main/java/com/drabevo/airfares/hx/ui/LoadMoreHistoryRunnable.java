/*
 * Wraps a ChatActivity as a Runnable whose each run calls its loadMoreHistory, so the call can be
 * handed to anything that takes a Runnable.
 */
package com.drabevo.airfares.hx.ui;

final class LoadMoreHistoryRunnable implements Runnable {
  private final ChatActivity activity;

  private LoadMoreHistoryRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChatActivity activity) {
    return new LoadMoreHistoryRunnable(activity);
  }

  @Override
  public void run() {
    activity.loadMoreHistory();
  }
}
