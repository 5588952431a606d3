/*
 * Shows a scanning screen over the captured photo and then hands off to ReportActivity. onCreate
 * places a ScanLineView under the inflated scan layout and loads the shared photo. It rotates the
 * photo by camera type, starts a looping sound, and posts PreviewStartRunnable on the scan frame.
 * The static methods detect and deactivate take the activity as a parameter and change its fields.
 * detect sends num 1–10 with two random name parts when a face is found, or num 0 with no names
 * otherwise. It then finishes this screen. onDestroy releases the player.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.FaceDetector;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.Random;

public class PicturePreview extends Activity {

	private ImageView previewView;

	Bitmap bitmap = null;
	String key;
	String cameraType;
	boolean active = true;
	/**
	 * Written by detect: set to 256/width for wide photos, then inverted on each pass of its loop.
	 */
	float scale = 1;
	private Matrix matrix = new Matrix();

	MediaPlayer player;
	AnimationDrawable animation;
	ImageView scanFrame;
	TranslateAnimation scanSlide;

	// Detects faces and opens the report with a random result, or with 0 when no face is found
	static void detect(PicturePreview preview, Bitmap bitmap) {
		Log.i("detect", "detect>>>>>>>>>>>>>>");
		Matrix matrix = new Matrix();
		// Three slots let the detector report up to three faces. Only whether the count is above
		// zero is used.
		FaceDetector.Face faces[] = new FaceDetector.Face[3];
		if (null != bitmap) {
			Bitmap faceBitmap;
			do {
				if (bitmap.getWidth() > 256) {
					preview.scale = 256.0f / (float) bitmap.getWidth();
				}
				// matrix is never changed from identity, so faceBitmap has the same size as
				// bitmap, and the detector is sized to match.
				faceBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				preview.scale = 1 / preview.scale;
			} while (faceBitmap == null);

			FaceDetector detector = new FaceDetector(faceBitmap.getWidth(),
					faceBitmap.getHeight(), faces.length);
			if (detector.findFaces(faceBitmap, faces) > 0) {
				Random random = new Random();
				Intent intent = new Intent(preview, ReportActivity.class);
				intent.putExtra("key", preview.key);
				// nextInt(10)+1 gives 1–10, which ReportActivity uses as an index into its text
				// arrays and image choices.
				intent.putExtra("num", random.nextInt(10) + 1);
				intent.putExtra("FirstName", FaceUtils.randomGbkChar());
				// FirstName is one random character and SecondName is two. ReportActivity later
				// derives its face-info code from them.
				intent.putExtra("SecondName", FaceUtils.randomGbkChar() + FaceUtils.randomGbkChar());
				intent.putExtra("cameraType", preview.cameraType);
				preview.startActivity(intent);
				// Finishing removes the scan screen, so Back from the report does not return to
				// it.
				preview.finish();
			} else {
				Log.e("cameraType", preview.cameraType);
				Intent intent = new Intent(preview, ReportActivity.class);
				intent.putExtra("key", preview.key);
				// num 0 selects the report's no-face text and image. No name extras are sent on
				// this path.
				intent.putExtra("num", 0);
				intent.putExtra("cameraType", preview.cameraType);
				preview.startActivity(intent);
				preview.finish();
			}
		}
	}

	static void deactivate(PicturePreview preview) {
		preview.active = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getContentResolver();

        RelativeLayout layoutView=(RelativeLayout)((LayoutInflater)
				getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scan_layout, null);
		previewView = new ScanLineView(this,this);
		// Index 0 puts the photo view beneath every view already in the inflated layout.
		layoutView.addView(previewView,0);
		setContentView(layoutView);
	
		//参数
		scanFrame = (ImageView) findViewById(R.id.imageView2);
		getIntent().getStringExtra("op");
		cameraType=getIntent().getStringExtra("camera_type");
		key=getIntent().getStringExtra("key");

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;

		bitmap =   (Bitmap) CommonActivity.sharedMap.get("bitmap");
		// Same rotation rule as MyDetectActivity: "BACK_CAMERA" turns 90°, anything else -90°.
		matrix.setRotate(cameraType.equals("BACK_CAMERA")?90:-90);
		System.out.println(">>>>>>>>>>>>>>>>>>:"+bitmap);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),bitmap.getHeight(), matrix, true);
		previewView.setImageBitmap(bitmap);
		
		try {
			// MediaPlayer.create returns an already prepared player or null. Stopping and then
			// preparing again puts it back into the prepared state before start. If prepare
			// throws, the rest of the try block is skipped, including posting
			// PreviewStartRunnable.
			player = MediaPlayer.create(this, R.raw.sound3);
			if (player != null) {
				player.stop();
				player.prepare();
				player.setLooping(true);
				player.start();
			}
			// The frame's drawable must be an AnimationDrawable. A ClassCastException here is not
			// among the caught exceptions.
			animation = (AnimationDrawable) scanFrame.getDrawable();
			// post delays the runnable until the view's message queue runs it, which is after
			// onCreate returns.
			scanFrame.post(new PreviewStartRunnable(this));
		} catch (IOException ex) {
		} catch (IllegalStateException ex) {
		}

	}

	@Override
	protected void onDestroy() {
		// Leaving before the scan ends releases the looping sound too.
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


}
