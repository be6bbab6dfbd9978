/*
 * Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview): up to three
 * linked wheels of options (the second lists the children of the first's choice, the third those
 * of the second's), shown in a dialog. An option's label is its toString().
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int selected1;
    private int selected2;
    private int selected3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected1 = option1;
        selected2 = option2;
        selected3 = option3;
    }

    public void show() {
        // A centred Dialog is used; the library's picker, unless made a dialog, slides in at the
        // bottom of the activity.
        final PickerDialog picker = new PickerDialog(builder.context, builder.titleText, builder.cancelColor,
                builder.submitColor, builder.contentTextSize, builder.textColorCenter, builder.outSideCancelable);
        final NumberPicker wheel1 = picker.addWheel();
        final NumberPicker wheel2 = picker.addWheel();
        final NumberPicker wheel3 = picker.addWheel();
        PickerDialog.setLabels(wheel1, labels(options1), selected1);
        PickerDialog.setLabels(wheel2, labels(child(options2, wheel1.getValue())), selected2);
        PickerDialog.setLabels(wheel3, labels(child(child(options3, wheel1.getValue()), wheel2.getValue())), selected3);
        wheel1.setOnValueChangedListener((w, oldValue, newValue) -> {
            PickerDialog.setLabels(wheel2, labels(child(options2, newValue)), 0);
            PickerDialog.setLabels(wheel3, labels(child(child(options3, newValue), 0)), 0);
        });
        wheel2.setOnValueChangedListener((w, oldValue, newValue) ->
                PickerDialog.setLabels(wheel3, labels(child(child(options3, wheel1.getValue()), newValue)), 0));
        picker.submit.setOnClickListener(v -> {
            if (builder.listener != null && options1 != null && !options1.isEmpty()) {
                builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
            }
            picker.dialog.dismiss();
        });
        picker.dialog.show();
    }

    private static <E> List<E> child(List<List<E>> lists, int index) {
        return lists == null || index < 0 || index >= lists.size() ? null : lists.get(index);
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int cancelColor;
        private int submitColor;
        private int contentTextSize;
        private int textColorCenter;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /** Text size of the wheels, in sp. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** NumberPicker draws its own divider; the colour is not applied. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
