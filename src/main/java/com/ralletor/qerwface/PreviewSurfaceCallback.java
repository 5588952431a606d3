/*
 * Ties the camera's lifetime to the preview surface. surfaceCreated opens the default camera and
 * attaches the display, surfaceChanged chooses a preview size and starts the preview, and
 * surfaceDestroyed stops and releases the camera. All three share CameraActivity.camera, and
 * because a failure sets that field to null, surfaceChanged and surfaceDestroyed then skip their
 * work.
 */
package com.ralletor.qerwface;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	final CameraActivity activity;

	PreviewSurfaceCallback(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width,
			int height) {
		Log.i("CameraActivity", "====surfaceChanged" + width + " " + height);
		// surfaceCreated clears the camera when the display could not be attached.
		if (this.activity.camera == null) {
			return;
		}
		Camera.Parameters parameters = this.activity.camera.getParameters();
		// The supported sizes are stored on the activity, and getOptimalPreviewSize chooses one of
		// them from the surface's width and height.
		this.activity.supportedSizes = this.activity.camera.getParameters()
				.getSupportedPreviewSizes();
		this.activity.previewSize = CameraActivity.getOptimalPreviewSize(
				this.activity.supportedSizes, width, height);
		parameters.setPreviewSize(this.activity.previewSize.width,
				this.activity.previewSize.height);
		// The parameters are applied before startPreview, so the preview runs at the chosen size.
		this.activity.camera.setParameters(parameters);
		try {
			this.activity.camera.setPreviewDisplay(surfaceholder);
			this.activity.camera.startPreview();
			return;
		} catch (IOException ioe) {
			// If the display cannot be attached here, the camera is released and the field is
			// cleared, so surfaceDestroyed does nothing afterwards.
			this.activity.camera.release();
			this.activity.camera = null;
			ioe.printStackTrace();
		}
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		Log.i("CameraActivity", "surfaceCallback====");
		// Camera.open() with no argument opens the first back-facing camera.
		this.activity.camera = Camera.open();
		try {
			this.activity.camera.setPreviewDisplay(surfaceholder);
			return;
		} catch (IOException ioe) {
			this.activity.camera.release();
			this.activity.camera = null;
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.i("CameraActivity", "====surfaceDestroyed");
		if (this.activity.camera != null) {
			// The preview is stopped before the camera is released, and the field is cleared so
			// that a later surfaceChanged call returns early.
			this.activity.camera.stopPreview();
			this.activity.camera.release();
			this.activity.camera = null;
		}
	}
}
