/*
 * Thin wrapper over one private SharedPreferences file. getString returns null for a missing key.
 * putString takes a fresh editor and writes each value synchronously with commit.
 */
package com.ralletor.qerwface;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
	Context context;
	SharedPreferences.Editor editor;
	SharedPreferences preferences;

	public PrefsHelper(Context context, String name) {
		this.context = context;
		preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public final String getString(String key) {
		return preferences.getString(key, null);
	}

	public final void putString(String key, String value) {
		editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
