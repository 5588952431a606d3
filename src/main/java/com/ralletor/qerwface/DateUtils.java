/*
 * Static text and date helpers: an emptiness check, strict parsing that isValid builds on, and ICU
 * conversion of traditional characters to simplified ones.
 */
package com.ralletor.qerwface;

import android.icu.text.Transliterator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

	public static boolean isEmpty(String text) {
		// A string of only spaces counts as not empty here.
		return text == null || text.length() == 0;
	}

	/**
	 * True when text, e.g. "2024-2-29 8:00:00", names a date and time that exists.
	 */
	public static boolean isValid(String text) {
		return parse(text, "yyyy-MM-dd HH:mm:ss") != null;
	}

	/**
	 * Parses strictly, so a day such as 2-30 is not rolled over; returns null when text does not
	 * fit the pattern.
	 */
	public static Date parse(String text, String pattern) {
		// A new formatter per call keeps callers on different threads from sharing
		// SimpleDateFormat's mutable state; it uses the default time zone and locale.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			return format.parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	// Turns traditional characters into simplified ones, the form the stroke tables are keyed by.
	public static String toSimplified(String text) {
		return Transliterator.getInstance("Traditional-Simplified").transliterate(text);
	}
}
