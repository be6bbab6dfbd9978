/*
 * Fills each row of an Attendance list. A row shows a section label for today's or other checks,
 * the creation time, the group name, and a state tag based on whether endTime is still ahead of
 * now. The label compares both the row's and the previous row's creation day with today, so it
 * depends on the order of getData().
 */
package cn.zenmedor.ipad.modules.manage.attendance.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.manage.attendance.entity.Attendance;
import cn.zenmedor.ipad.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AttendanceProfileAdapter extends BaseQuickAdapter<Attendance, BaseViewHolder> {
    public AttendanceProfileAdapter(List<Attendance> attendances) {
        super(R.layout.item_manage_attendance_profile, attendances);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attendance item) {
        TextView tvIsToday = helper.getView(R.id.tv_is_today);
        long createTime = item.createTime;
        // The comparison uses the current clock at bind time, so a row re-bound after midnight can
        // change its label.
        boolean isSameDate = DateUtil.isSameDate(new Date(createTime), new Date(System.currentTimeMillis()));
        tvIsToday.setText(isSameDate ? "今日签到" : "其他");
        // indexOf returns the first element equal to item, and that position chooses which
        // previous row is compared.
        int index = getData().indexOf(item);
        // The first row always shows its label.
        if (index == 0) {
            tvIsToday.setVisibility(View.VISIBLE);
        } else {
            Attendance preAttendance = getData().get(index - 1);
            // The label shows only where the list turns from today to other. For rows [today,
            // today, yesterday], row 0 is visible, row 1 is hidden and row 2 is visible as other.
            // If the previous row is not today, the label is hidden.
            if (DateUtil.isSameDate(new Date(preAttendance.createTime), new Date(System.currentTimeMillis()))) {
                tvIsToday.setVisibility(isSameDate ? View.GONE : View.VISIBLE);
            } else {
                tvIsToday.setVisibility(View.GONE);
            }

        }
        TextView tvDate = helper.getView(R.id.tv_date);
        // Today's checks show a morning or afternoon word plus HH:mm; older checks show month, day
        // and time instead.
        if (isSameDate) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(createTime);
            //判断是上午还是下午(1:下午,0:上午)
            int aVoid = instance.get(Calendar.AM_PM);
            // HH is 24-hour, so an afternoon check reads as the afternoon word followed by 14:30,
            // not 2:30.
            String startTime = simpleDateFormat.format(new Date(createTime));
            tvDate.setText(String.format("%s %s", aVoid == 0 ? "上午" : "下午", startTime));
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            tvDate.setText(simpleDateFormat.format(new Date(createTime)));
        }
        helper.setText(R.id.tv_group_name, item.systemName);
        // A check counts as in progress while its endTime is later than now; an endTime five
        // minutes ahead gives the green tag.
        boolean isSign = item.endTime > System.currentTimeMillis();
        TextView tvState = helper.getView(R.id.tv_state);
        // Resource 0 clears the background, so a recycled row does not keep the green shape from
        // an earlier item.
        tvState.setBackgroundResource(isSign ? R.drawable.shape_radius150_solid_green_19ca32 : 0);
        tvState.setTextColor(isSign ? Color.WHITE : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGray747A88));
        // Finished checks show the stuNum count in place of the in-progress word.
        tvState.setText(isSign ? "进行中" : String.format("%s人已到", item.stuNum));
    }

}
