/*
 * Dialog base using the TBDialog style that can close itself when a touch is released outside its
 * window's decor view; subclasses turn this on or off through setOutsideTouchDismiss, and it
 * starts off.
 */
package com.drabevo.airfares.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import com.drabevo.airfares.R;

public class ADDialog extends Dialog {
	protected boolean cancelable = true;
	protected boolean outsideTouchDismiss = false;

	public ADDialog(Context context) {
		super(context, R.style.TBDialog);
	}

	public void setOutsideTouchDismiss(boolean outsideTouchDismiss) {
		this.outsideTouchDismiss = outsideTouchDismiss;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (outsideTouchDismiss) {
				float x = ev.getX();
				float y = ev.getY();
				int left = getWindow().getDecorView().getLeft();
				int right = getWindow().getDecorView().getRight();
				int top = getWindow().getDecorView().getTop();
				int bottom = getWindow().getDecorView().getBottom();
				// a touch released outside the decor view's bounds closes the dialog
				if (x < right && x > left && y > top && y < bottom) {
				} else {
					// The bounds tests are strict, so a release exactly on an edge, for example x
					// equal to right when right is 600, also dismisses.
					dismiss();
				}
				// Dismissing does not consume the event; it still goes through the normal
				// dispatch.
				return super.dispatchTouchEvent(ev);

			} else {
				return super.dispatchTouchEvent(ev);
			}
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
}
