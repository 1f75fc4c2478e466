/*
 * Builds three NumberPicker wheels in a row and keeps the day wheel's maximum in step with the
 * chosen year and month. setTime runs during createPickerView, so the wheels open on the current
 * day; setRange and setCyclic act on the wheels that createPickerView built.
 */
package com.drabevo.airfares.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.drabevo.airfares.view.widget.picker.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker with year, month and day wheels (years from setRange, 1900-2100 by default);
 * confirm reports the chosen day as a Date at midnight.
 */
public class TimePickerView extends BasePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    private NumberPicker year, month, day;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
    }

    @Override
    protected View createPickerView() {
        LinearLayout wheels = new LinearLayout(context);
        year = wheel(wheels, 1900, 2100);
        month = wheel(wheels, 1, 12);
        day = wheel(wheels, 1, 31);
        // Recomputes the day count from the first day of the chosen month, e.g. February of a leap
        // year gives 29; lowering the maximum also pulls a larger day value down to it.
        NumberPicker.OnValueChangeListener fixDays = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            // Calendar months start at 0, hence the -1.
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        setTime(new Date());
        return wheels;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker wheel = newWheel();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Zero width with weight 1 shares the row equally among the three wheels.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        // The maximum is set before the day value so that a day such as 31 is not clamped by a
        // shorter month left over from before.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        Calendar c = Calendar.getInstance();
        // Zeroes the hours through milliseconds that getInstance() filled in.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (listener != null) listener.onTimeSelect(c.getTime());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
