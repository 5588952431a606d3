/*
 * Robolectric shadow whose static SDK-sandbox check answers false for every context and intent, so
 * any intent the tab host starts is treated as an ordinary activity.
 */
package com.ralletor.qerwface;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone: at SDK 35 the host's check for SDK-sandbox activities fails under
 * Robolectric, which keeps MainActivity's LocalActivityManager from starting its tabs.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
		isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
