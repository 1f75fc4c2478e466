/*
 * Feeds a single NumberPicker with labels built from the item list on every onShow, and keeps the
 * chosen index in selected across shows. setSelectOptions only sets the index applied at the next
 * show. onSubmit copies the wheel's value back into selected, so reopening starts on the last
 * confirmed item.
 */
package com.drabevo.airfares.view.widget.picker;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A one-wheel options picker. The list given to setPicker is read each time the picker is shown,
 * so items added later appear too; confirm reports the chosen index as options1.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private NumberPicker wheel;
    private ArrayList<T> items = new ArrayList<>();
    private int selected;
    private boolean cyclic;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    @Override
    protected View createPickerView() {
        // Assignment only, because this runs from BasePickerView's constructor before this class's
        // initialisers.
        return wheel = newWheel();
    }

    public void setPicker(ArrayList<T> items) {
        this.items = items;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onShow() {
        // At least one slot: an empty list shows a single blank row, because the wheel needs a
        // displayed label for every value in its range.
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Displayed values are cleared before the range changes, because NumberPicker rejects a
        // max value beyond the current displayed array's length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        // Clamped so a stale index lands on the last row: 7 for a 3-item list becomes 2.
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(cyclic);
    }

    @Override
    protected void onSubmit() {
        selected = wheel.getValue();
        // With an empty list the blank row is index 0, and 0 < 0 fails, so nothing is reported;
        // the second and third options are always 0.
        if (listener != null && selected < items.size()) listener.onOptionsSelect(selected, 0, 0);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
