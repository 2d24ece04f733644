/*
 * Checks DateUtil's formatting and parsing in the local time zone. Fixed instants built by at()
 * cover the absolute formats, and instants taken from now cover the 今天 and 昨天 labels. Plain second
 * counts cover the duration texts, and the current month covers the month-start helpers. The test
 * builds every expected value from the same local calendar fields it feeds in.
 */
package com.bravaren.lingyang.common;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class DateUtilTest {

	/**
	 * Month is taken 1-based and shifted to Calendar's 0-based index. clear() zeroes every field
	 * first, so at(2024, 1, 5, 8, 30, 0) has zero milliseconds and lands on month index 0.
	 */
	private static long at(int year, int month, int day, int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, minute, second);
		return c.getTimeInMillis();
	}

	@Test
	public void absoluteFormatsAndParsing() {
		long t = at(2024, 1, 5, 8, 30, 0);
		// the record filters match the date pickers' "yyyy年MM月dd日" as a prefix of this text
		assertEquals("2024年01月05日 08:30:00", DateUtil.formatDateTimeChinese(t));
		assertEquals(t, DateUtil.parseChineseDateTime("2024年01月05日 08:30:00"));
		assertEquals(t, DateUtil.parseDateTime("2024-01-05 08:30:00"));
		assertEquals("20240105083000", DateUtil.formatCompactTimestamp(t));
		assertEquals("08:30", DateUtil.formatTime(t, ":"));
		// an end date alone leaves the start text " 00:00:00", which parses to 0
		assertEquals(0, DateUtil.parseChineseDateTime(" 00:00:00"));
	}

	@Test
	public void relativeDays() {
		// Setting the time near noon keeps both today and the one-day-back copy clear of midnight,
		// so yesterday's instant stays on the previous calendar day and prints 12:05.
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 5);
		long today = noon.getTimeInMillis();
		noon.add(Calendar.DAY_OF_MONTH, -1);
		long yesterday = noon.getTimeInMillis();
		long old = at(2024, 1, 5, 8, 30, 0);

		// formatTimeOrDay gives the clock for today, the 昨天 label for yesterday and the date for
		// anything older, as the three asserts below show.
		assertEquals("今天", DateUtil.formatRelativeDay(today));
		assertEquals("昨天 12:05", DateUtil.formatDayAndTime(yesterday));
		assertEquals("2024-01-05 08:30", DateUtil.formatDayAndTime(old));
		assertEquals("12:05", DateUtil.formatTimeOrDay(today));
		assertEquals("昨天", DateUtil.formatTimeOrDay(yesterday));
		assertEquals("2024-01-05", DateUtil.formatTimeOrDay(old));
	}

	@Test
	public void durations() {
		// Worked numbers: 125 s is 2 min 5 s, and 3600 s is 1 h with zero minutes and seconds
		// still printed. formatMinutesSeconds never rolls into hours, so 3665 s becomes 61:05.
		assertEquals("45秒", DateUtil.formatDuration(45));
		assertEquals("2分5秒", DateUtil.formatDuration(125));
		assertEquals("1时0分0秒", DateUtil.formatDuration(3600));
		assertEquals("02:05", DateUtil.formatMinutesSeconds(125));
		assertEquals("61:05", DateUtil.formatMinutesSeconds(3665));
	}

	@Test
	public void monthStartsStepBackFromTheCurrentMonth() {
		// The expected value is day 1 of the current month at 00:00:00.000, and add(MONTH, -1)
		// steps it back once per helper. add also carries the change of year when stepping back
		// from January.
		Calendar expected = Calendar.getInstance();
		assertEquals(new SimpleDateFormat("yyyyMM").format(expected.getTime()), DateUtil.getCurrentYearMonth());
		expected.set(expected.get(Calendar.YEAR), expected.get(Calendar.MONTH), 1, 0, 0, 0);
		// set(y, m, d, h, min, s) keeps the milliseconds of now, so they are cleared on their own.
		expected.set(Calendar.MILLISECOND, 0);
		assertEquals(expected.getTime(), DateUtil.getCurrentMonthStart());
		expected.add(Calendar.MONTH, -1);
		assertEquals(expected.getTime(), DateUtil.getPreviousMonthStart());
		expected.add(Calendar.MONTH, -1);
		assertEquals(expected.getTime(), DateUtil.getTwoMonthsAgoStart());
	}
}
