/* Stand-in for Android-PickerView's TimePickerView (the library is not served): a date wheel. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        datePicker = new DatePicker(context);
        content.addView(datePicker);
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void returnData() {
        Calendar date = Calendar.getInstance();
        date.clear();
        // The time of day is always midnight here, while the real picker can also return hours,
        // minutes and seconds.
        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(date.getTime(), customView);
    }
}
