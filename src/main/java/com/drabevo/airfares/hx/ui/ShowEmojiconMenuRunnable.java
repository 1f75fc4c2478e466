/*
 * Wraps a ChatActivity as a Runnable whose each run calls its showEmojiconMenu, so the call can be
 * handed to anything that takes a Runnable.
 */
package com.drabevo.airfares.hx.ui;

final class ShowEmojiconMenuRunnable implements Runnable {
  private final ChatActivity activity;

  private ShowEmojiconMenuRunnable(ChatActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChatActivity activity) {
    return new ShowEmojiconMenuRunnable(activity);
  }

  @Override
  public void run() {
    activity.showEmojiconMenu();
  }
}
