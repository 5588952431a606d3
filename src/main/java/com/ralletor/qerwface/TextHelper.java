/*
 * Static helpers that split text into characters and read trimmed numbers.
 */
package com.ralletor.qerwface;

import java.util.ArrayList;

public final class TextHelper {

	// Returns each character of text as a String of its own.
	public static ArrayList<String> splitChars(String text) {
		ArrayList<String> chars = new ArrayList<String>();
		// Indexes UTF-16 units, so a character outside the Basic Multilingual Plane comes out as
		// two strings.
		for (int i = 0; i < text.length(); i++) {
			chars.add(text.substring(i, i + 1));
		}
		return chars;
	}

	// Turns a stroke count from the tables into an int.
	public static int toInt(String count) {
		return Integer.parseInt(count.trim());
	}
}
