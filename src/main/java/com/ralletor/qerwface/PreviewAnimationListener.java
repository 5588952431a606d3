package com.ralletor.qerwface;

import android.view.View;
import android.view.animation.Animation;

final class PreviewAnimationListener implements Animation.AnimationListener {
	final PicturePreview picturePreview;

	PreviewAnimationListener(PicturePreview picturePreview) {
		this.picturePreview = picturePreview;
	}

	/**
	 * When the slide ends, hides scanFrame and hands the bitmap to detect; player is
	 * stopped and released only if it is playing.
	 */
	public final void onAnimationEnd(Animation animation) {
		picturePreview.scanFrame.setVisibility(View.GONE);
		PicturePreview.detect(picturePreview, picturePreview.bitmap);

		if ((picturePreview.player != null)
				&& (picturePreview.player.isPlaying())) {
			picturePreview.player.stop();
			picturePreview.player.release();
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
