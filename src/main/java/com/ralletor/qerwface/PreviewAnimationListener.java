package com.ralletor.qerwface;

import android.view.View;
import android.view.animation.Animation;

final class PreviewAnimationListener implements Animation.AnimationListener {
	final PicturePreview picturePreview;

	private PreviewAnimationListener(PicturePreview picturePreview) {
		this.picturePreview = picturePreview;
	}

	/**
	 * The byte argument is unused; it only selects this constructor.
	 */
	PreviewAnimationListener(PicturePreview picturePreview, byte unused) {
		this(picturePreview);
	}

	/**
	 * When the slide ends, hides the scan frame ii and hands the bitmap to detect; player is
	 * stopped and released only if it is playing.
	 */
	public final void onAnimationEnd(Animation animation) {
		picturePreview.ii.setVisibility(View.GONE);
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
