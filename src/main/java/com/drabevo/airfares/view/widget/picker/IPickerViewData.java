/*
 * Lets an item choose its own wheel label instead of its toString.
 */
package com.drabevo.airfares.view.widget.picker;

/**
 * An item of OptionsPickerView: the wheel shows getPickerViewText() (other items show toString()).
 */
public interface IPickerViewData {
    String getPickerViewText();
}
