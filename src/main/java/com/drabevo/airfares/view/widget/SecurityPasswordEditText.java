/*
 * Code-entry widget: a row of six equal boxes with an EditText stacked over them. The EditText has
 * transparent text and background and no cursor, so the user types into it while seeing only the
 * boxes. After each change the watcher copies character i into box i and blanks the boxes past the
 * end. When the length reaches six it calls the listener. The listener must be set before the last
 * digit is typed, or that completion is not reported.
 */
package com.drabevo.airfares.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevo.airfares.R;

/**
 * A row of six code boxes over a transparent EditText that takes the input; each typed digit
 * shows in its box, and the listener hears the code once every box is filled.
 */
public class SecurityPasswordEditText extends FrameLayout {
    private final EditText mEditText;
    private final TextView[] mBoxes = new TextView[6];
    private OnNumCompletedListener mListener;

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < mBoxes.length; i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextSize(20);
            mBoxes[i].setBackgroundResource(R.drawable.bg_code_box);
            // Width 0 with weight 1 splits the row evenly among the six boxes, with 6 px of margin
            // on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(6, 0, 6, 0);
            row.addView(mBoxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        // Number input brings up a digit keyboard, and the length filter stops the text at six
        // characters.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mBoxes.length)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mBoxes.length; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires on every change that leaves six characters, so deleting a digit and typing
                // another reports the code again.
                if (s.length() == mBoxes.length && mListener != null) mListener.onNumCompleted(s.toString());
            }
        });
        // Added last, so it lies above the row and receives the touches and focus.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSecurityEditCompleteListener(OnNumCompletedListener listener) {
        mListener = listener;
    }
}
