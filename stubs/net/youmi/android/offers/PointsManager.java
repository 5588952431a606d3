// Stand-in for the ad service's points account: a real balance in the app's preferences that
// starts at 0; only awardPoints raises it.
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;

public class PointsManager {

	private final SharedPreferences preferences;

	private PointsManager(Context context) {
		preferences = context.getSharedPreferences("points", Context.MODE_PRIVATE);
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager(context);
	}

	public int queryPoints() {
		return preferences.getInt("points", 0);
	}

	public boolean awardPoints(int points) {
		return preferences.edit().putInt("points", queryPoints() + points).commit();
	}

	// Refuses a spend that would take the balance below 0.
	public boolean spendPoints(int points) {
		int balance = queryPoints();
		return balance >= points && preferences.edit().putInt("points", balance - points).commit();
	}
}
