/*
 * Builds, once per instance, a full-screen dimmed FrameLayout holding a bottom panel with a
 * cancel/confirm bar above the subclass's wheel. It is shown by adding it to the activity's
 * content view, not through a dialog or window. Whether the root has a parent is the whole showing
 * state, so show and dismiss can be called repeatedly. Subclasses supply createPickerView, which
 * this constructor calls before their own field initialisers run. They also supply onSubmit for
 * confirm and may override onShow to refresh the wheels before each display.
 */
package com.drabevo.airfares.view.widget.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevo.airfares.R;

/**
 * A picker panel shown over the bottom of the activity's content, with cancel and confirm at its
 * top. Confirm reports the choice (onSubmit) and dismisses; cancel, or a tap on the dimmed area
 * while cancelable, only dismisses.
 */
public abstract class BasePickerView {
    protected final Context context;
    /**
     * Owned by this picker and reused across shows; being attached to a parent is the showing
     * flag.
     */
    private final FrameLayout rootView;
    private boolean cancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        // Semi-transparent black dims the screen behind the panel.
        rootView.setBackgroundColor(0x66000000);
        rootView.setOnClickListener(v -> {
            if (cancelable) dismiss();
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel are consumed here and never reach the root's dismiss
        // listener.
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        // Equal weights give each button half the bar, cancel aligned to the start and confirm to
        // the end.
        bar.addView(button(R.string.picker_cancel, Gravity.START, v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button(R.string.picker_submit, Gravity.END, v -> {
            // onSubmit runs first, so the listener sees the choice before the panel goes away.
            onSubmit();
            dismiss();
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(bar);
        // Called during the superclass constructor, before a subclass's field initialisers run: a
        // field with an initialiser set here would be overwritten afterwards, so createPickerView
        // should only assign fields without one.
        panel.addView(createPickerView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView button(int text, int gravity, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setPadding(40, 30, 40, 30);
        button.setGravity(gravity);
        button.setOnClickListener(listener);
        return button;
    }

    /** A number wheel whose value cannot be typed in. */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // value can't be edited by keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /** The wheels of this picker; called once, from the constructor. */
    protected abstract View createPickerView();

    /** Confirm was pressed: report the current choice. */
    protected abstract void onSubmit();

    /** Called just before the panel is shown. */
    protected void onShow() {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        // Adding an already attached view again would throw, so a second show returns early and
        // also skips onShow.
        if (isShowing()) return;
        // onShow runs before attaching, so the wheels hold fresh values on the first draw; the
        // context must be an Activity or the cast throws.
        onShow();
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        // Removes the root from whatever parent holds it, so dismiss works from any activity's
        // content it was added to.
        if (isShowing()) ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
}
