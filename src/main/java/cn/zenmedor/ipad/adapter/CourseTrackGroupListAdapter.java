/*
 * Binds one row per course-track group: a styled date header and an inner four-column grid that
 * shows the group's course tracks through CourseTrackListGridAdapter. The header text is built
 * once per group and cached on the group object. The grid's layout manager and adapter are rebuilt
 * on every bind.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrackGroup;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseTrackGroupListAdapter extends BaseQuickAdapter<CourseTrackGroup, BaseViewHolder> {

    /**
     * One 5dp spacing decoration, converted to pixels with the application context and shared by
     * every inner grid.
     */
    private SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(BasicApplication.getContext(), 5));

    public CourseTrackGroupListAdapter(Context mContext, List<CourseTrackGroup> list) {
        super(R.layout.item_course_track_group_list, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseTrackGroup entity) {
        holder.setText(R.id.tv_time, timeSpannable(entity));

        RecyclerView recyclerView = holder.getView(R.id.recycler_view_grid);
        // Removing before adding keeps exactly one decoration on a recycled RecyclerView; adding
        // alone would stack more spacing on each rebind.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        // Stops the inner grid from taking part in nested scrolling with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(layoutManager);
        CourseTrackListGridAdapter gridAdapter = new CourseTrackListGridAdapter(mContext, entity.getCourseTrackList());
        recyclerView.setAdapter(gridAdapter);
    }

    private SpannableString timeSpannable(CourseTrackGroup courseTrackGroup){
        if (courseTrackGroup.spannableString!=null)return courseTrackGroup.spannableString;
        SpannableString spannableString = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(courseTrackGroup.getGroupTime()));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int tDay = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.setTime(new Date(System.currentTimeMillis()));
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowTDay = calendar.get(Calendar.DAY_OF_YEAR);

        // An hour before 12 gives 上午, so 11:59 is 上午 and 12:00 is 下午.
        String timeQuantum = "";// 上午 下午
        if (hour < 12) {
            timeQuantum = "上午";
        } else {
            timeQuantum = "下午";
        }

        // The length of 今天 or 昨天, the only characters styled in those two cases.
        int endNumber = 2;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String showTime = sdf.format(new Date(courseTrackGroup.getGroupTime()));
        if (year == nowYear && month == nowMonth && day == nowDay) {
            // Gives, for example, 今天 下午 · followed by the four-digit year and 年.
            spannableString = new SpannableString("今天" + " " + timeQuantum + " · " + year + "年");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, endNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, endNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (year == nowYear && month == nowMonth && nowTDay-tDay==1 ) {
            spannableString = new SpannableString("昨天" + " " + timeQuantum + " · " + year + "年");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, endNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, endNumber, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Here only the day digits are styled; e.g. day 12, month 4 gives 124月 上午 · …年 with 12
            // bold and at 20dp.
            String end = String.valueOf(day);
            spannableString = new SpannableString(String.valueOf(day) + String.valueOf(month) + "月" + " " + timeQuantum + " · " + year + "年");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, end.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Cached on the group so later binds reuse it, even after the current date moves on.
        courseTrackGroup.spannableString =spannableString;
        return spannableString;
    }
}
