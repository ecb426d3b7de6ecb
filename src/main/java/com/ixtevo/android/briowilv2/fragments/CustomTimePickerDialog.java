/*
 * Time picker dialog whose minute wheel offers only quarter-hour steps. The constructor reaches
 * the parent dialog's private TimePicker through reflection, makes this dialog its time-change
 * listener, then rebuilds the minute NumberPicker. getRoundedMinute is a standalone helper that
 * maps any minute onto the same 15-minute grid.
 */
package com.ixtevo.android.briowilv2.fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomTimePickerDialog extends TimePickerDialog {

    private static final String CLASS = "CustomTimePickerDialog";

    public static final int TIME_PICKER_INTERVAL = 15; // 15 MINUTES / STEPS
    private boolean mIgnoreEvent = false;

    public CustomTimePickerDialog(Context context, int theme, OnTimeSetListener listener, int hourOfDay,
                                  int minute, boolean is24Hour) {
        super(context, theme, listener, hourOfDay, minute, is24Hour);

        // This relies on the super constructor having created mTimePicker. If the field cannot be
        // found or read, the trace is printed and the dialog keeps the stock minute wheel.
        try {
            Class<?> superclass = getClass().getSuperclass();
            Field mTimePickerField = superclass.getDeclaredField("mTimePicker");
            mTimePickerField.setAccessible(true);
            TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
            mTimePicker.setOnTimeChangedListener(this);

            setTimePickerInterval(mTimePicker);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    // Snaps to the lower step, or to the next step when the minute is just one above the lower step
    public static int getRoundedMinute(int minute) {

        // Worked cases: 16 gives mod 1 and lower 15, so it moves up to 30. 20 drops to 15. 46
        // moves up to 60, which wraps to 0. Exact steps such as 0 or 45 come back unchanged.
        int mod = minute % TIME_PICKER_INTERVAL;
        if(mod != 0){
            int lower = minute - mod;
            minute = (minute == lower + 1 ? TIME_PICKER_INTERVAL : 0) + lower;
            if(minute == 60)
                minute = 0;
        }
        return minute;
    }

    private void setTimePickerInterval(TimePicker timePicker) {
        try {
            // The wheel now holds an index from 0 to 3, not a minute, and index i is labelled
            // i*15, giving 00, 15, 30 and 45. Any failure in this setup is caught and ignored.
            NumberPicker minutePicker = timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue((60 / TIME_PICKER_INTERVAL)-1);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));
        } catch (Exception e) {
        }
    }
}
