/*
 * Turns millisecond or second timestamps and durations into display strings: clock-style
 * durations, a relative minutes-ago or hours-ago label, and absolute dates in several fixed
 * patterns. Every date method builds a new SimpleDateFormat with Locale.CHINA on each call, so no
 * formatter is shared across threads, and dates are formatted in the device's default time zone.
 * Methods whose parameter is timeSeconds multiply it by 1000 first; the others take milliseconds.
 * On a formatting exception most of them return "00:00".
 */
package cn.zenmedor.ipad.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formatter {

    /**
     * 毫秒转化时分秒
     *
     * @param showHour 是否显示小时
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatDuration(long timeMillis, boolean showHour) {
        long minute = 0;
        // Zero, negative values, and any duration of a full day (86,400,000 ms) or more all give
        // "00:00".
        if (timeMillis <= 0 || timeMillis >= 24 * 60 * 60 * 1000) {
            return "00:00";
        } else {
            long second = timeMillis / 1000 % 60;
            // With showHour, minutes wrap at 60 because hours are printed separately; without it,
            // minutes keep counting past 60. For example, 3,723,000 ms gives "1:02:03" with
            // showHour and "62:03" without.
            if (showHour) {
                minute = timeMillis / 1000 / 60 % 60;
            } else {
                minute = timeMillis / 1000 / 60;
            }
            long hour = timeMillis / 1000 / 3600;
            StringBuilder sb = new StringBuilder();
            // The full name is needed because this class is itself named Formatter.
            java.util.Formatter formatter = new java.util.Formatter(sb, Locale.getDefault());

            // A duration under an hour drops the hour field even with showHour, so 125,000 ms
            // gives "02:05".
            if (showHour && hour > 0) {
                return formatter.format("%d:%02d:%02d", hour, minute, second).toString();
            } else {
                return formatter.format("%02d:%02d", minute, second).toString();
            }
        }
    }

    public static String formatDate_yyyy_MM_dd_hh_mm(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            // This is the age of the timestamp. Under one hour it is shown in whole minutes and
            // under a day in whole hours, truncated: 150,000 ms ago gives 2分钟前, and 7,500,000 ms
            // gives 2小时前. Anything older falls through to the absolute date.
            long showTime = System.currentTimeMillis() - timeMillis;
            if( showTime < (60 * 60 * 1000)) {
                return (long) (showTime * 1.0f / 60 / 1000) + "分钟前";
            } else if( showTime < (24 * 60 * 60 * 1000)) {
                return (long) (showTime * 1.0f / 60 / 60 / 1000) + "小时前";
            }
            return format.format(timeMillis);
        } catch (Exception e) {
            return "00:00";
        }
    }

    public static String formatDate_yyyy_MM_dd_hh_mm2(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            // DateFormat.format(Object) takes the autoboxed Long as epoch milliseconds.
            return format.format(timeMillis);
        } catch (Exception e) {
            return "00:00";
        }
    }

    /**
     * 时间戳转化 2015-09-30 11:12:01
     *
     * @param timeSeconds 秒数
     * @return
     */
    public static String formatDate_yyyy_mm_dd_hh_mm_ss(long timeSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Seconds become milliseconds before formatting, so 90 becomes 90,000.
        timeSeconds *= 1000;

        try {
            return format.format(timeSeconds);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * 时间戳转化 2015-09-30 11:12:01
     *
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatDate_yyyy_mm_dd_hh_mm_ss_millisecond(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * 时间戳转化 2010-12-12
     *
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatDate_yyyy_mm_dd(long timeMillis) {
        // Non-positive times, including an unset 0, give an empty string instead of the epoch
        // date.
        if (timeMillis <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatDate_mm_dd(long timeSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        // Like formatDate_yyyy_mm_dd_hh_mm_ss, this takes seconds, unlike formatDate_mm_dd2 and
        // formatDate_mm_dd3, which take milliseconds.
        timeSeconds *= 1000;

        try {
            return format.format(timeSeconds);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    public static String formatDate_mm_dd2(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);

        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    public static String formatDate_mm_dd3(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);

        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * 时间戳转化 2010/12/12
     *
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatDate_yyyy_mm_dd2(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * 时间戳转化 2010/12/12
     *
     * @param date Date
     * @return
     */
    public static String formatDate_yyyy_mm_dd2(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        try {
            // A null date throws here, and the catch returns the pattern text itself.
            return format.format(date.getTime());
        } catch (Exception e) {
            return "yyyy/MM/dd";
        }
    }

    /**
     * 时间戳转化 2015/08/10 12:20
     *
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatDate_yyyy_MM_dd_HH_mm(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * 时间戳转化 2015/08/10 12:20:20
     *
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatDate_yyyy_MM_dd_HH_mm2(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }

    /**
     * 时间戳转化 02:20
     *
     * @param timeMillis 毫秒
     * @return
     */
    public static String formatDate_HH_mm(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        try {
            return format.format(timeMillis);
        } catch (NumberFormatException e) {
            return "00:00";
        }
    }
}
