/*
 * Wraps a ChatActivity as a Runnable whose each run calls its showExtendMenu, so the call can be
 * handed to anything that takes a Runnable.
 */
package com.drabevo.airfares.hx.ui;

final class ShowExtendMenuRunnable implements Runnable {
  private final ChatActivity activity;

  private ShowExtendMenuRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChatActivity activity) {
    return new ShowExtendMenuRunnable(activity);
  }

  @Override
  public void run() {
    activity.showExtendMenu();
  }
}
