/*
 * Handler that, for any message it receives, fades out the activity's noFrontCameraView with
 * R.anim.fadeout and keeps it in its faded state.
 */
package com.ralletor.qerwface;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class FadeOutHandler extends Handler{
	final CameraActivity activity;
	FadeOutHandler(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(
				activity, R.anim.fadeout);
		activity.noFrontCameraView.startAnimation(fadeOutAnimation);
		fadeOutAnimation.setFillAfter(true);
		// When the fade ends, FadeOutListener removes the activity's pending runnable from its
		// handler.
		fadeOutAnimation.setAnimationListener(new FadeOutListener(this));
	}
}
