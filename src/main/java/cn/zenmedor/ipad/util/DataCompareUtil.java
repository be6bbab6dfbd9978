/*
 * Formats a date with a pattern from the caller in the Chinese locale, and gives an empty string
 * for null.
 */
package cn.zenmedor.ipad.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DataCompareUtil {

    /**
     * 按 pattern（如 "yyyy-MM-dd HH:mm"）格式化，日期为空时返回 ""
     */
    public static String getDateTimeString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
