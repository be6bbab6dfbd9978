/*
 * Renders each attendance record as a card: the class name, who launched it and when, the class
 * size, an attendance rate and five per-status counts. Each count is wrapped in a font tag and
 * passed through Html.fromHtml, so only the number is colored and the label keeps the default
 * color.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.adapter;

import android.text.Html;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceRecord;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceRecordAdapter extends BaseQuickAdapter<AttendanceRecord, BaseViewHolder> {

  public AttendanceRecordAdapter(List<AttendanceRecord> data) {
    super(R.layout.item_manage_attendance_record, data);
    setLoadMoreView(new AppLoadMoreView());
  }

  /**
   * The rate is proportion times 100 cast to int, so it is truncated, not rounded: 0.857 gives
   * 85.7, which is shown as 85%. A null member shows the literal "null" as the launcher's name.
   */
  @Override
  protected void convert(BaseViewHolder helper, AttendanceRecord attendanceRecord) {
    ((TextView) helper.getView(R.id.tv_course_name)).setText(attendanceRecord.className);
    ((TextView) helper.getView(R.id.tv_launch_user)).setText(String.format("%s 于 %s 发起点名", attendanceRecord.member == null ? "null" : attendanceRecord.member.trueName, Formatter.formatDate_HH_mm(attendanceRecord.createTime)));
    ((TextView) helper.getView(R.id.tv_numbers)).setText(String.format("班级总人数: %s", attendanceRecord.totalNum));

    ((TextView) helper.getView(R.id.tv_rate)).setText(String.format("正确出勤率: %s%s", (int) (attendanceRecord.proportion * 100.0F), "%"));

    // The same pattern repeats for each count below; the absent and early-leave counts share the
    // same red.
    String normalNumber = String.format("正常: <font color='#46B82E'>%s</font>", attendanceRecord.normalNum);
    ((TextView) helper.getView(R.id.tv_normal_number)).setText(Html.fromHtml(normalNumber));

    String lateNumber = String.format("迟到: <font color='#FB6F00'>%s</font>", attendanceRecord.lateNum);
    ((TextView) helper.getView(R.id.tv_late_number)).setText(Html.fromHtml(lateNumber));

    String leaveNumber = String.format("请假: <font color='#3984FF'>%s</font>", attendanceRecord.leaveNum);
    ((TextView) helper.getView(R.id.tv_leave_number)).setText(Html.fromHtml(leaveNumber));

    String absentNumber = String.format("旷课: <font color='#FF1133'>%s</font>", attendanceRecord.absentNum);
    ((TextView) helper.getView(R.id.tv_absent_number)).setText(Html.fromHtml(absentNumber));

    String earlyNumber = String.format("早退: <font color='#FF1133'>%s</font>", attendanceRecord.earlyNum);
    ((TextView) helper.getView(R.id.tv_early_number)).setText(Html.fromHtml(earlyNumber));
  }
}
