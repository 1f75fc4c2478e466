/*
 * A CountDownTimer bound to one button: each tick disables it and shows the remaining seconds
 * through a format string, and finishing re-enables it with the label saved at construction.
 */
package com.drabevo.airfares.base.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.drabevo.airfares.R;

/**
 * Counts down on the send-code button, which stays disabled until the time is up and then shows
 * its own text again.
 */
public class SendCodeTimer extends CountDownTimer {

    private final Button mButton;
    private final Activity mActivity;
    private final CharSequence mText;

    public SendCodeTimer(long millisInFuture, long countDownInterval, Button button, Activity activity) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mActivity = activity;
        // Saved before any tick rewrites the label, so onFinish can put it back.
        mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Seconds are truncated: 59800 ms left shows 59.
        mButton.setText(mActivity.getString(R.string.base_send_code_countdown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mText);
    }
}
