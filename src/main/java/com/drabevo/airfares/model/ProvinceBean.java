/*
 * Picker option that cannot change after construction: getPickerViewText supplies the label
 * through IPickerViewData, and getCode returns the code paired with that label.
 */
package com.drabevo.airfares.model;

import com.drabevo.airfares.view.widget.picker.IPickerViewData;

/**
 * An options-picker item: the text shown and the code it stands for.
 */
public class ProvinceBean implements IPickerViewData {

    private String text;
    private String code;

    public ProvinceBean(String text, String code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }

    public String getCode() {
        return code;
    }
}
