/*
 * Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview): year, month, day,
 * hour and minute wheels in a dialog; the chosen moment goes to the listener as a Date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** The wheels shown. */
    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Builder builder;
    private Calendar date = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
    }

    public void show() {
        // A centred Dialog with no title is shown; the library's picker, unless made a dialog,
        // slides in at the bottom of the activity.
        final PickerDialog picker = new PickerDialog(builder.context, null, 0, 0, 0, 0, true);
        final NumberPicker year = wheel(picker, START_YEAR, END_YEAR, date.get(Calendar.YEAR));
        final NumberPicker month = wheel(picker, 1, 12, date.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(picker, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = wheel(picker, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(picker, 0, 59, date.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener monthLength = (w, oldValue, newValue) -> {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        picker.submit.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
            if (builder.listener != null) {
                builder.listener.onTimeSelect(chosen.getTime(), v);
            }
            picker.dialog.dismiss();
        });
        picker.dialog.show();
    }

    private static NumberPicker wheel(PickerDialog picker, int min, int max, int value) {
        NumberPicker wheel = picker.addWheel();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        return wheel;
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** YEAR_MONTH_DAY_HOUR_MIN, the only type offered, is always shown. */
        public Builder setType(Type type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
