/*
 * Resizes bitmaps and writes them out as PNG files under a qerwface folder on external storage;
 * the two methods keep no state, so they can be called in any order.
 */
package com.ralletor.qerwface;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {

	public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int bmWidth = bitmap.getWidth();
		int bmHeight = bitmap.getHeight();
		// Width and height scale separately, so aspect ratio is not kept: 150x190 to 300x380 gives
		// 2.0 on both axes, but 300x190 to 300x380 gives 1.0 and 2.0.
		float scaleWidth = ((float) width) / bmWidth;
		float scaleHeight = ((float) height) / bmHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// The matrix is applied to the whole source rectangle, and filter true smooths the pixels
		// as they are stretched or shrunk.
		return Bitmap.createBitmap(bitmap, 0, 0, bmWidth, bmHeight, matrix,
				true);
	}

	/**
	 * Writes bitmap as a PNG named name into the qerwface folder on external storage.
	 */
	public void saveBitmap(Bitmap bitmap, String name) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "qerwface");
		// An existing folder makes mkdirs return false; a folder that cannot be made shows up as
		// FileOutputStream throwing.
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
