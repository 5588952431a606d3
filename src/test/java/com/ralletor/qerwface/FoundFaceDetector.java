/*
 * A Robolectric shadow for FaceDetector, for tests that name it in @Config; findFaces puts one
 * built Face in the caller's first slot and returns a count of 1.
 */
package com.ralletor.qerwface;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone's face detector finding one face in the middle of the picture; the host's own
 * detector finds none.
 */
@Implements(FaceDetector.class)
public class FoundFaceDetector {

	@RealObject
	FaceDetector detector;

	@Implementation
	protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
		// Face is an inner class of FaceDetector, so building one by reflection needs the real
		// detector as its outer instance.
		FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class,
				ReflectionHelpers.ClassParameter.from(FaceDetector.class, detector));
		// For a 240 x 320 bitmap the midpoint is (120, 160) and the eyes are 40 apart, with
		// confidence 0.9.
		ReflectionHelpers.setField(face, "mMidPointX", bitmap.getWidth() / 2f);
		ReflectionHelpers.setField(face, "mMidPointY", bitmap.getHeight() / 2f);
		ReflectionHelpers.setField(face, "mEyesDist", bitmap.getWidth() / 6f);
		ReflectionHelpers.setField(face, "mConfidence", 0.9f);
		faces[0] = face;
		return 1;
	}
}
