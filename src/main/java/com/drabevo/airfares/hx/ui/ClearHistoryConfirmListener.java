/*
 * A dialog listener bound to one ChatActivity: create wraps the activity, and a button click
 * passes the dialog and button index to that activity's onClearHistoryConfirmed method.
 */
package com.drabevo.airfares.hx.ui;

import android.content.DialogInterface;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
  private final ChatActivity activity;

  private ClearHistoryConfirmListener(ChatActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(ChatActivity activity) {
    return new ClearHistoryConfirmListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onClearHistoryConfirmed(dialog,which);
  }
}
