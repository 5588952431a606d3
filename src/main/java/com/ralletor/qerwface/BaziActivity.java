/*
 * Lets the user pick a birth year, month, day and hour from four spinners and turns that choice
 * into a text report. onCreate fills the spinners with fixed ranges and restores the last choice
 * from the "app" preferences store. buildResult saves the current choice back under the same keys,
 * checks the date and, if it exists, builds the report from a LunarCalendar. The submit button
 * gets a BaziSubmitListener that holds this activity. The now* fields are computed once per
 * instance and supply only the default year.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class BaziActivity extends Activity
{
	Spinner yearSpinner;
	Spinner monthSpinner;
	Spinner daySpinner;
	Spinner hourSpinner;

	private List years=new ArrayList();
	private List months=new ArrayList();
	private List days=new ArrayList();
	private List hours=new ArrayList();

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	String nowText = dateFormat.format(new Date());
	/**
	 * Fixed offsets into the "yyyy-MM-dd HH:mm" text: characters 0–3 are the year, 5–6 the month,
	 * 8–9 the day, 11–12 the hour and 14–15 the minute. nowMonth is made zero-based as Calendar
	 * uses, so the third month gives 2.
	 */
	int nowYear=Integer.parseInt(nowText.substring(0,4));
	int nowMonth=Integer.parseInt(nowText.substring(5,7))-1;
	int nowDay=Integer.parseInt(nowText.substring(8,10));
	int nowHour=Integer.parseInt(nowText.substring(11, 13));
	int nowMinute=Integer.parseInt(nowText.substring(14,16));

	@Override
	protected void onResume()
	{
		// Drops focus from whichever view held it, before the resumed activity is shown again.
		getWindow().getDecorView().clearFocus();
		super.onResume();
	}

	TextView msgView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bazi_activity);

		yearSpinner = (Spinner) findViewById(R.id.spinnerYear);
		monthSpinner = (Spinner) findViewById(R.id.spinnerMonth);
		daySpinner = (Spinner) findViewById(R.id.spinnerDay);
		hourSpinner = (Spinner) findViewById(R.id.spinnerHour);

		// The lists hold strings: 121 years from 1910 to 2030, months 1–12, days 1–31 for every
		// month and hours 0–23. Stored values are matched against them by equals, so "3" matches
		// but "03" would not.
		for (int i = 1910; i <= 2030; i++)
		{
			years.add(String.valueOf(i));
		}
		for (int i = 1; i <= 12; i++)
		{
			months.add(String.valueOf(i));
		}
		for (int i = 1; i <= 31; i++)
		{
			days.add(String.valueOf(i));
		}
		for (int i = 0; i <= 23; i++)
		{
			hours.add(String.valueOf(i));
		}

		ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, years);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(yearAdapter);

		ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, months);
		monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		monthSpinner.setAdapter(monthAdapter);

		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, days);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		daySpinner.setAdapter(dayAdapter);

		ArrayAdapter<String> hourAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, hours);
		hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hourSpinner.setAdapter(hourAdapter);

		PrefsHelper db = new PrefsHelper(this, "app");
		db.getString("FirstName");
		db.getString("Sex");
		db.getString("NameNum");

		// These keys are written by buildResult, each as the spinner's item text.
		String y = db.getString("year");
		String m = db.getString("month");
		String d = db.getString("day");
		String h = db.getString("hour");

		// The year falls back to the current year. A month, day or hour not stored yet falls back
		// to the first entry.
		if (DateUtils.isEmpty(y))
		{
			y = String.valueOf(nowYear);
		}

		yearSpinner.setSelection(years.indexOf(y), true);
		// indexOf gives -1 for null or an unmatched string, and Math.max lifts that to position 0.
		monthSpinner.setSelection(Math.max(0, months.indexOf(m)), true);
		daySpinner.setSelection(Math.max(0, days.indexOf(d)), true);
		hourSpinner.setSelection(Math.max(0, hours.indexOf(h)), true);

		msgView = (TextView) findViewById(R.id.textViewMsg);
		Button btn = (Button) findViewById(R.id.btnBazi);
		btn.setOnClickListener(new BaziSubmitListener(this));

		AdView adView=new AdView(this,AdSize.SIZE_320x50);
		LinearLayout adLayout= (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adView);

	}
	/**
	 * The selection is stored before validation, so the next onCreate restores it even when the
	 * date is rejected. Because the day list always runs to 31, impossible combinations such as
	 * day 31 of a 30-day month are left to DateUtils.isValid.
	 */
	public final String buildResult()
	{
		PrefsHelper db = new PrefsHelper(this, "app");
		db.putString("year", (String) yearSpinner.getSelectedItem());
		db.putString("month", (String) monthSpinner.getSelectedItem());
		db.putString("day", (String) daySpinner.getSelectedItem());
		db.putString("hour", (String) hourSpinner.getSelectedItem());
		String y = String.valueOf(yearSpinner.getSelectedItem());
		String m = String.valueOf(monthSpinner.getSelectedItem());
		String d = String.valueOf(daySpinner.getSelectedItem());
		String h = String.valueOf(hourSpinner.getSelectedItem());
		String text = y+"-"+m+"-"+d+" "+h+":00:00";
		// text2 is the display form with Chinese unit suffixes. text is the form that is checked
		// and parsed, with unpadded month, day and hour and zero minutes and seconds.
		String text2 = y+"年"+m+"月"+d+"日"+h+"时";
		String result = "";
		if (!DateUtils.isValid(text))
		{
			// The rejection message is returned alone, without the leading newline the report has.
			result = "所选日期不存在,请重新输入!";
			return result;
		}

		Calendar calendar = Calendar.getInstance();
		Date date = DateUtils.parse(text, "yyyy-MM-dd HH:mm:ss");
		calendar.setTime(date);
		LunarCalendar lc = new LunarCalendar(calendar);
		String bazi = lc.getBazi();
		String sx = lc.getZodiac();
		// getWuxing is static and takes only the bazi string, so it depends on lc only through
		// getBazi.
		String wuxing = LunarCalendar.getWuxing(bazi);

		// The report is a blank line followed by five labelled lines: solar date, lunar date,
		// bazi, wuxing and zodiac.
		result += "\n";
		result += "公历: " + text2 + "\n";
		result += "农历: " + lc.toString() + "\n";
		result += "八字: " + bazi + "\n";
		result += "五行: " + wuxing + "\n";
		result += "生肖: " + sx + "\n";
		return result;

	}
}
