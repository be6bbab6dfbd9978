/*
 * Lets the user pick a start and end time for saving a live session's recording, then submits that
 * range. Each time view opens a minute-precision picker whose callback stores the chosen Date and
 * shows it. The confirm button validates both dates and sends them through the presenter, which
 * reports back through onAddLiveRecordResult or errorData. Leaving the screen, by the not-save
 * button or the back key, first passes through a confirmation dialog.
 */
package cn.zenmedor.ipad.live.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.live.presentation.presenter.LivePlaybackSavePresenter;
import cn.zenmedor.ipad.live.presentation.viewfeatures.LivePlaybackSaveView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LivePlaybackSaveActivity extends BaseCompatActivity<LivePlaybackSavePresenter> implements LivePlaybackSaveView {
    @Bind(R.id.tv_start_time)
    AppTextView tvStartTime;
    @Bind(R.id.tv_end_time)
    AppTextView tvEndTime;


    /**
     * Set from the launching Intent; startDate and endDate stay null until the user picks each
     * one, which submitSave checks before sending.
     */
    int liveHomeId;
    Date startDate;
    Date endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_playback_save;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mPresenter = new LivePlaybackSavePresenter(this);
        // A missing "liveHomeId" extra leaves the ID at 0, and that value is still passed to the
        // presenter unchanged.
        liveHomeId = getIntent().getIntExtra("liveHomeId", 0);
    }

    @OnClick({R.id.tb_not_save, R.id.tb_sure, R.id.tv_end_time, R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                chooseStartTime();
                break;
            case R.id.tv_end_time:
                chooseEndTime();
                break;
            case R.id.tb_not_save:
                // Goes through the overridden onBackPressed, so this button shows the same
                // confirmation dialog as the back key.
                onBackPressed();
                break;
            case R.id.tb_sure:
                submitSave();
                break;
        }
    }

    private void chooseStartTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startDate = date;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                tvStartTime.setText(simpleDateFormat.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .build();
        // The picker always opens on the current time, not on an earlier choice for the same
        // field.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void chooseEndTime() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endDate = date;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                tvEndTime.setText(simpleDateFormat.format(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void submitSave() {
        if (startDate == null) {
            showToast("请选择开始时间!");
            return;
        }
        if (endDate == null) {
            showToast("请选择结束时间!");
            return;
        }
        long startTimeMillis = startDate.getTime();
        long endTimeMillis = endDate.getTime();
        // The end must be strictly after the start: picking 10:00 for both gives equal millis and
        // is rejected, as is any end earlier than the start.
        if (endTimeMillis <= startTimeMillis) {
            showToast("请选择正确的时间区间!");
            return;
        }
        // The loading dialog is shown before the request. The result or errorData hides it again.
        showDefaultDialog();
        // The request uses a format with seconds, unlike the minute-only text shown in the two
        // views.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        mPresenter.addLiveRecord(liveHomeId, simpleDateFormat.format(startDate), simpleDateFormat.format(endDate), null);
    }

    @Override
    public void onBackPressed() {
        // Leaving is only possible from the negative button; the positive button has no listener
        // and just dismisses the dialog, keeping the user on this screen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定放弃此次直播的回播保存吗?如果放弃,那么本次直播记录将不会保留!");
        alertDialog.setPositiveButton("取消", null);
        alertDialog.setNegativeButton("放弃保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass method directly, since calling onBackPressed here would
                // show this dialog again.
                LivePlaybackSaveActivity.super.onBackPressed();
            }
        });
        alertDialog.show();
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        hideDefaultDialog();
    }

    @Override
    public void onAddLiveRecordResult(boolean success, String errorMessage) {
        hideDefaultDialog();
        if (success) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("提示");
            // On success a non-empty message from the presenter replaces the default text, and
            // pressing the dialog's button finishes the activity.
            alertDialog.setMessage(TextUtils.isEmpty(errorMessage) ? "提交成功,请稍候查看!" : errorMessage)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        } else {
            // On failure the screen stays open, so the user can change the times and submit again.
            showToast(errorMessage);
        }
    }
}
