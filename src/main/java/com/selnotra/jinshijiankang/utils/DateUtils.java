/*
 * Converts between the server's date forms and the "yyyy-MM-dd" day shown on screens. It also
 * formats large counts, parses durations and builds month ranges. Every parse and format goes
 * through format(), which creates a new SimpleDateFormat on each call, so no formatter instance is
 * shared between threads.
 */
package com.selnotra.jinshijiankang.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the server writes them ("yyyy-MM-dd HH:mm:ss" or milliseconds) and as screens show them ("yyyy-MM-dd"). */
public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Locale.CHINA fixes the digits and the calendar used, whatever the device's locale is.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String formatDate(long millis) {
        return format(DAY).format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return format(DAY).format(date);
    }

    /** The day of a server date, given in milliseconds or as "yyyy-MM-dd[ HH:mm:ss]"; "" for none. */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // An all-digit string is taken as epoch milliseconds.
        if (TextUtils.isDigitsOnly(date)) {
            return formatDate(Long.parseLong(date));
        }
        // A "yyyy-MM-dd HH:mm:ss" string of 19 characters is cut to its first 10. Anything of 10
        // characters or fewer is returned unchecked.
        return date.length() > DAY.length() ? date.substring(0, DAY.length()) : date;
    }

    /** A count, with ten thousand and more shown as "1.2万"; anything not a number as it is. */
    public static String formatCount(String count) {
        if (TextUtils.isEmpty(count) || !TextUtils.isDigitsOnly(count) || Long.parseLong(count) < 10000) {
            return count;
        }
        // 12345 gives 1.2345, shown as "1.2万"; 19999 rounds up to "2.0万".
        return String.format(Locale.CHINA, "%.1f万", Long.parseLong(count) / 10000.0);
    }

    /** Seconds in a duration written "HH:mm:ss" or "mm:ss"; 0 for none. */
    public static int parseDuration(String duration) {
        int seconds = 0;
        if (!TextUtils.isEmpty(duration)) {
            // Each part multiplies the total so far by 60. "01:02:03" gives (1*60+2)*60+3 = 3723,
            // and "02:30" gives 150.
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        }
        return seconds;
    }

    public static String getCurrentDate() {
        return formatDate(new Date());
    }

    /** The month ("05") of a date written "yyyy-MM...". */
    public static String getMonth(String date) {
        // Takes characters 5 and 6, right after "yyyy-", so the string must be at least 7
        // characters long.
        return date.substring(5, 7);
    }

    /** The first moment (start) or the last second of a month, as "yyyy-MM-dd HH:mm:ss". */
    public static String getMonthTime(int year, int month, boolean start) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so the start is midnight on the 1st.
        calendar.clear();
        // Calendar months count from 0, so month 1 is index 0.
        calendar.set(year, month - 1, 1);
        if (!start) {
            // One month later is midnight on the next month's 1st. One second back is 23:59:59 on
            // this month's last day, whatever the month's length.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.SECOND, -1);
        }
        return format(DAY_TIME).format(calendar.getTime());
    }

    /** Whole seconds from nowMillis to an end written "yyyy-MM-dd HH:mm:ss" (negative once past). */
    public static long getRemainSeconds(String end, long nowMillis) {
        try {
            // Division truncates toward zero: 1500 ms left gives 1, and 1500 ms past gives -1. An
            // unparsable end gives 0.
            return (format(DAY_TIME).parse(end).getTime() - nowMillis) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The day written "yyyy-MM-dd" as a Calendar; today when it can't be read. */
    public static Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the calendar keeps the current date and time, not midnight.
            calendar.setTime(format(DAY).parse(date));
        } catch (ParseException e) {
            // keeps today
        }
        return calendar;
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
