// Stand-in for the ad service's offers wall: its dialog says the wall is not available and shows
// the points; it awards nothing.
package net.youmi.android.offers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class OffersManager {

	public static OffersManager getInstance(Context context) {
		return new OffersManager();
	}

	/**
	 * Empty, whereas the real offers manager prepares its wall here and releases it in onAppExit.
	 */
	public void onAppLaunch() {
	}

	public void onAppExit() {
	}

	public void showOffersWallDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("积分墙")
				.setMessage("积分墙暂不可用。\n当前积分:" + PointsManager.getInstance(activity).queryPoints())
				.setPositiveButton("确定", null)
				.show();
	}
}
