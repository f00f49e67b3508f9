/*
 * Plain JUnit with no Robolectric runner: DataUtils and TimeUtils are called as static functions
 * on fixed inputs, and their string or list output is compared. taskDays supplies a single marked
 * day, whose type and time getWeek and getMonth must copy onto the matching entry.
 */
package com.galvotia.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvotia.util.view.calendar.bean.DateEntity;
import com.galvotia.util.view.calendar.utils.DataUtils;
import com.galvotia.util.view.soundrecording.TimeUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the calendar and audio views rest on: DataUtils' date arithmetic and TimeUtils'
 * length formats.
 */
public class ViewUtilsRulesTest {

    private static List<DateEntity> taskDays() {
        // One marked day inside the target week and month. Its type and time must reach the
        // matching entry and no other.
        DateEntity day = new DateEntity();
        day.date = "2024-03-06";
        day.type = "1";
        day.time = "1709654400";
        List<DateEntity> days = new ArrayList<>();
        days.add(day);
        return days;
    }

    @Test
    public void formatDateRewritesADayInAnotherFormat() {
        assertEquals("2024-03", DataUtils.formatDate("2024-03-05", "yyyy-MM"));
        assertEquals("2024.03.05", DataUtils.formatDate("2024-03-05", "yyyy.MM.dd"));
        // Both empty input and "0" give an empty string rather than a failure.
        assertEquals("", DataUtils.formatDate("", "yyyy-MM"));
        assertEquals("", DataUtils.formatDate("0", "yyyy-MM"));
    }

    @Test
    public void getSomeMonthDayMovesByMonthsAndClampsTheDay() {
        assertEquals("2024-02-15", DataUtils.getSomeMonthDay("2024-03-15", -1));
        // Crossing from December rolls the year forward.
        assertEquals("2025-01-10", DataUtils.getSomeMonthDay("2024-12-10", 1));
        // Moving a 31st forward one month lands on February's last day, the 29th in a leap year.
        assertEquals("2024-02-29", DataUtils.getSomeMonthDay("2024-01-31", 1));
    }

    @Test
    public void getCurrDateUsesTheGivenFormat() {
        assertTrue(DataUtils.getCurrDate("yyyy-MM-dd").matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void getWeekGivesSundayToSaturdayWithTheTaskDaysMarked() {
        // The week runs Sunday to Saturday around the given day. The marked day sits at index 3
        // while index 2 keeps a null type, and the input "0" gives an empty list.
        List<DateEntity> week = DataUtils.getWeek("2024-03-06", taskDays());
        assertEquals(7, week.size());
        assertEquals("2024-03-03", week.get(0).date);
        assertEquals("周日", week.get(0).weekName);
        assertEquals("2024-03-09", week.get(6).date);
        assertEquals("9", week.get(6).day);
        assertEquals("1", week.get(3).type);
        assertEquals("1709654400", week.get(3).time);
        assertNull(week.get(2).type);
        assertTrue(DataUtils.getWeek("0", taskDays()).isEmpty());
    }

    @Test
    public void getMonthStartsWithBlanksUpToTheWeekdayOfTheFirst() {
        // 2024-03-01 is a Friday: five blanks, then the 31 days
        List<DateEntity> month = DataUtils.getMonth("2024-03-15", taskDays());
        // Five blanks plus 31 days make 36 entries. Blanks have a null date and an empty day, so
        // index 5 is the 1st and index 10 the 6th, the marked day.
        assertEquals(36, month.size());
        assertNull(month.get(4).date);
        assertEquals("", month.get(4).day);
        assertEquals("2024-03-01", month.get(5).date);
        assertEquals("2024-03-31", month.get(35).date);
        assertEquals("1", month.get(10).type);
    }

    @Test
    public void timeUtilsFormatsLengths() {
        // Under a minute prints as N"; from 60 seconds up it prints M'SS" with the seconds
        // zero-padded, so 65 gives 1'05".
        assertEquals("5\"", TimeUtils.long2StringYinhao1(5));
        assertEquals("1'05\"", TimeUtils.long2StringYinhao1(65));
        assertEquals("10'00\"", TimeUtils.long2StringYinhao1(600));
        // long2StringYinhao takes milliseconds: 65400 drops the 400 ms to 65 s, giving the same
        // 1'05". long2String gives whole seconds, so 2500 becomes 2.
        assertEquals("1'05\"", TimeUtils.long2StringYinhao(65400));
        assertEquals("2", TimeUtils.long2String(2500));
    }
}
