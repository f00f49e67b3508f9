/*
 * Computes local midnights as whole seconds since the epoch and parses one fixed text format into
 * the same unit, so a parsed start time can be compared with those day boundaries. Each boundary
 * is built by clearing the time fields of the current calendar and then moving by whole days.
 */
package com.galvotia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day boundaries and times in seconds since the epoch, to label a start time "today" or
 * "tomorrow".
 */
public class DateUtil {

    /** 今天0点的时间戳(秒) */
    public static int getTimesMorning() {
        return (int) (startOfDay(0).getTimeInMillis() / 1000);
    }

    /** 今天24点(明天0点)的时间戳(秒) */
    public static int getTimesNight() {
        return (int) (startOfDay(1).getTimeInMillis() / 1000);
    }

    /** 明天24点的时间戳(秒) */
    public static int getSecondTimesnight() {
        return (int) (startOfDay(2).getTimeInMillis() / 1000);
    }

    /** "yyyy-MM-dd HH:mm:ss" 转时间戳(秒), 格式不对时返回0 */
    public static int getTime(String time) {
        try {
            // A text that does not fit the pattern throws ParseException and yields 0; a new
            // formatter per call means no SimpleDateFormat instance is shared between threads.
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Calendar startOfDay(int daysFromToday) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Days are added after the time is cleared, so the calendar rolls over month and year
        // ends: adding 1 on the last day of a month gives midnight on the first of the next.
        cal.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return cal;
    }
}
