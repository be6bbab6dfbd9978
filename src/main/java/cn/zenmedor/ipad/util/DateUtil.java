/*
 * Static helpers that convert between epoch milliseconds, epoch seconds, Date or Calendar objects,
 * and text in many fixed patterns. Every method builds its own SimpleDateFormat or Calendar per
 * call, so calls share no formatter state and only the two constants are shared. The string
 * parsers catch any exception, print the stack trace and return 0 or null, so callers must check
 * for that fallback. Apart from the two GMT formatters, results follow the device's default time
 * zone.
 */
package cn.zenmedor.ipad.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class DateUtil {
	/**
	 * Pattern used by the no-argument getCurrentTime.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Seconds in one day: 24 * 60 * 60 = 86400.
	 */
	private static final long TIME_DAY = 24 * 60 * 60;

	/**
	 * 将秒级时间戳按指定格式转换为字符串
	 * 
	 * @param timestamp
	 *            秒
	 * @param formats
	 * @return
	 */
	public static String formatUnixDate(String timestamp, String formats) {
		// Input is in seconds, so it is scaled to milliseconds, e.g. "1486720800" becomes
		// 1486720800000; non-numeric text throws NumberFormatException to the caller.
		Long timestamp1 = Long.parseLong(timestamp) * 1000;
		return new SimpleDateFormat(formats).format(new java.util.Date(timestamp1));
	}

	/**
	 * 获取当前日期字符串
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		return getCurrentTime(DATE_FORMAT);
	}

	/**
	 * 获取当前日期long型
	 * 
	 * @return
	 */
	public static long getLongTime() {
		return System.currentTimeMillis();
	}

	/**
	 * 获取xFormate格式的日期字符串
	 * 
	 * @param xFormate
	 *            格式
	 * @return
	 */
	public static String getCurrentTime(String xFormate) {
		Date date = new Date();
		return (new SimpleDateFormat(xFormate, Locale.getDefault())).format(date);
	}

	/**
	 * Uses the same pattern as getRfc822DateFormat; Locale.US keeps day and month names in English
	 * and the GMT zone makes the output independent of the device zone.
	 */
	public static String getISO8601Time(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		sdf.setTimeZone(new SimpleTimeZone(0, "GMT"));
		return sdf.format(date);
	}

	/**
	 * A new formatter is returned on every call, so each caller owns its instance.
	 */
	public static DateFormat getRfc822DateFormat() {
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		sdf.setTimeZone(new SimpleTimeZone(0, "GMT"));
		return sdf;
	}

	/**
	 * 格式化日期
	 * 
	 * @param time
	 * @return
	 */
	public static String fromatDate(long time) {
		String format = "";
		// The calendar first captures today's year, month, day and millis, and is only then moved
		// to the given time, so the "now" values must be read before setTime.
		Calendar pre = Calendar.getInstance();
		int nyear = pre.get(Calendar.YEAR);
		int nmoth = pre.get(Calendar.MONTH);
		int nday = pre.get(Calendar.DAY_OF_MONTH);
		long ntime = pre.getTimeInMillis();
		pre.setTime(new Date(time));
		int year = pre.get(Calendar.YEAR);
		int month = pre.get(Calendar.MONTH);
		int day = pre.get(Calendar.DAY_OF_MONTH);
		// Same local day gives "HH:mm" (e.g. "08:15"); another day in the current year gives
		// "MM-dd" on every inner branch; a different year gives only the year followed by 年.
		if (year == nyear) {
			if (month == nmoth) {
				if (day == nday) {
					format = new SimpleDateFormat("HH:mm").format(pre.getTime());
				} else {
					int n = nday - day;
					if (n == 1) {
						format = new SimpleDateFormat("MM-dd").format(pre.getTime());
					} else {
						format = new SimpleDateFormat("MM-dd").format(pre.getTime());
					}
				}
			} else {
				// Absolute gap in milliseconds between now and the given time; both branches below
				// produce the same "MM-dd" text.
				long n = Math.abs(ntime - time);

				if (n < TIME_DAY) {
					format = new SimpleDateFormat("MM-dd").format(pre.getTime());
				} else {
					format = new SimpleDateFormat("MM-dd").format(pre.getTime());
				}
			}
		} else {
			format = new SimpleDateFormat("yyyy年").format(pre.getTime());
		}

		return format;
	}

	/**
	 * @param time
	 *            秒
	 * @return 2017-02-10 18:00
	 */
	public static String formatDateYMDHM_s(long time) {
		/**
		 * time 为秒，此处转为毫秒
		 */
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time * 1000L);
	}

	/**
	 * 根据时间戳返回格式化日期
	 * 
	 * @param when
	 * @param format
	 *            日期格式
	 * @return
	 */
	public static String formatDate(long when, String format) {
		// Zero or negative timestamps yield an empty string instead of a formatted epoch date.
		if (when <= 0) {
			return "";
		}
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(when));
	}

	/**
	 * 根据时间戳返回人性化格式化日期
	 * 
	 * @param when
	 * @return
	 */
	public static String formatDate(long when) {
		if (when <= 0) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		// Age in milliseconds; a future timestamp makes this negative.
		long offset = System.currentTimeMillis() - when;
		// Under 59 minutes (3,540,000 ms) gives relative text: 150,000 ms truncates to 2 and
		// prints "2分钟前", and anything under one minute, including future times, prints "刚刚".
		if (offset < 59 * 60 * 1000) {
			long min = offset / 1000 / 60;
			if (min <= 0) {
				return "刚刚";
			} else {
				return String.format("%s%s", min, "分钟前");
			}
		} else {
			// Ages of 59 minutes or more fall back to the absolute "yyyy-MM-dd HH:mm" form.
			return format.format(new Date(when));
		}
	}

	/**
	 * 获取指定时间的起始时间
	 * 
	 * @param date
	 * @return
	 */
	public static Date getDayStart(Date date) {
		// Clears the time fields in the default zone, so the result is local midnight of the same
		// calendar day.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * 根据年月日返回Date
	 * 
	 * @param year
	 * @param month
	 *            0-11
	 * @param day
	 * @return
	 */
	public static Date getDate(int year, int month, int day) {
		// The calendar starts at the current instant, so the current hour, minute, second and
		// millisecond carry over; a lenient calendar rolls out-of-range values, e.g. month 1 with
		// day 30 lands in the following month.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);
		return cal.getTime();
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDate(Date date) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		return dateformat.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getHoure(Date date) {
		SimpleDateFormat pi = new SimpleDateFormat("HH:mm");
		return pi.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getNextDay() {
		Date date = new Date();
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		// Calendar.add rolls over month and year ends, so the last day of a month yields the 1st
		// of the next.
		cal.add(Calendar.DATE, 1);// +1今天的时间+1天
		Date tomorrow = cal.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		return sdf.format(tomorrow);
	}

	/**
	 * 格式时间
	 * 
	 * @return 2015-12-07 13:32
	 */
	public static long getLongDate(String time) {
		long date = 0;
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		try {
			// Parses "yyyy-MM-dd HH:mm" as local time; DateFormat.parse reads only a leading
			// match, so trailing seconds are ignored, and any failure leaves the result at 0.
			date = simpleDataFormat.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;

	}

	/**
	 * 格式时间
	 * 
	 * @return 2015-12-07
	 */
	public static long getLongDateMMDD(String time) {
		long date = 0;
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			// Date-only input, so the result is local midnight of that day, or 0 on failure.
			date = simpleDataFormat.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;

	}

	@SuppressLint("SimpleDateFormat")
	public static long getLongDay(String time) {
		long date = 0;
		// Same parse as getLongDate but with the default locale.
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			date = simpleDataFormat.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;

	}

	/**
	 * 格式时间
	 * 
	 * @param time
	 *            yyyy-MM-dd HH:mm
	 * @return
	 */
	public static long getLongTime(String time) {
		long date = 0;
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		try {
			date = simpleDataFormat.parse(time).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;

	}

	/**
	 * @param timel
	 *            HH:mm
	 * @return
	 */
	public static long getLongHHMMTime(String timel) {
		long date = 0;
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		try {
			// Only hour and minute are given, so the date fields fall on the epoch day: "10:04" is
			// 36,240,000 ms after local midnight, which in a UTC+8 zone returns 36,240,000 -
			// 28,800,000 = 7,440,000.
			date = simpleDataFormat.parse(timel).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;

	}

	/**
	 * @param differCount
	 *            HH:mm
	 * @return
	 */
	public static long getHhTime(String differCount) {
		long date = 0;
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		// Same conversion as getLongHHMMTime.
		try {
			date = simpleDataFormat.parse(differCount).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return date;

	}

	/**
	 * @param time
	 * @return 10-26 16:40
	 */
	public static String getCurTime(long time) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		// Drops the year and keeps month, day, hour and minute in the default zone.
		return simpleDataFormat.format(new Date(time));

	}

	/**
	 * HH:mm
	 * 
	 * @param time
	 * @return 10:04
	 */
	public static String getCurHHmm(long time) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		return simpleDataFormat.format(new Date(time));

	}

	/**
	 * @param when
	 *            时间戳
	 * @return yyyy-MM-dd HH:mm
	 */
	public static String getFullTimeFormat(long when) {
		// Zero or negative timestamps yield an empty string.
		if (when <= 0) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(when));
	}

	/**
	 * @param when
	 * @return 2016年12月17日
	 */
	public static String getYYMMDD(long when) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		return format.format(new Date(when));
	}

	/**
	 * @param when
	 * @return 2017-01-17
	 */
	public static String getYYMMDDh(long when) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return format.format(new Date(when));
	}

	/**
	 * @param time
	 * @return 01月03日
	 */
	public static String getCuontTime(long time) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
		return simpleDataFormat.format(new Date(time));

	}

	public static String getEndTime(long time) {
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
		return simpleDataFormat.format(new Date(time));

	}

	@SuppressLint("SimpleDateFormat")
	public static String MMDDHHMM(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

			// Input must start with "yyyy-MM-dd HH:mm"; a parse failure returns null.
			long date = simpleDataFormat.parse(time).getTime();

			SimpleDateFormat mimute = new SimpleDateFormat("MM-dd HH:mm");
			// DateFormat.format accepts a Number and treats it as epoch milliseconds, so the
			// parsed long can be passed directly.
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	public static String MMDDHHMMss(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

			// Input needs seconds ("yyyy-MM-dd HH:mm:ss"); the output keeps only year, month and
			// day with Chinese unit characters.
			long date = simpleDataFormat.parse(time).getTime();

			SimpleDateFormat mimute = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	public static String MMDDHHMMss1(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

			long date = simpleDataFormat.parse(time).getTime();

			// Keeps only the time of day, including seconds.
			SimpleDateFormat mimute = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 2017年02月
	 * 
	 * @param time
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String YYMM(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

			long date = simpleDataFormat.parse(time).getTime();

			// Reduces a full timestamp string to year and month; null on failure.
			SimpleDateFormat mimute = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 2016-02 转为 2016年02月
	 * 
	 * @param time
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String YYMMo(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

			// "yyyy-MM" parses to local midnight on the 1st of that month, and only year and month
			// are printed again.
			long date = simpleDataFormat.parse(time).getTime();
			SimpleDateFormat mimute = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 10
	 * 
	 * @param time
	 * @return
	 */

	@SuppressLint("SimpleDateFormat")
	public static String DD(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			long date = simpleDataFormat.parse(time).getTime();

			// Two-digit day of month, e.g. "07"; null if the input lacks the seconds field.
			SimpleDateFormat mimute = new SimpleDateFormat("dd");
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 格式时间
	 * 
	 * @return HH:mm
	 */
	@SuppressLint("SimpleDateFormat")
	public static String HHmm(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			long date = simpleDataFormat.parse(time).getTime();

			SimpleDateFormat mimute = new SimpleDateFormat("HH:mm");
			// Keeps hour and minute of a "yyyy-MM-dd HH:mm:ss" string.
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * 格式时间
	 * 
	 * @return 2015-12-07
	 */
	@SuppressLint("SimpleDateFormat")
	public static String YYMMDD(String time) {

		try {
			SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			// Unlike the other string converters, the input here has no seconds field.
			long date = simpleDataFormat.parse(time).getTime();

			SimpleDateFormat mimute = new SimpleDateFormat("yyyy-MM-dd");
			return mimute.format(date);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

	public static long dateToLong(Date date) {
		// A null date throws NullPointerException.
		return date.getTime();
	}

	/**
	 * secondTime 秒
	 */
	public static String getStringTime(int secondTime) {
		// E.g. 3725 s gives 1 h, 2 min, 5 s and "01:02:05"; hours do not wrap at 24, so 90000 s
		// gives "25:00:00".
		int hour = secondTime / 3600;
		int minute = secondTime % 3600 / 60;
		int second = secondTime % 60;
		return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * 返回 时分 time为秒
	 * 
	 * @param time
	 * @return
	 */
	public static String getHourMin(int time) {
		int hour = time / 3600;
		int minute = time % 3600 / 60;
		int second = time % 60;
		// Seconds are truncated away: 3725 s gives "01:02".
		return String.format(Locale.CHINA, "%02d:%02d", hour, minute);
	}

	/**
	 * Parses "yyyy-MM-dd" and returns the weekday index from getWeekOfDay (0 = Sunday to 6 =
	 * Saturday); unlike most helpers here it lets ParseException reach the caller.
	 */
	public static int dateToStamp(String s) throws ParseException {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = simpleDateFormat.parse(s);
		return getWeekOfDay(date);
	}

	public static String formatDate(java.util.Date date) {
		// Full local timestamp with seconds in 24-hour form.
		return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)).format(date);
	}

	/**
	 * Same relative-time rules as formatDate(long).
	 */
	public static String formatDatefull(long when) {
		if (when <= 0) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		long offset = System.currentTimeMillis() - when;
		if (offset < 59 * 60 * 1000) {
			long min = offset / 1000 / 60;
			if (min <= 0) {
				return "刚刚";
			} else {
				return String.format("%s%s", min, "分钟前");
			}
		} else {
			return format.format(new Date(when));
		}
	}

	public static String getWeekOfDate(Date dt) {
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		// A null date leaves the calendar at the current time, giving today's weekday.
		if (dt != null) {
			cal.setTime(dt);
		}
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes the array
		// from 0 to 6.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return weekDays[w];
	}

//	返回 数字  从星期天开始
	public static int getWeekOfDay(Date dt) {
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		if (dt != null) {
			cal.setTime(dt);
		}
		// Same index as getWeekOfDate, returned as a number instead of a label.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return w;
	}

	/**
	 * 日期换算周
	 * @param datetime
	 */
	public static int dateToWeek(String datetime) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// setFirstDayOfWeek does not change the values DAY_OF_WEEK reports, so the remap below is
		// what makes Monday first.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		try {
			// If parsing fails, the calendar keeps the current time, so the result is today's
			// weekday rather than an error value.
			cal.setTime(f.parse(datetime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int week = cal.get(Calendar.DAY_OF_WEEK) - 1;// 注:默认星期天为开始
		// Maps Monday to Saturday onto 1 to 6, and Sunday (DAY_OF_WEEK 1, minus one gives 0) onto
		// 7.
		if (week > 0) {
			return week;
		} else {
			return 7;
		}
	}

	/**
	 * 时间戳转换日期
	 * 
	 * @param ms
	 * @return
	 */
	public static String timeStamp2Date(String ms, String format) {
		// Missing input, including the literal text "null", yields an empty string; unlike
		// formatUnixDate, the value here is in milliseconds.
		if (ms == null || ms.isEmpty() || ms.equals("null")) {
			return "";
		}
		if (format == null || format.isEmpty()) {
			format = "yyyy-MM-dd";
		}
		// Non-numeric text throws NumberFormatException from Long.valueOf.
		return new SimpleDateFormat(format).format(new Date(Long.valueOf(ms)));
	}

	/**
	 * 求 startTime 之后 week 周的时间
	 * 
	 * @param startTime
	 * @param week
	 * @return
	 */
	public static long getNextDate(long startTime, int week) {
		Calendar instance = Calendar.getInstance();
		instance.setTime(new Date(startTime));
		// Adds 7 * week calendar days in the local zone, so wall-clock time is kept across
		// daylight-saving shifts; a negative week moves backwards.
		instance.add(Calendar.DATE, 7 * week);
		long timeInMillis = instance.getTimeInMillis();
		timeInMillis = instance.getTimeInMillis();
		return timeInMillis;

	}

	/**
	 * 判断当期时间区间包不包含 first second
	 * 
	 * @param now
	 * @param first
	 * @param second
	 * @return true 包含
	 */

	public static boolean isEffectiveDate(Date now, Date first, Date second) {
		// Exact equality with either bound counts as inside, making the range inclusive; a null
		// argument throws NullPointerException.
		if (now.getTime() == first.getTime() || now.getTime() == second.getTime()) {
			return true;
		}

		Calendar date = Calendar.getInstance();
		date.setTime(now);

		Calendar begin = Calendar.getInstance();
		begin.setTime(first);

		Calendar end = Calendar.getInstance();
		end.setTime(second);

		// Otherwise the instant must lie strictly between the bounds, so if first is after second
		// only an exact match returns true.
		if (date.after(begin) && date.before(end)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断两个日期是否为同一天
	 * 
	 * @param date
	 * @param sdate
	 * @return true 是
	 */
	public static boolean isSameDate(Date date, Date sdate) {
		Calendar date1 = Calendar.getInstance();
		date1.setTime(date);

		Calendar date2 = Calendar.getInstance();
		date2.setTime(sdate);

		// Comparison uses the default zone, so 00:05 and 23:50 on the same local day match; each
		// later check short-circuits on the earlier one.
		boolean isSameYear = date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR);
		boolean isSameMonth = isSameYear && date1.get(Calendar.MONTH) == date2.get(Calendar.MONTH);
		boolean isSameDate = isSameMonth && date1.get(Calendar.DAY_OF_MONTH) == date2.get(Calendar.DAY_OF_MONTH);

		return isSameDate;
	}

	/**
	 * 判断 time2 时间是否在time1 之后
	 * 
	 * @param time1
	 * @param time2
	 * @return true 在之后，解析失败时也为 true
	 */
	public static boolean isAfterTime(String time1, String time2) {
		try {
			// Both times parse onto the same epoch day, so only time of day is compared: "23:00"
			// then "01:00" gives false, equal times give false, and a parse failure falls through
			// to true.
			SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
			Date atime1 = fmt.parse(time1);
			Date atime2 = fmt.parse(time2);
			return atime2.getTime() > atime1.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 获取明年今天之后两天再加一周的时间
	 * 
	 * @return
	 */
	public static Date isNextYear() {
		Calendar calendar = new GregorianCalendar();
		Date date = new Date();
		calendar.setTime(date);
		// The year is added before the days, so a leap day first clamps to the 28th; the total
		// shift is one year plus nine days.
		calendar.add(Calendar.YEAR, 1);// 把年加1，就是明年的今天
		calendar.add(Calendar.DATE, 1);// 明天
		calendar.add(Calendar.DATE, 1);// 后天
		calendar.add(Calendar.WEEK_OF_MONTH, 1);// 一周后

		return calendar.getTime();
	}

	/**
	 * 返回前几个月和后几个月的今天
	 * 
	 * @param time
	 *            2016年08月
	 * @param months
	 *            为负是前几个月
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static Calendar getPreMonth(String time, int months) {
		// Parsing "yyyy年MM月" gives local midnight on the 1st, so the result is the 1st of the
		// shifted month; month 1 shifted by -1 rolls back to December of the previous year, and a
		// parse failure returns null.
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月");
		try {
			java.util.Date date = f.parse(time);
			Calendar cl = Calendar.getInstance();
			cl.setTime(date);
			cl.add(Calendar.MONTH, months);
			return cl;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	public static Calendar getNextMonth(String time, int months) {
		// Same computation as getPreMonth; a positive count moves forward.
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月");
		try {
			java.util.Date date = f.parse(time);
			Calendar cl = Calendar.getInstance();
			cl.setTime(date);
			cl.add(Calendar.MONTH, months);
			return cl;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getMonthStr(Date date) {
		// Produces the same "yyyy年MM月" pattern that getPreMonth and getNextMonth parse, so their
		// results can be fed back in.
		SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月");
		return f.format(date);
	}

}
