/*
 * Finds the eight characters, zodiac and lunar date of a Calendar moment. The constructor walks
 * CalendarTables.cycleDates once to fix the month pillar and the solar year, which getBazi and
 * getZodiac then read. getBazi adds day and hour pillars counted from 1900-01-01, and toString
 * asks ICU's ChineseCalendar.
 */
package com.ralletor.qerwface;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The four pillars of a moment, from CalendarTables: the month and the year change when a month of
 * cycleDates begins, the year at each 寅 month (立春).
 */
public final class LunarCalendar {

	static String[] zodiacs = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
	static String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
	static String[] digits = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

	private final Calendar calendar;
	private String yearPillar;
	private String monthPillar = "";
	private int yearBranch;

	public LunarCalendar(Calendar calendar) {
		this.calendar = calendar;
		// The table's times are zero-padded, so they compare as text.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
		int year = 1900;
		// cycleDates holds pairs of a month pillar and its start time; the loop keeps the last
		// pillar started at or before the moment, and it counts each 寅 month passed as a new year.
		for (int i = 0; i < CalendarTables.cycleDates.length
				&& CalendarTables.cycleDates[i + 1].compareTo(time) <= 0; i += 2) {
			monthPillar = CalendarTables.cycleDates[i];
			if (monthPillar.endsWith("寅")) {
				year++;
			}
		}
		// After 立春 in 1985, (1985 - 4) % 12 = 1 and % 10 = 1 give 乙丑; just before it the count is
		// still 1984, which gives 甲子.
		yearBranch = (year - 4) % 12;
		yearPillar = pillar((year - 4) % 10, yearBranch);
	}

	private static String pillar(int stem, int branch) {
		return CalendarTables.stemElements[stem][0] + CalendarTables.branchElements[branch][0];
	}

	public String getBazi() {
		// 1900-01-01 was a 甲戌 day: stem 0, branch 10.
		Calendar start = (Calendar) calendar.clone();
		start.clear();
		start.set(1900, Calendar.JANUARY, 1);
		Calendar day = (Calendar) start.clone();
		day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Both dates are midnights in the calendar's own zone, so the span is whole days give or
		// take a daylight saving hour, which rounding removes.
		int days = Math.round((day.getTimeInMillis() - start.getTimeInMillis()) / 86400000f);
		int dayStem = days % 10;
		// Hours 23 and 0 both give branch 0, 子; hour 8 gives 9 / 2 = 4, 辰.
		int hourBranch = (calendar.get(Calendar.HOUR_OF_DAY) + 1) / 2 % 12;
		// The 子 hour's stem: 甲 on 甲 and 己 days, 丙 on 乙 and 庚 days, and so on.
		int hourStem = (dayStem % 5 * 2 + hourBranch) % 10;
		// Hour 8 on the 庚 day 1990-05-15 (stem 6) gives hour stem (1 * 2 + 4) % 10 = 6, 庚, so the
		// hour pillar is 庚辰.
		return yearPillar + " " + monthPillar + " " + pillar(dayStem, (days + 10) % 12) + " "
				+ pillar(hourStem, hourBranch);
	}

	public String getZodiac() {
		return zodiacs[yearBranch];
	}

	// Each stem and branch replaced by its element, in the same grouping.
	public static String getWuxing(String bazi) {
		StringBuilder wuxing = new StringBuilder(bazi);
		for (String[] row : CalendarTables.stemElements) {
			replace(wuxing, row);
		}
		for (String[] row : CalendarTables.branchElements) {
			replace(wuxing, row);
		}
		return wuxing.toString();
	}

	private static void replace(StringBuilder text, String[] row) {
		for (int i = text.indexOf(row[0]); i >= 0; i = text.indexOf(row[0], i + 1)) {
			text.replace(i, i + 1, row[1]);
		}
	}

	// The lunar date, e.g. 庚午年四月廿一.
	@Override
	public String toString() {
		ChineseCalendar lunar = new ChineseCalendar(calendar.getTime());
		int cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
		int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		// Day 21 gives 廿 and 一. Days 10, 20 and 30 are named apart, because the formula would give
		// 十十 and 廿十 and has no prefix for 30.
		String dayName = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
				: new String[] {"初", "十", "廿"}[day / 10] + digits[day % 10];
		return pillar(cycleYear % 10, cycleYear % 12) + "年"
				+ (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
				+ monthNames[lunar.get(ChineseCalendar.MONTH)] + "月" + dayName;
	}
}
