/*
 * Groups course-track rows under one time and computes the bounds of the morning, afternoon or
 * evening slot of that day that the time falls in.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.text.SpannableString;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseTrackGroup implements Serializable {
    /**
     * Epoch milliseconds; setGroupTime updates the slot limits at the same time.
     */
    private long groupTime;
    private long limitStartTime; //所在时段的开始时间
    private long limitEndTime;//所在时段的结束时间

    /**
     * Public display label, never set by this class.
     */
    public SpannableString spannableString;
    private List<CourseTrack> courseTrackList;

    public long getGroupTime() {
        return groupTime;
    }

    /**
     * The hour picks the slot: under 12 gives 00:00:00 to 11:59:59, 12 to 17 gives 12:00:00 to
     * 17:59:59, and later hours give 18:00:00 to 23:59:59. For an hour of 14 the limits become
     * that day's 12:00:00 and 17:59:59 in milliseconds. Calendar months start at 0, hence the +1.
     */
    public void setGroupTime(long groupTime) {
        this.groupTime = groupTime;
        Date date = new Date(groupTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int yearInt = calendar.get(Calendar.YEAR);
        int monthInt = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonthInt = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        String startTimeStr;
        String endTimeStr;
        if(currentHourOfDay >=0 && currentHourOfDay < 12){//上午
            startTimeStr = yearInt + "-" + monthInt + "-" + dayOfMonthInt+ " 00:00:00";
            endTimeStr = yearInt + "-" + monthInt + "-" + dayOfMonthInt+ " 11:59:59";
        }else if(currentHourOfDay >= 12 && currentHourOfDay < 18){//下午
            startTimeStr = yearInt + "-" + monthInt + "-" + dayOfMonthInt+ " 12:00:00";
            endTimeStr = yearInt + "-" + monthInt + "-" + dayOfMonthInt+ " 17:59:59";
        }else{//晚上
            startTimeStr = yearInt + "-" + monthInt + "-" + dayOfMonthInt+ " 18:00:00";
            endTimeStr = yearInt + "-" + monthInt + "-" + dayOfMonthInt+ " 23:59:59";
        }

        // Calendar and the formatter both use the default time zone, so the parsed bounds fall on
        // the same local day; on a parse failure, any limit not yet assigned keeps its older
        // value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date startDate = sdf.parse(startTimeStr);
            limitStartTime = startDate.getTime();
            Date endDate = sdf.parse(endTimeStr);
            limitEndTime = endDate.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public long getLimitStartTime() {
        return limitStartTime;
    }

    public long getLimitEndTime() {
        return limitEndTime;
    }

    public List<CourseTrack> getCourseTrackList() {
        return courseTrackList;
    }

    public void setCourseTrackList(List<CourseTrack> courseTrackList) {
        this.courseTrackList = courseTrackList;
    }

    @Override
    public String toString() {
        return "groupTime=" + groupTime + ",limitStartTime=" + limitStartTime + "limitEndTime=" + limitEndTime + "courseTrackListSize" + (courseTrackList == null ? 0 : courseTrackList.size());
    }
}
