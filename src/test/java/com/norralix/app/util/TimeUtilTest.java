/*
 * Tests TimeUtil's trading-session checks and its date helpers against fixed local moments built
 * by at. The holiday flag is static shared state that one test sets, so clearHoliday resets it
 * after every test and test order does not matter. The date checks cover day rollover, isToday
 * against a given clock, and pattern round trips, and they fix what comes back for text that does
 * not parse.
 */
package com.norralix.app.util;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class TimeUtilTest {

    @After
    public void clearHoliday() {
        // Without this reset, any test run after the holiday case would find every moment closed.
        TimeUtil.isHoliday = false;
    }

    /**
     * clear zeroes the seconds and milliseconds, so millisecond comparisons are exact. Calendar
     * months are 0-based, so month 3 is set as 2, which is March.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar;
    }

    @Test
    public void tradingHoursAreWeekdaySessionsOutsideHolidays() {
        // 2024-03-06 is a Wednesday, 2024-03-09 a Saturday
        assertTrue(TimeUtil.isTransactionTime(at(2024, 3, 6, 9, 20)));
        // 14:59 against 15:01, and noon, probe the afternoon edge and the midday break.
        assertTrue(TimeUtil.isTransactionTime(at(2024, 3, 6, 14, 59)));
        assertFalse(TimeUtil.isTransactionTime(at(2024, 3, 6, 12, 0)));
        assertFalse(TimeUtil.isTransactionTime(at(2024, 3, 6, 15, 1)));
        assertFalse(TimeUtil.isTransactionTime(at(2024, 3, 9, 10, 0)));
        // the call auction counts as trading time but prices only flash from 9:30
        assertFalse(TimeUtil.isTwinkleTime(at(2024, 3, 6, 9, 20)));
        assertTrue(TimeUtil.isTwinkleTime(at(2024, 3, 6, 9, 30)));

        // The flag overrides the weekday sessions, so a Wednesday at 10:00 is then outside both
        // checks.
        TimeUtil.isHoliday = true;
        assertFalse(TimeUtil.isTransactionTime(at(2024, 3, 6, 10, 0)));
        assertFalse(TimeUtil.isTwinkleTime(at(2024, 3, 6, 10, 0)));
    }

    @Test
    public void dateRules() {
        // Rolls over a leap-year month end and a year end, and returns input that does not parse
        // unchanged.
        assertEquals("20240301", TimeUtil.getSpecifiedDayAfter("20240229"));
        assertEquals("20250101", TimeUtil.getSpecifiedDayAfter("20241231"));
        assertEquals("bad", TimeUtil.getSpecifiedDayAfter("bad"));

        long now = at(2024, 3, 6, 10, 0).getTimeInMillis();
        assertTrue(TimeUtil.isToday(TimeUtil.PATTERN3, "2024-03-06", now));
        assertTrue(TimeUtil.isToday(TimeUtil.PATTERN4, "20240306", now));
        assertFalse(TimeUtil.isToday(TimeUtil.PATTERN4, "20240305", now));
        // An empty date counts as not today rather than raising an error.
        assertFalse(TimeUtil.isToday(TimeUtil.PATTERN4, "", now));

        // callers build PATTERN5 times from a PATTERN4 date, and compare PATTERN8 stamps with a
        // PATTERN4 date followed by "0930"
        String day = TimeUtil.date2String(new Date(now), TimeUtil.PATTERN4);
        assertEquals(at(2024, 3, 6, 7, 30).getTimeInMillis(), TimeUtil.getStringToLong(TimeUtil.PATTERN5, day + " 07:30"));
        String stamp = TimeUtil.formatStr(at(2024, 3, 6, 9, 31).getTimeInMillis(), TimeUtil.PATTERN8);
        assertTrue(Long.parseLong(stamp) >= Long.parseLong(day + "0930"));

        // server dates are reformatted; text that does not parse is shown as it came
        assertEquals("2024-03-06", TimeUtil.formatStr2("2024-03-06 10:15:00", TimeUtil.PATTERN3, TimeUtil.PATTERN6));
        assertEquals("--", TimeUtil.formatStr2("--", TimeUtil.PATTERN3, TimeUtil.PATTERN6));
        // A time that does not parse gives 0 instead of throwing.
        assertEquals(0, TimeUtil.getStringToLong(TimeUtil.PATTERN5, "--"));
        assertNotEquals("", TimeUtil.getTimeStr(System.currentTimeMillis() / 1000));
    }
}
