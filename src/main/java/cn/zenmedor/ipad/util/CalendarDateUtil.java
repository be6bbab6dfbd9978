/*
 * Date helpers built on a fresh SimpleDateFormat per call with Locale.CHINA. It uses four
 * patterns: month "yyyy年MM月", day "yyyy年MM月dd日", "yyyy-MM-dd" and time "HH:mm". Parse failures are
 * caught and printed; parsers then return null, and comparisons return 0, the same value they use
 * for equal inputs. Calendar arithmetic uses the default time zone, and Calendar.add carries over
 * month and year boundaries.
 */
package cn.zenmedor.ipad.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarDateUtil {

    /**
     * Formats only the year and month with the month pattern; day and time are dropped.
     */
    public String getMonthStr(Date date) {
        SimpleDateFormat formatMonth = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        return formatMonth.format(date);
    }


    /**
     * Reverses getMonthStr. The parsed Date is the first day of that month at midnight in the
     * default time zone, or null if the text does not fit the month pattern.
     */
    public Date str2Date(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        try {
            return sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes only the day part as "yyyy-MM-dd"; the time of day is not included.
     */
    public static String getLongDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    /***
     * 得到上个月
     * @param strMonth
     * @param num
     * @return
     */
    public Calendar getPreMonth(String strMonth, int num) {
        // The direction comes only from the sign of num, since num is added as given: -1 moves
        // back one month, and Calendar.add carries into the year, so month one minus one becomes
        // month twelve of the previous year. Returns null if strMonth is not in the month pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(strMonth);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MONTH, num);
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    /***
     * 得到下个月
     * @param strMonth
     * @param num
     * @return
     */
    public Calendar getNextMonth(String strMonth,int num) {
        // Same steps as getPreMonth; num 1 moves one month forward, and month twelve plus one
        // becomes month one of the next year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(strMonth);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MONTH, num);
            return c;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 比较两个日期的先后：date1在后返回-1，date1在前返回1，相同返回0
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int compareDate(String date1, String date2) {
        // Inputs must follow the day pattern. Unparsable text also returns 0, so the caller cannot
        // tell a failure from two equal dates.
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2后");
                return -1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2前");
                return 1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 比较两个时间的先后：date1在后返回-1，date1在前返回1，相同返回0
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int compareTime(String date1, String date2) {
        // Both values are parsed onto the same base day, so only the time of day is compared:
        // "09:30" against "10:00" returns 1.
        DateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2后");
                return -1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2前");
                return 1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断目标时间是否在 开始时间 和 结束时间 之间
     *
     * @param nowTime   目标时间
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Endpoints are checked first because Calendar.after and before are strict; together the
        // two checks make the range inclusive at both ends.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将指定格式的字符串解析为日期
     *
     * @param str
     * @return
     */
    public static Date getDate(String str) {
        // Expects the day pattern; returns null for any other text.
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        try {
            return df.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 返回下一天的日期
     *
     * @param date
     * @return
     */
    public static String getNextDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Adds one day, rolling over into the next month or year as needed, and formats the result
        // with the day pattern.
        c.add(Calendar.DAY_OF_MONTH, +1);
        date = c.getTime();
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return df.format(date);
    }


    /**
     * 返回前一天的日期
     *
     * @param date
     * @return
     */
    public static String getPreDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Subtracts one day, rolling back across month and year boundaries, with the same output
        // pattern as getNextDay.
        c.add(Calendar.DAY_OF_MONTH, -1);
        date = c.getTime();
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return df.format(date);
    }


    /**
     * 判断两个日期是否是同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDate(Date date1, Date date2) {
        // Compares year, month and day-of-month in the default time zone, so the time of day is
        // ignored.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = (cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR));
        boolean isSameMonth = isSameYear
                && (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
        boolean isSameDate = isSameMonth
                && (cal1.get(Calendar.DAY_OF_MONTH) == cal2
                .get(Calendar.DAY_OF_MONTH));

        return isSameDate;
    }

    /**
     * Returns whole days from start to end, negative when end comes first. Both texts use the day
     * pattern. For day 1 and day 3 of the same month the difference is 2 × 86400000 ms, and
     * dividing by 86400000 gives 2; the int division truncates toward zero.
     */
    public static int getDateInterval(String startDateText, String endDateText) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

        int result = 0;

        Date date1 = null;
        try {
            date1 = simpleDateFormat.parse(startDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = null;
        try {
            date2 = simpleDateFormat.parse(endDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //转化成日历
        GregorianCalendar gregorianCalendar1 = new GregorianCalendar();
        GregorianCalendar gregorianCalendar2 = new GregorianCalendar();

        gregorianCalendar1.setTime(date1);
        gregorianCalendar2.setTime(date2);

        //86400000 一天的毫秒数 24 * 60 * 60 * 1000
        result = (int) ((gregorianCalendar2.getTimeInMillis() - gregorianCalendar1.getTimeInMillis()) / (24 * 60 * 60 * 1000));
        return result;
    }


    /**
     * 根据起始日期获取日期段
     *
     * @param firstDay
     * @param interval
     * @return
     */
    public static List<String> getDateList(String firstDay, int interval, Date date) {

        // The list has interval + 1 entries. The first entry comes from the date argument via
        // DateUtil.getDate, and the rest are the interval days after firstDay in "yyyy-MM-dd".
        // firstDay itself is not added. For example, interval 2 gives the date argument's text,
        // then firstDay + 1 and firstDay + 2. firstDay must be in the day pattern for getDate to
        // parse it.
        Calendar instance = Calendar.getInstance();
        Date starDate = getDate(firstDay);
        instance.setTime(starDate);

        List<String> datesList = new ArrayList<>();
        datesList.add(DateUtil.getDate(date));
        for (int i = 0; i < interval; i++) {

            instance.add(Calendar.DAY_OF_MONTH, +1);
            // The date parameter is reused as the loop value, so the caller's value shapes only
            // the first entry.
            date = instance.getTime();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//设置日期格式
            datesList.add(df.format(date));
        }
        return datesList;
    }

}
