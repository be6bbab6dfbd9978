/*
 * Shows a date picker above a 24-hour time picker in one alert dialog. When the positive button is
 * pressed, it reads both pickers and hands all the values to the listener in one call. The
 * negative button only closes the dialog.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/**
 * 同时选日期和时间的对话框：上面是日期，下面是时间（24 小时制），点"确定"时一起交给 OnDateSetListener。
 * month 和 DatePicker 一样从 0 开始。
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        /**
         * hour is 0–23 because the time picker is always set to 24-hour view.
         */
        void onDateSet(DatePicker view, TimePicker timePicker, int year, int month, int dayOfMonth, int hour, int minute);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final OnDateSetListener onDateSetListener;

    @SuppressWarnings("deprecation")
    public DatePickerDialog(Context context, int themeResId, int year, int month, int dayOfMonth, int hour, int minute,
                            OnDateSetListener onDateSetListener) {
        super(context, themeResId);
        this.onDateSetListener = onDateSetListener;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        // No change listener is set, because the values are read only when the user confirms.
        datePicker.init(year, month, dayOfMonth, null);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        layout.addView(datePicker);
        layout.addView(timePicker);
        setView(layout);
        // Both buttons route to onClick below, and the alert dialog closes after either one. Only
        // the positive button reports values.
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && onDateSetListener != null) {
            // Clearing focus first commits a value still being typed into a picker's edit field,
            // so the getters below read what the user sees.
            datePicker.clearFocus();
            timePicker.clearFocus();
            onDateSetListener.onDateSet(datePicker, timePicker, datePicker.getYear(), datePicker.getMonth(),
                    datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
    }
}
