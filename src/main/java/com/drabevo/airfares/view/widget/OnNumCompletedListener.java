/*
 * Receives the whole entered code as one string once the last box fills.
 */
package com.drabevo.airfares.view.widget;

/**
 * Told by SecurityPasswordEditText when every box of the code is filled.
 */
public interface OnNumCompletedListener {
    void onNumCompleted(String text);
}
