/*
 * Turns a yyyy-MM-dd date into the day cells of its week or month, and shifts or reformats such
 * dates. Every entry point parses through parse and toCalendar, so null, empty or unparseable
 * input ends in "" or an empty list instead of an exception. toEntity then stamps each cell with
 * its text date, weekday and today flag, and merges in type and time from the server list.
 */
package com.galvotia.util.view.calendar.utils;

import com.galvotia.util.view.calendar.bean.DateEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历的日期工具：dates travel as "yyyy-MM-dd" text; weeks run Sunday to Saturday. The cells of a
 * week or month take type and time from the entry with the same date in the server's list.
 */
public class DataUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, since Calendar numbers Sunday as 1 through Saturday as
     * 7.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 当前时间，按给定格式
     */
    public static String getCurrDate(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 把 yyyy-MM-dd 的日期换成给定格式，e.g. ("2024-03-05", "yyyy-MM") gives "2024-03"; an empty or
     * unreadable date gives "".
     */
    public static String formatDate(String date, String format) {
        Date parsed = parse(date);
        return parsed == null ? "" : new SimpleDateFormat(format, Locale.getDefault()).format(parsed);
    }

    /**
     * 前后几个月的同一天，e.g. ("2024-01-31", 1) gives "2024-02-29" (the day is clamped to the
     * month's length); an unreadable date gives "".
     */
    public static String getSomeMonthDay(String date, int months) {
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.MONTH, months);
        return format(calendar);
    }

    /**
     * 日期所在的一周，周日到周六七天; an unreadable date gives an empty list.
     */
    public static ArrayList<DateEntity> getWeek(String date, List<DateEntity> datas) {
        ArrayList<DateEntity> week = new ArrayList<>();
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            return week;
        }
        // Steps back to the Sunday of that week; for example, Wednesday 2024-03-06 has DAY_OF_WEEK
        // 4, so it moves by 1 - 4 = -3 days to 2024-03-03.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            week.add(toEntity(calendar, datas));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    /**
     * 日期所在月的月历：blank cells (date null) up to the weekday of the 1st, then one cell per day;
     * an unreadable date gives an empty list.
     */
    public static ArrayList<DateEntity> getMonth(String date, List<DateEntity> datas) {
        ArrayList<DateEntity> month = new ArrayList<>();
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            return month;
        }
        // Moves to the 1st first so the blank count below uses the weekday of the 1st; for
        // example, March 2024 starts on a Friday (6), giving five blanks, then 31 days, for 36
        // cells.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            DateEntity blank = new DateEntity();
            blank.day = "";
            month.add(blank);
        }
        // getActualMaximum follows the month and leap years, giving 29 for February 2024, for
        // example.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days; i++) {
            month.add(toEntity(calendar, datas));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return month;
    }

    private static DateEntity toEntity(Calendar calendar, List<DateEntity> datas) {
        DateEntity entity = new DateEntity();
        entity.million = calendar.getTimeInMillis();
        entity.date = format(calendar);
        entity.day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        entity.weekNum = calendar.get(Calendar.DAY_OF_WEEK);
        entity.weekName = WEEK_NAMES[entity.weekNum - 1];
        // Compared as text with today's date in the same format.
        entity.isToday = entity.date.equals(getCurrDate(DATE_FORMAT));
        if (datas != null) {
            for (DateEntity data : datas) {
                // The loop has no break, so with duplicate dates in datas the last matching
                // entry's type and time win; cells with no match keep DateEntity's defaults.
                if (entity.date.equals(data.date)) {
                    entity.type = data.type;
                    entity.time = data.time;
                }
            }
        }
        return entity;
    }

    private static Date parse(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            // A fresh formatter per call means no instance is shared between threads. Parsing is
            // lenient by default, so a day such as 2024-02-30 rolls over to 2024-03-01.
            return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar toCalendar(String date) {
        Date parsed = parse(date);
        if (parsed == null) {
            return null;
        }
        // Calendar.getInstance uses the default time zone and locale, as the formatters here do.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }
}
