/*
 * Runnable that blocks for three seconds in whatever thread runs it, then sends an empty message
 * through the activity's handler.
 */
package com.ralletor.qerwface;

import android.os.Message;

final class DelayedMessageRunnable implements Runnable {
	final CameraActivity activity;
	DelayedMessageRunnable(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(3000);
			Message msg = activity.handler.obtainMessage();
			activity.handler.sendMessage(msg);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
