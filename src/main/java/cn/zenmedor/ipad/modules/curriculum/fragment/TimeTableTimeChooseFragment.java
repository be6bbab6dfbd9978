/*
 * Time picker dialog. initView gives two NumberPickers the ranges 0–23 and 0–59 and starts them at
 * the passed time. Confirm formats the picked values as two-digit HH:mm. The begin/end flag and
 * the row position from newInstance come back untouched, so the host activity knows which field of
 * which row to update.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialogFragmentMVP;

import java.util.Locale;

/**选择一节课的开始或结束时间（HH:mm）的弹框，结果连同行的位置交给宿主页面
 */
public class TimeTableTimeChooseFragment extends BaseDialogFragmentMVP {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.np_hour)
    NumberPicker npHour;
    @Bind(R.id.np_minute)
    NumberPicker npMinute;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    /**
     * Set in onAttach only when the activity implements ConfirmListener; otherwise confirm just
     * closes.
     */
    ConfirmListener confirmListener;

    public interface ConfirmListener {
        /**
         * adapterPosition is the position passed to newInstance, and time is always five
         * characters, HH:mm.
         */
        void onClickComplete(boolean isBeginTime, String time, int adapterPosition);
    }

    /**
     * @param curTime 当前的时间 HH:mm，空时从 08:00 开始选
     */
    public static TimeTableTimeChooseFragment newInstance(boolean isBeginTime, String curTime, int position) {
        TimeTableTimeChooseFragment fragment = new TimeTableTimeChooseFragment();
        Bundle args = new Bundle();
        args.putBoolean("isBeginTime", isBeginTime);
        args.putString("curTime", curTime);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_table_time_choose;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfirmListener) {
            confirmListener = (ConfirmListener) context;
        }
    }

    @Override
    protected void initView() {
        // The title follows the isBeginTime flag: start time or end time.
        tvTitle.setText(getArguments().getBoolean("isBeginTime") ? "开始时间" : "结束时间");
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        // Defaults to 08:00, kept when curTime is empty or not in H:mm or HH:mm form.
        int hour = 8;
        int minute = 0;
        String curTime = getArguments().getString("curTime");
        // The regex protects parseInt. "9:30" and "09:30" pass, while "9.30" or "9:3" keep 08:00.
        if (!TextUtils.isEmpty(curTime) && curTime.matches("\\d{1,2}:\\d{2}")) {
            // Example: "13:05" splits into 13 and 5.
            String[] parts = curTime.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        }
        // Ranges are set above before these values, so the values are not clamped to a picker's
        // default range.
        npHour.setValue(hour);
        npMinute.setValue(minute);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (confirmListener != null) {
                    // The fixed locale keeps plain digits, and %02d pads, so hour 9 and minute 5
                    // become "09:05".
                    String time = String.format(Locale.CHINA, "%02d:%02d", npHour.getValue(), npMinute.getValue());
                    confirmListener.onClickComplete(getArguments().getBoolean("isBeginTime"), time, getArguments().getInt("position"));
                }
                // Dismisses even when no listener is set.
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
