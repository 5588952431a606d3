/*
 * Animation listener that acts only on the end event: once the fade finishes, it cancels any
 * pending posts of the activity's runnable on the activity's handler.
 */
package com.ralletor.qerwface;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener{
	final FadeOutHandler handler;
	FadeOutListener(FadeOutHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		handler.activity.handler.removeCallbacks(handler.activity.runnable);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
