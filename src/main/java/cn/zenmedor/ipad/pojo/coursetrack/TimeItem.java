/*
 * List row that stands for a time header. Setting its group time derives the bounds of the
 * morning, afternoon or evening bucket that contains it and builds the styled label text.
 * ItemTimeUtil compares those bounds to decide whether two entries belong under the same header,
 * and getItemType reports MultipleItem.TIME.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeItem implements ItemInterface {
    /**
     * Raw timestamp in milliseconds; set it through setGroupTime so the bounds and label stay in
     * step with it.
     */
    private long groupTime;
    /**
     * Both bounds are inclusive and lie on the same day; they stay 0 until setGroupTime parses
     * them successfully.
     */
    private long limitStartTime , limitEndTime;     //区间的时间 [small,big]
    /**
     * Label built by timeSpannable; it is public, so callers can also replace it directly.
     */
    public SpannableString spannableString;

    public SpannableString getSpannableString() {
        return spannableString;
    }

    public void setSpannableString(SpannableString spannableString) {
        this.spannableString = spannableString;
    }

    public long getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(long groupTime) {
        this.groupTime = groupTime;

        // Calendar uses the default time zone, as does the SimpleDateFormat below, so the bucket
        // string and its parsed milliseconds agree.
        Calendar limitCal = Calendar.getInstance();
        limitCal.setTime(new Date(groupTime));
        int year = limitCal.get(Calendar.YEAR);
        int month = limitCal.get(Calendar.MONTH) + 1;
        int day = limitCal.get(Calendar.DAY_OF_MONTH);
        int h = limitCal.get(Calendar.HOUR_OF_DAY);

        String start = null;
        String end = null;
        // Hours 0–11, 12–17 and 18–23 pick the bucket; for example, 14:30 gives 12:00:00 to
        // 17:59:59 of that day.
        if (h >= 0 && h < 12) {
            start = year + "-" + month + "-" + day + " 00:00:00";
            end = year + "-" + month + "-" + day + " 11:59:59";
        } else if (h >= 12 && h < 18) {
            start = year + "-" + month + "-" + day + " 12:00:00";
            end = year + "-" + month + "-" + day + " 17:59:59";
        } else {
            start = year + "-" + month + "-" + day + " 18:00:00";
            end = year + "-" + month + "-" + day + " 23:59:59";
        }
        // Month and day are written without zero padding; the parser still accepts the unpadded
        // numbers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            limitStartTime = sdf.parse(start).getTime();
            limitEndTime = sdf.parse(end).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置时间的显示样式
        timeSpannable(groupTime);
    }


    /**
     * Compares the stamp with the current clock, so the same item can get a different label on a
     * different day.
     */
    private SpannableString timeSpannable(long time) {
        Calendar stampCal = Calendar.getInstance();
        stampCal.setTime(new Date(time));
        int stampY = stampCal.get(Calendar.YEAR);
        int stampM = stampCal.get(Calendar.MONTH) + 1;
        int stampD = stampCal.get(Calendar.DAY_OF_MONTH);
        int stampDayOfYear = stampCal.get(Calendar.DAY_OF_YEAR);
        int stampH = stampCal.get(Calendar.HOUR_OF_DAY);

        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(new Date(System.currentTimeMillis()));
        int currentY = currentCal.get(Calendar.YEAR);
        int currentM = currentCal.get(Calendar.MONTH) + 1;
        int currentD = currentCal.get(Calendar.DAY_OF_MONTH);
        int currentDayOfYear = currentCal.get(Calendar.DAY_OF_YEAR);

        String am;
        // Hours before 12 read 上午 and all later hours read 下午; there is no separate word for
        // evening.
        if (stampH < 12) {
            am = "上午";
        } else {
            am = "下午";
        }

        SpannableString spStr = null;
        // Today and yesterday labels bold the first two characters and set them to 20dp; yesterday
        // requires the same year and a day-of-year exactly one less than today's.
        if (stampY == currentY && stampM == currentM && stampD == currentD) {
            spStr = new SpannableString("今天" + " " + am + " · " + stampY + "年");
            spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(20, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ((stampY == currentY && (currentDayOfYear - stampDayOfYear == 1))) {
            spStr = new SpannableString("昨天" + " " + am + " · " + stampY + "年");
            spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(20, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String day = String.valueOf(stampD);
            // Otherwise only the day digits are emphasised: the span covers one character for day
            // 5 and two for day 25.
            spStr = new SpannableString(day + String.valueOf(stampM) + "月" + " " + am + " · " + stampY + "年");
            spStr.setSpan(new StyleSpan(Typeface.BOLD), 0, day.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(20, true), 0, day.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //设置展示的样式
        setSpannableString(spStr);
        return spStr;
    }

    public long getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(long limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public long getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(long limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    /**
     * Marks this row as a time header for the multi-type adapter.
     */
    @Override
    public int getItemType() {
        return MultipleItem.TIME;
    }
}
