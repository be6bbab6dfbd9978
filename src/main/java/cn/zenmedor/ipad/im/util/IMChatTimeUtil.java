/*
 * Turns timestamps into chat labels by comparing calendar days. The time and now are each cut back
 * to local midnight, and the day difference picks the today, yesterday, same-year or full-date
 * format. Message and conversation times arrive in seconds and are multiplied by 1000 here, while
 * formatTime takes milliseconds directly.
 */
package cn.zenmedor.ipad.im.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天里的时间文字。消息和会话的时间是秒，请假单等内容里的时间是毫秒
 */
public class IMChatTimeUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * 聊天记录中的时间行：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String getChatTimeStr(long timeStamp) {
        // Zero or a negative value means there is no time and yields an empty string.
        if (timeStamp <= 0) return "";
        Calendar time = calendar(timeStamp * 1000);
        Calendar now = Calendar.getInstance();
        // Whole calendar days, not elapsed time: a message at 23:50 yesterday viewed at 00:10
        // today gives 1 after only 20 minutes, so it shows as 昨天 23:50.
        int days = daysBetween(time, now);
        if (days == 0) {
            return format(time, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(time, "HH:mm");
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(time, "MM-dd HH:mm");
        }
        return format(time, DEFAULT_PATTERN);
    }

    /**
     * 会话列表里最后一条消息的时间：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，更早 "yyyy-MM-dd"；没有时间时为空
     */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp <= 0) return "";
        Calendar time = calendar(timeStamp * 1000);
        Calendar now = Calendar.getInstance();
        int days = daysBetween(time, now);
        if (days == 0) {
            return format(time, "HH:mm");
        } else if (days == 1) {
            return "昨天";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(time, "MM-dd");
        }
        return format(time, "yyyy-MM-dd");
    }

    /**
     * 毫秒时间按 pattern 格式化，pattern 为空时用 "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /**
     * 两个时间相隔的自然日数（from 在 to 之前为正）
     */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar a = startOfDay(from), b = startOfDay(to);
        // Dividing by a day in milliseconds and rounding absorbs daylight-saving shifts, so a 23-
        // or 25-hour gap between midnights still counts as 1.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }

    private static Calendar startOfDay(Calendar calendar) {
        // Cloned so that the caller's Calendar is left unchanged.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
