/*
 * Converts between epoch-millisecond values, Date objects and date strings in several fixed
 * patterns, and turns a timestamp into a short label relative to now for display. Every method is
 * static and builds its own Calendar or SimpleDateFormat per call, so no formatter state is shared
 * between calls. Parsing methods swallow errors: the long-returning ones give 0 and the
 * string-returning ones give null when the input doesn't match. Calendars and formatters use the
 * device's default time zone.
 */
package com.hyphenate.easeui.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Default pattern for the no-argument getCurrentTime, giving year, month and day joined by
     * hyphens.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Holds 86400, the number of seconds in a day.
     */
    private static final long TIME_DAY = 24 * 60 * 60;

    public static String formatUnixDate(String unixDate, String format) {
        // The input is taken as whole seconds since the epoch and scaled to milliseconds, e.g.
        // "1500000000" becomes 1500000000000 ms. A non-numeric or null string makes Long.parseLong
        // throw NumberFormatException, which is not caught here.
        Long datetime = Long.parseLong(unixDate) * 1000;
        return new SimpleDateFormat(format).format(new Date(datetime));
    }

    public static String getCurrentTime() {
        return getCurrentTime(DATE_FORMAT);
    }

    /**
     * 获取系统时间
     *
     * @return
     */
    public static long getLongTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获得当前日期
     *
     * @return
     */
    public static String getCurrentTime(String format) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format,
                Locale.getDefault());
        return sdf.format(date);
    }


    /**
     * @return formated time
     */
    public static String fromatDate(long time) {
        // The current year, month and day are read first because the same Calendar is then moved
        // to the given time; reading them afterwards would compare that time with itself.
        SimpleDateFormat dateformat;
        Calendar calendar = Calendar.getInstance();
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH);
        int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        long cur_time = calendar.getTimeInMillis();

        calendar.setTime(new Date(time));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Result by case: the same day gives hours and minutes such as 14:05, any other day in the
        // current year gives month and day such as 03-07, and any other year gives only the year
        // followed by 年.
        if (year == cur_year) {
            if (month == cur_month) {
                if (day == cur_day) {
                    dateformat = new SimpleDateFormat("HH:mm");
                } else if ((cur_day - day == 1)) {
                    dateformat = new SimpleDateFormat("MM-dd");
                } else {
                    dateformat = new SimpleDateFormat("MM-dd");
                }
            } else {
                if (Math.abs(cur_time - time) < TIME_DAY) {
                    dateformat = new SimpleDateFormat("MM-dd");
                } else {
                    dateformat = new SimpleDateFormat("MM-dd");
                }
            }
        } else {
            dateformat = new SimpleDateFormat("yyyy年");
        }
        // calendar now holds the given time, so this formats that moment, not the current one.
        return dateformat.format(calendar.getTime());
    }


    public static String formatDate(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        String dateStr = "";
        Calendar calendar = Calendar.getInstance();
        int cur_year = calendar.get(Calendar.YEAR);
        int cur_month = calendar.get(Calendar.MONTH);
        int cur_day = calendar.get(Calendar.DAY_OF_MONTH);
        int cur_hour = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.setTime(new Date(time));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (year == cur_year) {
            if (month == cur_month) {
                if (day == cur_day) {
                    // Compares clock-hour numbers, not elapsed time: at 14:59 a time of 14:01
                    // gives "刚刚", while at 15:01 a time of 14:59 gives "1小时前". Math.abs makes a
                    // later time on the same day read the same way as an earlier one.
                    if(cur_hour ==hour){
                        dateStr = "刚刚";
                    }else{
                        dateStr = Math.abs(cur_hour - hour) + "小时前";
                    }
                } else {
                    // Any day other than today, in any year, falls back to month and day, e.g.
                    // "03-07", with no year shown.
                    dateStr = dateFormat.format(new Date(time));
                }
            } else {
                dateStr = dateFormat.format(new Date(time));
            }
        } else {
            dateStr = dateFormat.format(new Date(time));
        }
        return dateStr;
    }

    public static Date getDayStart(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Clears the time fields in the default time zone, so the result is midnight at the start
        // of the same day.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * 获得指定年月日的日期对象
     */
    public static Date getDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Month is zero-based as Calendar expects, so 0 means January. Hour, minute, second and
        // millisecond are not reset and keep their values from the moment of the call.
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        return c.getTime();
    }

    public static String getDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String getHoure(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    /**
     * 得到明天时间
     *
     * @return
     */
    public static String getNextDay() {
        Date date = new Date();// 取时间
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add carries over month and year boundaries, so the last day of a month yields
        // the first day of the next.
        calendar.add(Calendar.DATE, 1);// 把日期往后增加一天.整数往后推,负数往前移动
        date = calendar.getTime(); // 这个时间就是日期往后推一天的结果
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static long getLongDate(String curTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timeStart = 0;
        try {
            // The pattern stops at minutes; DateFormat.parse(String) reads only a leading match,
            // so trailing text such as ":30" is ignored. Any failure, including a null or
            // malformed string, is caught and 0 is returned.
            timeStart = sdf.parse(curTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStart;

    }

    /**
     * 返回日点
     */
    @SuppressLint("SimpleDateFormat")
    public static long getLongDay(String curTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timeStart = 0;
        try {
            // Same parse as getLongDate, with 0 on failure; the result keeps the input's hour and
            // minute rather than moving to the start of the day.
            timeStart = sdf.parse(curTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStart;
    }

    public static long getLongTime(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timeStart = 0;
        try {
            // Like getLongDate: minute precision, and 0 when timeStr doesn't begin with the
            // pattern.
            timeStart = sdf.parse(timeStr).getTime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStart;
    }

    public static String getCurTime(long cuurTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        // 将对long型的时间转长成字符型的时间
        Date date = new Date(cuurTime);
        return sdf.format(date);
    }

    public static String getFullTimeFormat(long timeVal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 将对long型的时间转长成字符型的时间
        Date date = new Date(timeVal);
        return sdf.format(date);
    }

    public static String getYYMMDD(long timeVal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // 将对long型的时间转长成字符型的时间
        Date date = new Date(timeVal);
        return sdf.format(date);
    }

    public static String getCuontTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // 将对long型的时间转长成字符型的时间
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String getEndTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // 将对long型的时间转长成字符型的时间
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 时间转化成具体几点
     */
    public static String MMDDHHMM(String time) {
        String s = null;
        try {
            // Turns "yyyy-MM-dd HH:mm" input into "MM-dd HH:mm" output; on a parse failure the
            // exception is printed and null is returned.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);

            long d = date.getTime();
            // DateFormat.format(Object) accepts a Number as milliseconds, so passing the Long is
            // the same as passing the Date.
            s = new SimpleDateFormat("MM-dd HH:mm")
                    .format(Long.valueOf(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String MMDDHHMMss(String time) {
        String s = null;
        try {
            // Expects input with seconds; the output keeps only year, month and day in the 年月日
            // form. A string without the seconds part fails to parse and gives null.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long d = date.getTime();
            s = new SimpleDateFormat("yyyy年MM月dd日")
                    .format(Long.valueOf(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String MMDDHHMMss1(String time) {
        String s = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long d = date.getTime();
            // Keeps only the time of day, seconds included.
            s = new SimpleDateFormat("HH:mm:ss")
                    .format(Long.valueOf(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String YYMM(String time) {
        String s = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long d = date.getTime();
            s = new SimpleDateFormat("yyyy年MM月")
                    .format(Long.valueOf(d));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String YYMMo(String time) {
        String s = null;
        try {
            // Unlike YYMM, the input here is only year and month, so the parsed day defaults to
            // the first.
            Date date = new SimpleDateFormat("yyyy-MM").parse(time);
            long d = date.getTime();
            s = new SimpleDateFormat("yyyy年MM月")
                    .format(Long.valueOf(d));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return s;
    }

    public static String DD(String time) {
        String s = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long d = date.getTime();
            // Yields the two-digit day of the month, e.g. "07".
            s = new SimpleDateFormat("dd")
                    .format(Long.valueOf(d));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return s;
    }

    public static String HHmm(String time) {
        String s = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            long d = date.getTime();
            s = new SimpleDateFormat("HH:mm")
                    .format(Long.valueOf(d));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return s;
    }

    public static String YYMMDD(String time) {
        String s = null;
        try {
            // The input needs hours and minutes; they are parsed and then dropped from the output.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
            long d = date.getTime();
            s = new SimpleDateFormat("yyyy-MM-dd")
                    .format(Long.valueOf(d));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return s;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }
}
