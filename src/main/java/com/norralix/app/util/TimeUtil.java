/*
 * Static date helpers that format the current time or a millisecond timestamp, parse strings,
 * build relative labels for posts and chats, and check the current local time against A-share
 * sessions. All of them use the device's default time zone. Parsing helpers return null, 0 or the
 * input unchanged instead of throwing, so callers always get something they can display from a bad
 * server string.
 */
package com.norralix.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：格式化、解析，以及 A 股交易时段的判断（本地时间）。
 */
public class TimeUtil {

    public static final String PATTERN1 = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN2 = "yyyy.MM.dd";
    public static final String PATTERN3 = "yyyy-MM-dd";
    public static final String PATTERN4 = "yyyyMMdd";
    /** 与 PATTERN4 相容：PATTERN4 的日期加 " HH:mm" */
    public static final String PATTERN5 = "yyyyMMdd HH:mm";
    public static final String PATTERN6 = "yyyy-MM-dd";
    public static final String PATTERN7 = "yyyy年MM月dd日";
    /** 与 PATTERN4 相容：PATTERN4 的日期加 "HHmm" */
    public static final String PATTERN8 = "yyyyMMddHHmm";
    public static final String PATTERN9 = "yyyy-MM-dd HH:mm";
    public static final String PATTERN12 = "MM-dd HH:mm";
    public static final String PATTERN13 = "yyyy-MM-dd HH:mm:ss";

    /**
     * 今天是否休市（节假日），休市时不算交易时间
     */
    public static boolean isHoliday = false;

    /**
     * A new formatter is made on every call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 当前时间，PATTERN1
     */
    public static String getTime() {
        return getTime(PATTERN1);
    }

    public static String getTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * 今天的日期，PATTERN3（yyyy-MM-dd）
     */
    public static String getDate() {
        return getDate(PATTERN3);
    }

    public static String getDate(String pattern) {
        return format(pattern).format(new Date());
    }

    public static String formatStr(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    /**
     * 把服务器的时间（PATTERN1）写成 pattern，解析不了时原样返回
     */
    public static String formatStr1(String date, String pattern) {
        return formatStr2(date, PATTERN1, pattern);
    }

    /**
     * 把 fromPattern 的时间写成 toPattern，解析不了时原样返回
     */
    public static String formatStr2(String date, String fromPattern, String toPattern) {
        Date parsed = getStringToDate(fromPattern, date);
        return parsed == null ? date : format(toPattern).format(parsed);
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date getStringToDate(String pattern, String date) {
        if (date == null) {
            return null;
        }
        try {
            // parse() reads only as much text as the pattern needs, so trailing text after a match
            // is accepted.
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 解析失败返回 0
     */
    public static long getStringToLong(String pattern, String date) {
        Date parsed = getStringToDate(pattern, date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * yyyyMMdd 的后一天，解析不了时原样返回
     */
    public static String getSpecifiedDayAfter(String day) {
        Date date = getStringToDate(PATTERN4, day);
        if (date == null) {
            return day;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over months and years, so the last day of a month gives the first day
        // of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(PATTERN4).format(calendar.getTime());
    }

    /**
     * date（按 pattern 解析）与时间戳 now 是否同一天
     */
    public static boolean isToday(String pattern, String date, long now) {
        Date parsed = getStringToDate(pattern, date);
        // Both sides are reduced to yyyyMMdd text in the default time zone, so only the calendar
        // day counts, not a 24-hour window. An unparseable date gives false.
        return parsed != null && format(PATTERN4).format(parsed).equals(formatStr(now, PATTERN4));
    }

    public static String getSystemTime(long time) {
        return formatStr(time, PATTERN1);
    }

    public static String getSystemTime(long time, String pattern) {
        return formatStr(time, pattern);
    }

    /**
     * 服务器时间（PATTERN1）写成 pattern
     */
    public static String getSystemTime(String date, String pattern) {
        return formatStr1(date, pattern);
    }

    /**
     * 发帖时间：一分钟内“刚刚”，一小时内“n分钟前”，今天内“n小时前”，更早按 pattern
     */
    public static String getStr(long time, String pattern) {
        // A time in the future gives a negative difference, so it also shows "刚刚".
        long diff = System.currentTimeMillis() - time;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Minutes are truncated, e.g. 119 seconds gives "1分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        // Past the first hour, a time on the same calendar day shows truncated hours, e.g. 150
        // minutes ago gives "2小时前". An earlier day falls through to the pattern.
        if (formatStr(time, PATTERN4).equals(getDate(PATTERN4))) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return formatStr(time, pattern);
    }

    /**
     * 会话时间（秒）：今天显示 HH:mm，昨天显示“昨天”，更早显示 MM-dd
     */
    public static String getTimeStr(long seconds) {
        // The input is in seconds, not milliseconds; zero or a negative value gives an empty
        // string.
        if (seconds <= 0) {
            return "";
        }
        long time = seconds * 1000;
        Calendar calendar = Calendar.getInstance();
        String today = format(PATTERN4).format(calendar.getTime());
        // Yesterday is worked out with Calendar, so month and year boundaries are handled.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = format(PATTERN4).format(calendar.getTime());
        String day = formatStr(time, PATTERN4);
        if (day.equals(today)) {
            return formatStr(time, "HH:mm");
        }
        if (day.equals(yesterday)) {
            return "昨天";
        }
        return formatStr(time, "MM-dd");
    }

    /**
     * Gives minutes since local midnight, e.g. 9:15 is 555.
     */
    private static int minuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static boolean isWeekend(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * 交易时段（含集合竞价）：工作日且非节假日的 9:15-11:30、13:00-15:00
     */
    public static boolean isTransactionTime() {
        return isTransactionTime(Calendar.getInstance());
    }

    /**
     * This overload takes the moment as a Calendar, so any time can be checked, not just now.
     */
    static boolean isTransactionTime(Calendar calendar) {
        if (isHoliday || isWeekend(calendar)) {
            return false;
        }
        int minute = minuteOfDay(calendar);
        // Both ends are inclusive: 555 (9:15) to 690 (11:30) and 780 (13:00) to 900 (15:00), so
        // 15:00 itself counts.
        return (minute >= 9 * 60 + 15 && minute <= 11 * 60 + 30) || (minute >= 13 * 60 && minute <= 15 * 60);
    }

    /**
     * 连续竞价时段，价格闪烁：工作日且非节假日的 9:30-11:30、13:00-15:00
     */
    public static boolean isTwinkleTime() {
        return isTwinkleTime(Calendar.getInstance());
    }

    static boolean isTwinkleTime(Calendar calendar) {
        if (isHoliday || isWeekend(calendar)) {
            return false;
        }
        int minute = minuteOfDay(calendar);
        // Unlike isTransactionTime, the upper ends are exclusive, so 11:30 and 15:00 fall outside,
        // and 9:15 to 9:29 is also excluded.
        return (minute >= 9 * 60 + 30 && minute < 11 * 60 + 30) || (minute >= 13 * 60 && minute < 15 * 60);
    }

    /**
     * 开盘前（9:30 之前），当天的榜单还没有数据
     */
    public static boolean isMorningTime() {
        // Ignores weekends and isHoliday and looks only at the clock: any time before minute 570
        // counts.
        return minuteOfDay(Calendar.getInstance()) < 9 * 60 + 30;
    }
}
