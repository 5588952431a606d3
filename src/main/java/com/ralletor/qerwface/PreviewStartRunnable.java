/*
 * Runnable that starts the preview activity's animation; the field is read when run, so it must be
 * set by then.
 */
package com.ralletor.qerwface;

final class PreviewStartRunnable implements Runnable {
	PreviewStartRunnable(PicturePreview activity)
	{
		this.previewActivity = activity;		
	}
	public final void run() {
		previewActivity.animation.start();
	}
    final PicturePreview previewActivity;
}
