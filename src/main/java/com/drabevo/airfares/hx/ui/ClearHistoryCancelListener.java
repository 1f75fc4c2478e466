/*
 * Stateless singleton dialog listener: a button click passes its dialog and index to the static
 * ChatActivity.onClearHistoryCanceled, so it needs no activity reference.
 */
package com.drabevo.airfares.hx.ui;

import android.content.DialogInterface;

final class ClearHistoryCancelListener implements DialogInterface.OnClickListener {
  private static final ClearHistoryCancelListener INSTANCE = new ClearHistoryCancelListener();

  private ClearHistoryCancelListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ChatActivity.onClearHistoryCanceled(dialog,which);
  }
}
