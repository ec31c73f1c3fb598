/*
 * Stand-in for Android-PickerView's OptionsPickerView (the library is not served): up to three
 * linked wheels (NumberPickers); each level lists the children of the item chosen above it.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    /**
     * Platform NumberPickers take the place of the library's own wheel views, so the picker looks
     * and scrolls like the platform's number picker.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> fill(level + 1));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        fill(0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int level = 0; level < wheels.length; level++) {
            wheels[level].setValue(Math.max(options[level], 0));
            fill(level + 1);
        }
    }

    /** Hands the chosen positions to the listener (0 for a level without items). */
    public void returnData() {
        listener.onOptionsSelect(value(0), value(1), value(2), customView);
    }

    private int value(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }

    private List<?> items(int level) {
        if (level == 0) {
            return options1;
        }
        if (level == 1) {
            return options2 == null || options2.size() <= value(0) ? null : options2.get(value(0));
        }
        if (options3 == null || options3.size() <= value(0) || options3.get(value(0)).size() <= value(1)) {
            return null;
        }
        return options3.get(value(0)).get(value(1));
    }

    private void fill(int level) {
        if (level >= wheels.length) {
            return;
        }
        List<?> items = items(level);
        NumberPicker wheel = wheels[level];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
        } else {
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                Object item = items.get(i);
                names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setVisibility(View.VISIBLE);
        }
        fill(level + 1);
    }
}
