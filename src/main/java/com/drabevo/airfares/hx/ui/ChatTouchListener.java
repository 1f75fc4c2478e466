/*
 * Touch listener that hands every touch event on its view to ChatActivity.access$3500, together
 * with the wrapped activity and the view.
 */
package com.drabevo.airfares.hx.ui;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
  private final ChatActivity activity;

  private ChatTouchListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static View.OnTouchListener create(ChatActivity activity) {
    return new ChatTouchListener(activity);
  }

  private static View.OnTouchListener createInstance(ChatActivity activity) {
    return new ChatTouchListener(activity);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The boolean is passed through as it is, so that method decides whether the event counts as
    // consumed.
    return ChatActivity.access$3500(activity, view, event);
  }
}
