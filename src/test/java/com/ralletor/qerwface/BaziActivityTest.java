/*
 * Drives the Bazi tab through its spinners and button and checks the text it shows, then tests
 * DateUtils.isValid and LunarCalendar directly. pick is the shared path: it chooses each spinner's
 * matching item, clicks the button and reads the message; at builds a LunarCalendar from a 1-based
 * month.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaziActivityTest {

	static String pick(BaziActivity tab, String year, String month, String day, String hour) {
		String[] values = {year, month, day, hour};
		int[] ids = {R.id.spinnerYear, R.id.spinnerMonth, R.id.spinnerDay, R.id.spinnerHour};
		for (int i = 0; i < ids.length; i++) {
			Spinner spinner = (Spinner) tab.findViewById(ids[i]);
			// Items are matched by their shown text; a value with no matching item leaves that
			// spinner's choice as it was.
			for (int j = 0; j < spinner.getCount(); j++) {
				if (spinner.getItemAtPosition(j).equals(values[i])) {
					spinner.setSelection(j);
				}
			}
		}
		tab.findViewById(R.id.btnBazi).performClick();
		return ((TextView) tab.findViewById(R.id.textViewMsg)).getText().toString();
	}

	@Test
	public void baziShowsPillarsAndRestoresThePick() {
		MainActivity main = MainActivityTest.launch();
		BaziActivity tab = (BaziActivity) MainActivityTest.clickTab(main, 2);
		// The year spinner starts at the current year.
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
				tab.yearSpinner.getSelectedItem());
		assertEquals("\n公历: 1990年5月15日8时\n农历: 庚午年四月廿一\n八字: 庚午 辛巳 庚辰 庚辰\n"
				+ "五行: 金火 金火 金土 金土\n生肖: 马\n", pick(tab, "1990", "5", "15", "8"));
		assertTrue(pick(tab, "2024", "6", "1", "12").contains("八字: 甲辰 己巳 "));
		assertEquals("所选日期不存在,请重新输入!", pick(tab, "2023", "2", "29", "8"));

		// Leaving the tab and coming back must restore the last pick, even a date that was
		// rejected.
		main.switchTab(0);
		tab = (BaziActivity) MainActivityTest.clickTab(main, 2);
		assertEquals("2023", tab.yearSpinner.getSelectedItem());
		assertEquals("2", tab.monthSpinner.getSelectedItem());
		assertEquals("29", tab.daySpinner.getSelectedItem());
		assertEquals("8", tab.hourSpinner.getSelectedItem());
	}

	@Test
	public void onlyDaysThatExistAreValid() {
		assertFalse(DateUtils.isValid("2023-2-29 0:00:00"));
		assertTrue(DateUtils.isValid("2024-2-29 0:00:00"));
		assertFalse(DateUtils.isValid("2024-4-31 23:00:00"));
	}

	static LunarCalendar at(int year, int month, int day, int hour, int minute) {
		// Calendar months count from 0, so month - 1.
		return new LunarCalendar(new GregorianCalendar(year, month - 1, day, hour, minute));
	}

	@Test
	public void yearAndMonthChangeAtLichunNotNewYear() {
		LunarCalendar before = at(1985, 2, 3, 10, 0);
		assertTrue(before.getBazi().startsWith("甲子 丁丑 癸酉 "));
		assertEquals("鼠", before.getZodiac());
		// The 寅 month in the table starts after 05:14 and by 05:15 on 1985-02-04, so that minute
		// decides both the year and the month.
		assertTrue(at(1985, 2, 4, 5, 14).getBazi().startsWith("甲子 丁丑 "));
		LunarCalendar after = at(1985, 2, 4, 5, 15);
		assertTrue(after.getBazi().startsWith("乙丑 戊寅 "));
		assertEquals("牛", after.getZodiac());
	}

	@Test
	public void ziHourSpansTwentyThreeAndZeroOnTheDaysStem() {
		assertTrue(at(1990, 5, 15, 0, 0).getBazi().endsWith("庚辰 丙子"));
		// 23:00 takes the same day's stem, 庚, so its 子 hour is 丙子, the same as at 0:00.
		assertTrue(at(1990, 5, 15, 23, 0).getBazi().endsWith("庚辰 丙子"));
		assertTrue(at(1990, 5, 15, 1, 0).getBazi().endsWith("庚辰 丁丑"));
		assertTrue(at(1949, 10, 1, 12, 0).getBazi().endsWith("甲子 庚午"));
	}

	@Test
	public void lunarDateNamesLeapMonthsAndDays() {
		assertEquals("甲子年腊月十四", at(1985, 2, 3, 10, 0).toString());
		// 2020 had a leap fourth month.
		assertEquals("庚子年闰四月初十", at(2020, 6, 1, 12, 0).toString());
	}
}
