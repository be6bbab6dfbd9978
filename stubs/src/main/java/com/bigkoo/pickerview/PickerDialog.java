/*
 * Part of the Android-PickerView 3.x stand-in (com.bigkoo.pickerview): the dialog both pickers
 * show, built in code: a bar with cancel, title and submit, over a row of NumberPicker wheels.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

class PickerDialog {

    final Dialog dialog;
    final Button submit;
    private final LinearLayout wheels;
    private final float textSizeSp;
    private final int textColorCenter;

    /** Colours of 0 keep the defaults; textSizeSp of 0 keeps the wheels' own size. */
    PickerDialog(Context context, String title, int cancelColor, int submitColor, float textSizeSp,
                 int textColorCenter, boolean outSideCancelable) {
        this.textSizeSp = textSizeSp;
        this.textColorCenter = textColorCenter;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        if (cancelColor != 0) {
            cancel.setTextColor(cancelColor);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        bar.addView(cancel);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title == null ? "" : title);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        submit = new Button(context);
        submit.setText("确定");
        if (submitColor != 0) {
            submit.setTextColor(submitColor);
        }
        bar.addView(submit);
        root.addView(bar);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(dialog.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 NumberPicker lacks setTextSize and setTextColor, so size and colour are
        // dropped there; setTextColor also colours every value, where the library colours only the
        // centre row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (textSizeSp > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                        dialog.getContext().getResources().getDisplayMetrics()));
            }
            if (textColorCenter != 0) {
                wheel.setTextColor(textColorCenter);
            }
        }
        // NumberPicker loops its values by default once it has more than a few; the library's
        // wheels loop only when set cyclic.
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the labels on the wheel, selecting index; an empty list hides the wheel. */
    static void setLabels(NumberPicker wheel, String[] labels, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
        wheel.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        wheel.setVisibility(labels.length > 0 ? View.VISIBLE : View.GONE);
    }
}
