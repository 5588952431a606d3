/*
 * Tests the face check and the scanning screen that follows it, using the photo the camera would
 * leave in CommonActivity.sharedMap. With FoundFaceDetector as a shadow the detector reports one
 * face; without it no face is found, and the scan goes to the no-face report. scan runs the
 * scanning screen to its end by drawing frames and moving the looper's clock.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceScanTest {

	// Puts a white 320 x 240 photo where the camera screen leaves it.
	@Before
	public void takePhoto() {
		Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565);
		// White lets ReportActivityTest find the photo inside the shared picture by its colour.
		photo.eraseColor(Color.WHITE);
		CommonActivity.sharedMap.put("bitmap", photo);
	}

	static Intent intent(Class<?> screen) {
		// These are the extras the camera screen sends: camera type, key and op.
		return new Intent().setClassName("com.ralletor.qerwface", screen.getName())
				.putExtra("camera_type", "BACK_CAMERA").putExtra("key", "0").putExtra("op", "1");
	}

	@Test
	@Config(shadows = FoundFaceDetector.class)
	public void faceCheckShowsUprightPhotoWithGreenOvalAndGoesOn() {
		MyDetectActivity detect = Robolectric.buildActivity(MyDetectActivity.class,
				intent(MyDetectActivity.class)).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) detect.findViewById(R.id.preViewScan))
				.getDrawable()).getBitmap();
		// The 320 x 240 photo is shown as 240 x 320, turned upright, and the green oval crosses
		// its middle column, x = 120.
		assertEquals(240, shown.getWidth());
		assertEquals(320, shown.getHeight());
		boolean green = false;
		for (int y = 0; y < shown.getHeight() && !green; y++) {
			green = shown.getPixel(120, y) == Color.GREEN;
		}
		assertTrue(green);

		detect.findViewById(R.id.rightButton).performClick();
		Intent next = shadowOf(detect).getNextStartedActivity();
		assertEquals(PicturePreview.class.getName(), next.getComponent().getClassName());
		assertEquals("BACK_CAMERA", next.getStringExtra("camera_type"));
		assertEquals("0", next.getStringExtra("key"));
		assertTrue(detect.isFinishing());
	}

	@Test
	public void faceCheckBackButtonRetakes() {
		MyDetectActivity detect = Robolectric.buildActivity(MyDetectActivity.class,
				intent(MyDetectActivity.class)).setup().get();
		detect.findViewById(R.id.backButton).performClick();
		Intent next = shadowOf(detect).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("0", next.getStringExtra("key"));
	}

	// Plays a frame of the phone's screen: draws the window at the clock's time, as the phone's
	// view root does, which runs the views' own drawing and animations.
	static void draw(PicturePreview preview) {
		View decor = preview.getWindow().getDecorView();
		// View animations advance by the drawing time held in the window's attach info; setting it
		// to the current uptime makes this draw step them as a real frame would, and idle then
		// runs what the draw posted.
		ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime",
				SystemClock.uptimeMillis());
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent scan() {
		PicturePreview preview = Robolectric.buildActivity(PicturePreview.class,
				intent(PicturePreview.class)).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The first animation is already running once the screen is visible and the looper has
		// gone idle.
		assertTrue(preview.animation.isRunning());
		draw(preview);
		assertFalse(preview.active);
		assertTrue(preview.scanFrame.getAnimation() == preview.scanSlide);
		// idleFor moves the looper's clock 5 seconds and runs what falls due; the second frame
		// lets the slide see that the time has passed, and the screen finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		draw(preview);
		assertTrue(preview.isFinishing());
		return shadowOf(preview).getNextStartedActivity();
	}

	@Test
	@Config(shadows = FoundFaceDetector.class)
	public void scanOpensReportWithReadingAndNameWhenFaceFound() {
		Intent report = scan();
		assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
		int num = report.getIntExtra("num", -1);
		// A found face gives a reading number from 1 to 10; no face gives 0.
		assertTrue(num >= 1 && num <= 10);
		assertEquals(1, report.getStringExtra("FirstName").length());
		// The chosen name has a one-character first part and a two-character second part.
		assertEquals(2, report.getStringExtra("SecondName").length());
		assertEquals("0", report.getStringExtra("key"));
	}

	@Test
	public void leavingTheScanBeforeItEndsReleasesTheSound() {
		// Every media source is given a length of 1000 ms and no preparation delay, so the shadow
		// player can start instead of failing on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<PicturePreview> scan = Robolectric.buildActivity(PicturePreview.class,
				intent(PicturePreview.class)).setup();
		MediaPlayer player = scan.get().player;
		assertTrue(player.isPlaying());
		scan.pause().stop().destroy();
		// END is the state after release, so leaving early frees the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void scanOpensNoFaceReportWhenNoFaceFound() {
		assertEquals(0, scan().getIntExtra("num", -1));
	}
}
