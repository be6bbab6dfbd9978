/*
 * Shows a dialog of number wheels for year, month, day, hour and minute, and returns the chosen
 * time as a formatted string. The constructor parses the range bounds once. show builds fresh
 * wheels each time from the current showSpecificTime and loop settings, so those setters take
 * effect only on the next call to show. Changing the year or month recomputes the number of days.
 * The confirm button rebuilds a Calendar from the wheels, clamps it into the range and passes it
 * to the handler.
 */
package cn.zenmedor.ipad.ui.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 滚轮式的日期时间选择：年、月、日、时、分五个滚轮，可选范围是构造时给的起止时间（格式 yyyy-MM-dd HH:mm）。
 * showSpecificTime(false) 只选年月日；setIsLoop 决定滚轮到头后是否循环。点"确定"把选中的时间按同样的格式交给 ResultHandler，
 * 超出范围的取最近的端点。
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * The same pattern parses the inputs and formats the result, so the handler receives text in
     * the form it was given.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private boolean showSpecificTime = true;
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // A null or unparsable start falls back to the epoch, and a null or unparsable end to the
        // current moment, so both bounds are always set.
        startCalendar.setTime(parse(startDate, new Date(0)));
        endCalendar.setTime(parse(endDate, new Date()));
    }

    public void showSpecificTime(boolean show) {
        this.showSpecificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    /**
     * 打开选择框，滚轮停在 time 上（解析不了时停在当前时间）。
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time, new Date()));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The year wheel spans only the years of the range. The other wheels show their full
        // spans, and the range itself is enforced on confirm.
        final NumberPicker year = picker(layout, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        final NumberPicker month = picker(layout, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day count comes from the initially selected month, for example 30 for an April date.
        // The listener below updates it when the year or month changes.
        final NumberPicker day = picker(layout, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = picker(layout, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = picker(layout, 0, 59, selected.get(Calendar.MINUTE));
        hour.setVisibility(showSpecificTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(showSpecificTime ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Builds the first day of the chosen month to read its length; February of a leap
                // year gives 29. If the day wheel sits above the new maximum, NumberPicker moves
                // it down to it.
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar result = Calendar.getInstance();
                        // clear zeroes the seconds and milliseconds, so the result compares with
                        // the bounds on whole minutes.
                        result.clear();
                        // Hidden hour and minute wheels count as midnight. In date-only mode,
                        // picking the start day with a start time after midnight therefore gives
                        // the start time itself. Likewise, if the start is mid-month and the
                        // wheels show the first, the start is returned.
                        result.set(year.getValue(), month.getValue() - 1, day.getValue(),
                                showSpecificTime ? hour.getValue() : 0, showSpecificTime ? minute.getValue() : 0);
                        if (result.before(startCalendar)) {
                            result.setTime(startCalendar.getTime());
                        } else if (result.after(endCalendar)) {
                            result.setTime(endCalendar.getTime());
                        }
                        if (handler != null) {
                            handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(result.getTime()));
                        }
                    }
                })
                .show();
    }

    private NumberPicker picker(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        // max is raised to min when the bounds are reversed, and the value is clamped into that
        // span. A start year after the end year gives a one-year wheel.
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(min, Math.min(value, Math.max(min, max))));
        // Wrapping follows setIsLoop as it stood when show was called.
        picker.setWrapSelectorWheel(loop);
        // Zero width with weight 1 shares the row equally among the visible wheels. Wheels set to
        // GONE take no share.
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static Date parse(String time, Date fallback) {
        try {
            // A null input throws NullPointerException, which is caught just like an unparsable
            // string, so the caller always gets the fallback.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }
}
