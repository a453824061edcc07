/*
 * Formats and parses dates against patterns given by the caller, using one SimpleDateFormat per
 * thread. Every method sets the pattern on that shared instance right before using it, because an
 * earlier call may have left a different one. A failed parse yields 0 milliseconds, which the
 * string-to-string conversion reads as a sign to return its input unchanged.
 */
package com.renneza.homepage.motion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class StepDateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance through
     * getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> SIMPLE_DATE_FORMAT = new ThreadLocal<>();

    private static SimpleDateFormat getDateFormat() {
        SimpleDateFormat simpleDateFormat = SIMPLE_DATE_FORMAT.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat();
            SIMPLE_DATE_FORMAT.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate(String format) {
        getDateFormat().applyPattern(format);
        Date curDate = new Date(System.currentTimeMillis());
        return getDateFormat().format(curDate);
    }

    /**
     * 将时间换算成毫秒
     */
    private static long getDateMillis(String strDate, String format) {
        // Stays 0 when parsing fails, and callers read 0 as failure.
        long result = 0;

        getDateFormat().applyPattern(format);

        try {
            result = getDateFormat().parse(strDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 获取日期格式
     */
    private static String dateFormat(long milliseconds, String format) {
        getDateFormat().applyPattern(format);
        Date curDate = new Date(milliseconds);
        return getDateFormat().format(curDate);
    }

    /**
     * 获取日期格式
     */
    private static String dateFormat(String strDate, String orgPattern, String toPattern) {
        long milliseconds = getDateMillis(strDate, orgPattern);
        // Example: an input that does not match orgPattern fails to parse, leaves 0, and comes
        // back as the original string.
        if (0 == milliseconds) {
            return strDate;
        } else {
            return dateFormat(milliseconds, toPattern);
        }
    }
}
