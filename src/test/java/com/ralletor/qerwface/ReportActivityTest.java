/*
 * Tests the report screen reached after a scan: the reading and picture chosen by key and num,
 * closing the screen, sharing the picture through WeiBoActivity, and the detail in
 * FaceInfoActivity that costs points. Each test builds the report straight from an intent carrying
 * the key, the reading number num and two name parts, with the white test photo in the shared map.
 * num 0 means no face, and it turns off sharing and the detail.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import net.youmi.android.offers.PointsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportActivityTest {

	@Before
	public void takePhoto() {
		// FaceUtils.enabled is static and launching the main screen turns it on, so it is cleared
		// for each test; only the detail test sets it.
		FaceUtils.enabled = false;
		// Reuses FaceScanTest's white 320 x 240 photo.
		new FaceScanTest().takePhoto();
	}

	static ReportActivity report(String key, int num) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
				.putExtra("key", key).putExtra("num", num).putExtra("cameraType", "BACK_CAMERA")
				.putExtra("FirstName", "张").putExtra("SecondName", "三丰");
		return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
	}

	static int picture(ReportActivity report) {
		// Resource ids are read through the shadow, which records the id each drawable was created
		// from.
		return shadowOf(((ImageView) report.findViewById(R.id.rabView)).getDrawable())
				.getCreatedFromResId();
	}

	static String text(ReportActivity report) {
		return ((TextView) report.findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void reportShowsReadingByKeyAndClosesByButtonBackAndMenu() {
		ReportActivity male = report("0", 3);
		// Key 0 takes the reading from the male array and key 1 from the female one, indexed by
		// num.
		assertEquals(male.getResources().getStringArray(R.array.male)[3], text(male));
		assertEquals(R.drawable.yc02, picture(male));
		male.findViewById(R.id.repeatphoto).performClick();
		assertTrue(male.isFinishing());

		ReportActivity female = report("1", 3);
		assertEquals(female.getResources().getStringArray(R.array.female)[3], text(female));
		// Both down and up are sent, as a real key press gives; the screen finishes after them.
		female.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		female.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(female.isFinishing());

		ReportActivity menu = report("0", 1);
		// Menu item FIRST + 1 closes the report; FIRST exits the app through System.exit.
		menu.onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST + 1));
		assertTrue(menu.isFinishing());
		AppExit.assertExits(() -> report("0", 1).onOptionsItemSelected(new RoboMenuItem(android.view.Menu.FIRST)));
	}

	@Test
	public void noFaceReportShowsNoFaceReadingAndRefusesShareAndDetail() {
		ReportActivity report = report("0", 0);
		assertEquals(report.getResources().getStringArray(R.array.male)[0], text(report));
		assertEquals(R.drawable.noface, picture(report));
		// With num 0, sharing only shows a toast and the detail does nothing: it starts no
		// activity and opens no dialog.
		report.findViewById(R.id.shareweibo).performClick();
		assertEquals("您照的不是人脸，请重新拍照！", ShadowToast.getTextOfLatestToast());
		report.findViewById(R.id.mxjd).performClick();
		assertNull(shadowOf(report).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void maleAndFemalePicturesDifferForNineAndTen() {
		assertEquals(R.drawable.yc14, picture(report("0", 9)));
		assertEquals(R.drawable.yc10, picture(report("0", 10)));
		assertEquals(R.drawable.yc13, picture(report("1", 9)));
		assertEquals(R.drawable.yc08, picture(report("1", 10)));
	}

	static WeiBoActivity share(ReportActivity report) {
		// Clicks share and builds the WeiBoActivity from the intent the report started, as the
		// system would.
		report.findViewById(R.id.shareweibo).performClick();
		Intent intent = shadowOf(report).getNextStartedActivity();
		assertEquals(WeiBoActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WeiBoActivity.class, intent).setup().get();
	}

	@Test
	public void sharePictureComposesSavesAndSharesIt() throws Exception {
		WeiBoActivity weibo = share(report("0", 5));
		Bitmap composed = (Bitmap) CommonActivity.sharedMap.get("newbitmap");
		// The composed picture is left in the shared map under newbitmap and shown as the view's
		// background.
		assertEquals(composed, ((BitmapDrawable) weibo.findViewById(R.id.weiboView).getBackground()).getBitmap());
		// The photo, white, sits on the artwork: x = width / 15, y = height / 2 + width / 15 * 2.
		int w = composed.getWidth();
		// For a 480-wide picture, 480 / 15 = 32, so the probe is at x 37 and y height / 2 + 69, 5
		// pixels inside the photo's corner.
		assertEquals(Color.WHITE, composed.getPixel(w / 15 + 5, composed.getHeight() / 2 + w / 15 * 2 + 5));
		// The file is qerwface/weibo.png on external storage, the folder BitmapUtil.saveBitmap
		// writes to; its decoded width matches the composed picture.
		File saved = new File(Environment.getExternalStorageDirectory(), "qerwface/weibo.png");
		byte[] png = Files.readAllBytes(saved.toPath());
		assertEquals(w, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

		weibo.findViewById(R.id.shareButton).performClick();
		Intent chooser = shadowOf(weibo).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals("file://" + saved.getPath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		assertTrue(weibo.isFinishing());

		WeiBoActivity back = share(report("1", 5));
		back.findViewById(R.id.returnButton).performClick();
		assertTrue(back.isFinishing());
	}

	@Test
	public void shareArtworkLevelFollowsIndex() {
		int[][] levels = {{3, R.drawable.nan03, R.drawable.nv03}, {4, R.drawable.nan02, R.drawable.nv02},
				{7, R.drawable.nan01, R.drawable.nv01}, {9, R.drawable.nan00, R.drawable.nv00}};
		// level[1 + key] picks the male artwork for key 0 and the female artwork for key 1.
		for (int[] level : levels) {
			for (int key = 0; key < 2; key++) {
				share(report(String.valueOf(key), level[0]));
				int art = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
						level[1 + key]).getPixel(0, 0);
				// The composed picture's top-left pixel is compared with the artwork's to tell
				// which artwork was used.
				assertEquals(art, ((Bitmap) CommonActivity.sharedMap.get("newbitmap")).getPixel(0, 0));
			}
		}
	}

	static void detail(ReportActivity report) {
		report.findViewById(R.id.mxjd).performClick();
	}

	@Test
	public void faceReadingDetailSpendsPointsAndShowsReading() {
		// The flag is on here, unlike in the other tests.
		FaceUtils.enabled = true;
		ReportActivity report = report("0", 4);
		detail(report);
		// With the flag on, the detail leaves 7 points and turns the flag off.
		assertEquals(7, PointsManager.getInstance(report).queryPoints());
		assertFalse(FaceUtils.enabled);
		Intent intent = shadowOf(report).getNextStartedActivity();
		// The report passes FaceUtils.computeCode of the two name parts as extra a, and the detail
		// screen shows the verdict and explanation looked up by that code.
		String code = FaceUtils.computeCode("张", "三丰");
		assertEquals(code, intent.getStringExtra("a"));
		FaceInfoActivity info = Robolectric.buildActivity(FaceInfoActivity.class, intent).setup().get();
		String shown = info.resultView.getText().toString();
		assertTrue(shown.contains("解析:\n" + FaceUtils.lookupVerdict(code)));
		assertTrue(shown.contains("详细解释:\n" + FaceUtils.lookupExplanation(code)));

		// Menu item 0 copies exactly the shown text to the clipboard; item 1 shares
		// FaceUtils.shareMessage through a chooser.
		info.onOptionsItemSelected(new RoboMenuItem(0));
		ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		info.onOptionsItemSelected(new RoboMenuItem(1));
		Intent send = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(FaceUtils.shareMessage, send.getStringExtra(Intent.EXTRA_TEXT));
		info.findViewById(R.id.btn_top_left).performClick();
		// The top-left button finishes the screen with result code 1.
		assertEquals(1, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());
	}

	@Test
	public void faceReadingDetailPointsRules() {
		ReportActivity report = report("0", 4);
		PointsManager points = PointsManager.getInstance(report);
		// Two points are too few for a detail.
		points.awardPoints(2);
		detail(report);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("您目前的积分是:2"));
		assertNull(shadowOf(report).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A dialog button's handler and the dialog's dismissal run through the main looper, so
		// idle lets them finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("积分墙", shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Going to the points wall spends nothing.
		assertEquals(2, points.queryPoints());

		detail(report);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// 2 + 1 = 3 points are enough; the detail spends all three, leaving 0, and opens the
		// detail screen.
		points.awardPoints(1);
		detail(report);
		assertEquals(0, points.queryPoints());
		assertEquals(FaceInfoActivity.class.getName(),
				shadowOf(report).getNextStartedActivity().getComponent().getClassName());
	}
}
