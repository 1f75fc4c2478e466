/*
 * A single shared dialog listener with no state; each button click passes its dialog and index to
 * the static ChatActivity$3.onMessageCanceled method.
 */
package com.drabevo.airfares.hx.ui;

import android.content.DialogInterface;

final class ChatStaticMessageDialogListener implements DialogInterface.OnClickListener {
  private static final ChatStaticMessageDialogListener INSTANCE = new ChatStaticMessageDialogListener();

  private ChatStaticMessageDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChatActivity$3.onMessageCanceled(dialog,which);
  }
}
