/*
 * A bottom-anchored dialog for picking a calendar day, returned as epoch milliseconds. The init
 * overrides give BaseDialog the layout, gravity and animation style, and the @Bind fields receive
 * the views. Cancel closes the dialog. Confirm only forwards the click to viewClickListener,
 * leaving both dismissal and the getDate call to that listener.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class DatePickerDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.date_picker)
    DatePicker datePicker;

    public DatePickerDialog(Context context) {
        super(context);
    }

    /**
     * Builds a yyyy-MM-dd string and parses it in the default time zone, giving local midnight of
     * the chosen day. For example, month index 2 and day 5 become "<year>-03-5", and the dd field
     * still parses the single digit. A parse failure is printed and 0 is returned.
     */
    public long getDate() {
        int month = datePicker.getMonth() + 1;
        StringBuilder date = new StringBuilder()
                // Month is 0 based so add 1
                .append(datePicker.getYear()).append("-")
                .append(month >= 10 ? "" : 0)
                .append(month).append("-")
                .append(datePicker.getDayOfMonth());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return Objects.requireNonNull(sdf.parse(date.toString())).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Any exception, such as a null tvTitle, is swallowed, so setting a title never throws to the
     * caller.
     */
    public void setTitle(String title) {
        try {
            tvTitle.setText(title);
        } catch (Exception e) {
            //ignored
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_date_picker_normal1;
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
