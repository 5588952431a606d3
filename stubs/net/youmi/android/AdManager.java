// Stand-in for the ad service's SDK, which no registry serves: it lets the app's calls run and
// shows no ads.
package net.youmi.android;

import android.content.Context;

public class AdManager {

	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	/**
	 * Ignores the app id, secret and test flag and sets nothing up, whereas the real SDK's init
	 * registers the app with the ad service.
	 */
	public void init(String appId, String appSecret, boolean testMode) {
	}
}
