/*
 * A dialog button listener tied to one ChatActivity: create wraps the activity, and each click
 * passes the dialog and button index to that activity's onCallConfirmed method.
 */
package com.drabevo.airfares.hx.ui;

import android.content.DialogInterface;

final class CallConfirmListener implements DialogInterface.OnClickListener {
  /**
   * The activity stays reachable for as long as this listener is held.
   */
  private final ChatActivity activity;

  private CallConfirmListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ChatActivity activity) {
    return new CallConfirmListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onCallConfirmed(dialog,which);
  }
}
