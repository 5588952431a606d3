/*
 * Tests the camera screen: opening it from the face tab, preview sizing, the hint fade, switching
 * between the back and front cameras, cancelling, and taking a picture that is handed on to the
 * face check. openCamera is the common path; it plays the system's part by registering cameras and
 * calling the preview surface's callbacks.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

	// Opens the camera screen as FaceActivity's button does, with a back and a front camera.
	static CameraActivity openCamera(int button) {
		MainActivity main = MainActivityTest.launch();
		// The face tab's view is the body's first child; btnBoy leads to key 0 and btnGirl to key
		// 1.
		ViewGroup tab = (ViewGroup) ((LinearLayout) main.findViewById(R.id.containerBody)).getChildAt(0);
		tab.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// Camera 0 faces back and camera 1 faces front; both are registered before the activity is
		// built.
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, front);
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				shadowOf((SurfaceView) camera.findViewById(R.id.camera_preview)).getFakeSurfaceHolder();
		// Each callback is told that the surface exists and then that it is 640 x 480, the order a
		// real surface follows; the preview size is chosen from these numbers.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, 0, 640, 480);
		}
		return camera;
	}

	static byte[] jpeg(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB_565 bitmap encoded as JPEG; the native graphics mode makes the bytes real
		// and decodable.
		Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	@Test
	public void cameraPreviewsSwitchesFadesHintAndCancels() throws Exception {
		CameraActivity camera = openCamera(R.id.btnBoy);
		assertEquals("0", camera.getIntent().getStringExtra("key"));
		assertTrue(shadowOf(camera.camera).isPreviewing());
		Camera.Size size = camera.camera.getParameters().getPreviewSize();
		assertEquals(CameraActivity.getOptimalPreviewSize(camera.supportedSizes, 640, 480), size);

		// Thread.sleep passes wall time, not the paused looper's clock; idle then runs whatever
		// was posted to the main thread in the meantime.
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(camera.noFrontCameraView.getAnimation() instanceof AlphaAnimation);

		Camera back = camera.camera;
		camera.findViewById(R.id.frontCamera).performClick();
		// Switching releases the camera that was open.
		assertTrue(shadowOf(back).isReleased());
		assertEquals("FRONT_CAMERA", camera.cameraFacing);
		camera.findViewById(R.id.frontCamera).performClick();
		assertEquals("BACK_CAMERA", camera.cameraFacing);

		camera.findViewById(R.id.cancle).performClick();
		assertTrue(camera.isFinishing());
	}

	@Test
	public void captureDisablesButtonAndOpensFaceCheckWithPhoto() {
		CameraActivity camera = openCamera(R.id.btnGirl);
		camera.findViewById(R.id.save_pic).performClick();
		assertFalse(camera.saveButton.isEnabled());
		// The host's camera hands the callback no bytes; the test plays the camera with a JPEG.
		shadowOf(camera).getNextStartedActivity();
		camera.pictureCallback.onPictureTaken(jpeg(320, 240), camera.camera);
		// The decoded photo is passed on through the shared map at full size.
		Bitmap photo = (Bitmap) CommonActivity.sharedMap.get("bitmap");
		assertEquals(320, photo.getWidth());
		Intent next = shadowOf(camera).getNextStartedActivity();
		assertEquals(MyDetectActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("BACK_CAMERA", next.getStringExtra("camera_type"));
		assertEquals("1", next.getStringExtra("key"));
		assertEquals("1", next.getStringExtra("op"));
		assertTrue(camera.isFinishing());
	}

	@Test
	public void bestPreviewSizeMatchesRatioThenHeight() {
		// Camera.Size is an inner class of Camera, so a Camera instance is needed to build the
		// test sizes.
		Camera camera = Camera.open();
		List<Camera.Size> sizes = new ArrayList<Camera.Size>();
		// For a 960 x 720 target, a 4:3 shape, the 4:3 heights 480 and 600 differ from 720 by 240
		// and 120, so 800 x 600 wins; for 1000 x 500 the nearest height of all is 480.
		for (int[] wh : new int[][] {{1280, 720}, {640, 480}, {800, 600}, {176, 144}}) {
			sizes.add(camera.new Size(wh[0], wh[1]));
		}
		// 4:3 sizes only, nearest height.
		assertEquals(sizes.get(2), CameraActivity.getOptimalPreviewSize(sizes, 960, 720));
		// No size is 2:1, so nearest height whatever the shape.
		assertEquals(sizes.get(1), CameraActivity.getOptimalPreviewSize(sizes, 1000, 500));
		assertNull(CameraActivity.getOptimalPreviewSize(null, 640, 480));
	}
}
