/*
 * Camera callback that decodes the captured bytes in two passes and stores the bitmap in the
 * shared map under "bitmap". It then opens MyDetectActivity with the camera type, op "1" and the
 * key, and finishes the camera screen.
 */
package com.ralletor.qerwface;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

final class PictureTakenCallback implements Camera.PictureCallback {
	final CameraActivity activity;
	PictureTakenCallback(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// With inJustDecodeBounds set, the first decode only fills the size fields of options and
		// returns null, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		activity.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
				options);
		int outWidth = options.outWidth;
		CameraActivity.markCaptured(activity);
		// The sample size is read from activity.captured after markCaptured runs; for example, a
		// value of 2 decodes a 2000x1500 image as 1000x750.
		options.inSampleSize = activity.captured;
		options.inJustDecodeBounds = false;
		activity.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
				options);
		System.out.println("<<<<<<<<<<<<:" + activity.bitmap);
		
			CommonActivity.sharedMap.put("bitmap", activity.bitmap);
		activity.intent = new Intent(activity, MyDetectActivity.class);
        activity.intent.putExtra("camera_type", activity.cameraFacing);
        activity.intent.putExtra("op", "1");
        activity.intent.putExtra("key", activity.extraKey);
        activity.startActivity(activity.intent);
        activity.finish();
	}
}
