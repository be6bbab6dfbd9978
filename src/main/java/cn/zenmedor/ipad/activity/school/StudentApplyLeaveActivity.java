/*
 * Shows a leave-request form. The start and end times live in two millisecond fields that
 * initData, the picker callback and submitApply all read or write. Tapping either time card opens
 * a date-and-time picker seeded with that field's value, then stores the picked value and
 * re-renders the label. The toolbar check item runs submitApply. It validates the times, the
 * reason and the member, builds a readable duration, and sends everything through SchoolHelper.
 * The screen closes only when the response's "result" is "success".
 */
package cn.zenmedor.ipad.activity.school;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.ui.dialog.DatePickerDialog;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Date;

public class StudentApplyLeaveActivity extends BasicActivity {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.activity_student_apply_leave) LinearLayout activityStudentApplyLeave;
  @Bind(R.id.tv_start_time) TextView tvStartTime;
  @Bind(R.id.tv_end_time) TextView tvEndTime;
  @Bind(R.id.et_name) EditText etName;
  @Bind(R.id.et_desc) EditText etDesc;
  /**
   * Epoch milliseconds of the chosen leave start; submitApply treats 0 as "not chosen".
   */
  private long startTime;
  private long endTime;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_student_apply_leave);
    initToolbar(toolbar, false, true, "请假申请");
  }

  @Override protected void initData() {
    super.initData();
    etName.setHint(member.getTrueName());
    startTime = System.currentTimeMillis();
    // The default end is 86,400,000 ms (24 hours) after now, so an untouched form already holds a
    // one-day leave that passes the order check in submitApply.
    endTime = startTime + (24 * 60 * 60 * 1000);
    String startTimeString = DataCompareUtil.getDateTimeString(new Date(startTime), "yyyy-MM-dd HH:mm");
    String endTimeString = DataCompareUtil.getDateTimeString(new Date(endTime), "yyyy-MM-dd HH:mm");
    tvStartTime.setText(startTimeString);
    tvEndTime.setText(endTimeString);
  }

  /**
   * Routes each card to switchTime with its own label and current value.
   */
  @OnClick({ R.id.cardView_start_time, R.id.cardView_end_time })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.cardView_start_time:
        switchTime(tvStartTime, startTime);
        break;
      case R.id.cardView_end_time:
        switchTime(tvEndTime, endTime);
        break;
    }
  }

  @SuppressLint("DefaultLocale")
  private void switchTime(final TextView textView, long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), new DatePickerDialog.OnDateSetListener() {
      @Override public void onDateSet(DatePicker view, TimePicker timePicker, int year, int month, int dayOfMonth, int hour, int minute) {
        // Calendar months are zero-based, hence month + 1. Fields are not zero-padded, so hour 9
        // and minute 5 give "9:5". The label is rebuilt from the parsed millis, so it still shows
        // the padded "yyyy-MM-dd HH:mm" form.
        String dateTime = String.format("%d-%d-%d %d:%d", year, month + 1, dayOfMonth, hour, minute);
        if (textView == tvStartTime) {
          startTime = DateUtil.getLongDay(dateTime);
          textView.setText(DataCompareUtil.getDateTimeString(new Date(startTime), "yyyy-MM-dd HH:mm"));
        } else if (textView == tvEndTime) {
          endTime = DateUtil.getLongDay(dateTime);
          textView.setText(DataCompareUtil.getDateTimeString(new Date(endTime), "yyyy-MM-dd HH:mm"));
        }
      }
    });
    datePickerDialog.show();
  }

  private void submitApply() {
    // initData sets both fields to non-zero values, so this branch fires only if a picker result
    // stored 0.
    if (startTime == 0 || endTime == 0) {
      ToastUtil.showToast(this, "同学,你还没有选择时间哦!");
      return;
    }
    LogUtil.e("submitApply:", "startTime:" + startTime + ",endTime:" + endTime + ",currentTime:" + System.currentTimeMillis());
    // Equal times also fail, so a leave must end strictly after it starts.
    if (endTime - startTime <= 0) {
      ToastUtil.showToast(this, "同学,时间不对,请不到假哦!");
      return;
    }
    // The difference is truncated to whole hours. For example, 5,400,000 ms / 3,600,000 = 1.5,
    // which becomes 1 hour, and anything under an hour becomes 0.
    int hours = (int) (((endTime - startTime) * 1.0f) / (60 * 60 * 1000f));
    float days = (hours * 1.0f) / 24f;
    String between = "";
    // Fewer than 24 hours is shown in hours only, for example 23 becomes "23小时".
    if (days < 1) {
      between = hours + "小时";
    } else if (days >= 1) {
      // 50 hours gives 2 days and 50 % 24 = 2 hours, shown as "2天2小时".
      between = (int) days + "天" + (hours % 24) + "小时";
    }
    String reason = etDesc.getText().toString().trim();
    if (TextUtils.isEmpty(reason)) {
      ToastUtil.showToast(this, "请填写请假理由!");
      return;
    }
    // The null checks come first because comparing the role id with 2 unboxes it. Only role 2 may
    // submit.
    if (member == null || member.getId() == null || member.getClassId() == null || member.getRoleId() == null || member.getRoleId() != 2) {
      ToastUtil.showToast(this, "用户信息异常");
      return;
    }
    // An empty name field falls back to the member's true name, the same text initData shows as
    // the hint.
    String applicant = etName.getText().toString().trim();
    if (TextUtils.isEmpty(applicant)) applicant = member.getTrueName();
    // The duration text built above is sent alongside the raw start and end millis.
    SchoolHelper.submitApplyLeave(member, startTime, endTime, applicant, between, reason, 1, new StringHeaderCallback() {
      @Override public void onSuccess(Response<String> response) {
        if (response != null) {
          JSONObject responseJsonObject = JSONObject.parseObject(response.body());
          boolean result = responseJsonObject.containsKey("result");
          // containsKey short-circuits, so getString is only called when "result" is present. The
          // comparison ignores case.
          boolean is_succeed = result && responseJsonObject.getString("result").toLowerCase().equals("success");
          if (is_succeed) {
            ToastUtil.showToast(StudentApplyLeaveActivity.this, "提交申请成功!");
            finish();
          } else {
            // Any other reply keeps the form open and shows the server's "message" text.
            ToastUtil.showToast(StudentApplyLeaveActivity.this, responseJsonObject.getString("message"));
          }
        }
      }

      // Network or server failures show a fixed toast and leave the form open for another try.
      @Override public void onError(Response<String> response) {
        ToastUtil.showToast(StudentApplyLeaveActivity.this, "提交申请失败!");
        super.onError(response);
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // menu_check supplies the check item that onOptionsItemSelected turns into a submit.
    getMenuInflater().inflate(R.menu.menu_check, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_check) {
      // Submitting does not consume the event; super still handles the item afterwards.
      submitApply();
    }
    return super.onOptionsItemSelected(item);
  }
}
