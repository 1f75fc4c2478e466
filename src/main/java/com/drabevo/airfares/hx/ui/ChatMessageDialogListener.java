/*
 * A dialog button listener that carries an EMMessage along with its ChatActivity$3 owner. Each
 * click hands the message, dialog and button index to owner.onMessageConfirmed, so the dialog's
 * response applies to the message this listener was created with.
 */
package com.drabevo.airfares.hx.ui;

import android.content.DialogInterface;

import com.hyphenate.chat.EMMessage;

final class ChatMessageDialogListener implements DialogInterface.OnClickListener {
  private final ChatActivity$3 owner;

  /**
   * Captured at creation and passed unchanged on every click.
   */
  private final EMMessage message;

  private ChatMessageDialogListener(ChatActivity$3 owner, EMMessage message) {
    this.owner = owner;
    this.message = message;
  }

  public static DialogInterface.OnClickListener create(ChatActivity$3 owner, EMMessage message) {
    return new ChatMessageDialogListener(owner, message);
  }

  private static DialogInterface.OnClickListener createInstance(ChatActivity$3 owner, EMMessage message) {
    return new ChatMessageDialogListener(owner, message);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    owner.onMessageConfirmed(message, dialog, which);
  }
}
