package com.bravaren.lingyang.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text of the app. Record dates use the date pickers' form "yyyy年MM月dd日" (the
 * record filters match it as a prefix), server times come as "yyyy-MM-dd HH:mm:ss", and list
 * times are shown relative to today ("今天", "昨天", else the date). Parse failures give 0.
 */
public class DateUtil {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "2024年01月05日 08:30:00" */
    public static long parseChineseDateTime(String text) {
        return parse("yyyy年MM月dd日 HH:mm:ss", text);
    }

    public static String formatDateTimeChinese(long time) {
        return format("yyyy年MM月dd日 HH:mm:ss", time);
    }

    /** "2024-01-05 08:30:00", the server's time text. */
    public static long parseDateTime(String text) {
        return parse("yyyy-MM-dd HH:mm:ss", text);
    }

    /** "20240105083000", for file names. */
    public static String formatCompactTimestamp(long time) {
        return format("yyyyMMddHHmmss", time);
    }

    /** 0 when time is today, 1 when yesterday, else -1. */
    private static int daysAgo(long time) {
        long day = startOfDay(time).getTimeInMillis();
        Calendar c = startOfDay(System.currentTimeMillis());
        for (int i = 0; i < 2; i++, c.add(Calendar.DAY_OF_MONTH, -1)) {
            if (c.getTimeInMillis() == day) return i;
        }
        return -1;
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** "今天", "昨天" or "2024-01-05". */
    public static String formatRelativeDay(long time) {
        int days = daysAgo(time);
        if (days == 0) return "今天";
        if (days == 1) return "昨天";
        return format("yyyy-MM-dd", time);
    }

    /** "今天 08:30", "昨天 08:30" or "2024-01-05 08:30". */
    public static String formatDayAndTime(long time) {
        return formatRelativeDay(time) + " " + format("HH:mm", time);
    }

    /** "08:30" for today, else as formatRelativeDay. */
    public static String formatTimeOrDay(long time) {
        return daysAgo(time) == 0 ? format("HH:mm", time) : formatRelativeDay(time);
    }

    /** Time of day with the given separator: (t, ":") gives "08:30". */
    public static String formatTime(long time, String separator) {
        return format("HH", time) + separator + format("mm", time);
    }

    /** Seconds as "5秒", "2分5秒" or "1时2分5秒", like CallLog2.getShowDuration. */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0) return h + "时" + m + "分" + s + "秒";
        if (m > 0) return m + "分" + s + "秒";
        return s + "秒";
    }

    /** Seconds as "mm:ss": 125 gives "02:05". */
    public static String formatMinutesSeconds(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "yyyyMM" of now, the form Calllogs95Fragment shows for a month. */
    public static String getCurrentYearMonth() {
        return format("yyyyMM", System.currentTimeMillis());
    }

    private static Date monthStart(int monthsBack) {
        Calendar c = startOfDay(System.currentTimeMillis());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsBack);
        return c.getTime();
    }

    public static Date getCurrentMonthStart() {
        return monthStart(0);
    }

    public static Date getPreviousMonthStart() {
        return monthStart(1);
    }

    public static Date getTwoMonthsAgoStart() {
        return monthStart(2);
    }
}
