/*
 * A bottom-anchored dialog combining a date picker and a 24-hour time picker; getDate returns the
 * chosen moment as epoch milliseconds. The time is not read from the picker at the end. It is kept
 * in hourOfDay and minute, seeded from the current clock and updated by the time-change listener.
 * Cancel dismisses; confirm only forwards the click to viewClickListener.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class DateTimePickerDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.date_picker)
    DatePicker datePicker;
    @Bind(R.id.time_picker)
    TimePicker timePicker;

    private int hourOfDay;
    private int minute;

    public DateTimePickerDialog(Context context) {
        super(context);
        // The time picker is configured right after super, which relies on the base constructor
        // having already bound the views; a null timePicker here would throw.
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            DateTimePickerDialog.this.hourOfDay = hourOfDay;
            DateTimePickerDialog.this.minute = minute;
        });
        // The listener fires only on change, so without this seed an untouched picker would yield
        // 00:00. Seeding makes getDate return the time at construction instead.
        Calendar calendar = Calendar.getInstance();
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone. For example, month index 2, day 5 and
     * 9:05 become "<year>-03-5 09:05". A failure prints the stack trace and returns 0.
     */
    public long getDate() {
        int month = datePicker.getMonth() + 1;
        StringBuilder date = new StringBuilder()
                // Month is 0 based so add 1
                .append(datePicker.getYear()).append("-")
                .append(month >= 10 ? "" : 0)
                .append(month).append("-")
                .append(datePicker.getDayOfMonth())
                .append(" ")
                .append(hourOfDay > 10 ? "" : 0)
                .append(hourOfDay)
                .append(":")
                .append(minute > 10 ? "" : 0)
                .append(minute);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            return Objects.requireNonNull(sdf.parse(date.toString())).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setTitle(String title) {
        try {
            tvTitle.setText(title);
        } catch (Exception e) {
            //ignored
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_date_time_picker_normal1;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @OnClick({R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_cancel:
                this.dismiss();
                break;
            case R.id.tb_sure:
                if (viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
                break;
        }
    }
}
