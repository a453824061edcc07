package com.renneza.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with the app's patterns. Server times come as
 * "yyyy-MM-dd HH:mm:ss", sometimes with a 'T' between date and time.
 */
public class TimeUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    /** Compact, for file names. */
    public static final String dateFormatYMDHMS_f = "yyyyMMddHHmmss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatMD = "MM-dd";
    public static final String dateFormatHM = "HH:mm";

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    public static String getStringByFormat(Date date, String format) {
        return format(format).format(date);
    }

    public static String getStringByFormat(long milliseconds, String format) {
        return format(format).format(new Date(milliseconds));
    }

    /**
     * Reformats a server time, read with seconds, minutes or date only; null when it can't be
     * read.
     */
    public static String getStringByFormat(String strDate, String format) {
        if (strDate == null) {
            return null;
        }
        String text = strDate.replace('T', ' ');
        for (String pattern : new String[]{dateFormatYMDHMS, dateFormatYMDHM, dateFormatYMD}) {
            try {
                return format(format).format(format(pattern).parse(text));
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    /**
     * The date formatted as asked; callers pass a pattern without seconds.
     */
    public static String formatDateNoSecond(Date date, String format) {
        return getStringByFormat(date, format);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDay() {
        return getCurrentDate(dateFormatYMDHMS);
    }

    /**
     * Today's midnight in epoch milliseconds.
     */
    public static long getFirstTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The date read with the pattern, in epoch milliseconds; 0 when it can't be read.
     */
    public static long getDatelongMills(String format, String date) {
        try {
            return format(format).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Compares two times to the minute ("yyyy-MM-dd HH:mm", seconds ignored): 1 when the first is
     * later, -1 when earlier, 0 when equal or unreadable.
     */
    public static int compare_date(String date1, String date2) {
        try {
            SimpleDateFormat df = format(dateFormatYMDHM);
            long t1 = df.parse(date1).getTime();
            long t2 = df.parse(date2).getTime();
            return Long.compare(t1, t2);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
