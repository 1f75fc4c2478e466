/*
 * Shared, stateless dialog button listener: every click passes its dialog and button index to the
 * static ChatActivity.onCallCanceled handler, so one instance serves all dialogs.
 */
package com.drabevo.airfares.hx.ui;

import android.content.DialogInterface;

final class CallCancelListener implements DialogInterface.OnClickListener {
  private static final CallCancelListener INSTANCE = new CallCancelListener();

  private CallCancelListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChatActivity.onCallCanceled(dialog,which);
  }
}
