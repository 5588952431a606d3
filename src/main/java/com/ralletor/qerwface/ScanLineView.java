package com.ralletor.qerwface;

import android.content.Context;
import android.graphics.Canvas;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Overlay that starts the scan slide and playback from its own draw pass.
 */
public final class ScanLineView extends ImageView {
	final PicturePreview preview;

	public ScanLineView(PicturePreview preview, Context context) {
		super(context);
		this.preview = preview;
	}

	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.setMargins(10, 0, 10, 0);
		setLayoutParams(params);
		// Unspecified specs give the view's natural height.
		this.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		// While preview.active is set, every draw starts a new 4000 ms slide of scanFrame
		// from this view's top to measured height + 80.
		if (preview.active) {
			preview.scanSlide = new TranslateAnimation(0, 0, getTop(),
					(this.getMeasuredHeight() + 80));
			preview.scanSlide.setDuration(4000);
			preview.scanFrame.startAnimation(preview.scanSlide);
			preview.scanSlide
					.setAnimationListener(new PreviewAnimationListener(preview));
		}

		PicturePreview.deactivate(preview);
	}
}
