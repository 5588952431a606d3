/*
 * Full-screen portrait screen that builds the picture to share. It rotates the captured bitmap
 * taken from the shared map and scales it to a square. It then draws that square over artwork
 * chosen by the key and index extras and shows the result in weiboView. The result is also stored
 * in the shared map as "newbitmap" and saved under the name weibo.png, the file name that
 * WeiBoShareListener sends. Its share and return buttons are wired in onCreate.
 */
package com.ralletor.qerwface;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class WeiBoActivity extends CommonActivity {

	private ImageView returnButton;
	private ImageView shareButton;
	private int imageResId;
	/**
	 * Rotation applied to the captured bitmap; onCreate sets it according to the camera type.
	 */
	private Matrix rotateMatrix = new Matrix();
	private BitmapUtil bitmapHelper = new BitmapUtil();

	private ImageView weiboView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.weibo_activity);

		// The screen width sets the artwork scale below.
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		shareButton = (ImageView) findViewById(R.id.shareButton);
		returnButton = (ImageView) findViewById(R.id.returnButton);
		shareButton.setOnClickListener(new WeiBoShareListener(this));
		returnButton.setOnClickListener(new WeiBoCloseListener(this));

		String type = this.getIntent().getStringExtra("cameraType");
		String key = this.getIntent().getStringExtra("key");
		// When the extra is missing, index defaults to 5, which selects nan02 or nv02.
		int index = getIntent().getIntExtra("index", 5);

		// The thresholds run in order and the last one passed wins. Index 0–3 gives 03, 4–6 gives
		// 02, 7–8 gives 01, and 9 or more gives 00; for example, index 8 passes 4 and 7 and ends
		// on 01.
		if (key.equals("0")) {
			imageResId = R.drawable.nan03;
			if (index >= 4) {
				imageResId = R.drawable.nan02;
			}
			if (index >= 7) {
				imageResId = R.drawable.nan01;
			}
			if (index >= 9) {
				imageResId = R.drawable.nan00;
			}
		} else {
			imageResId = R.drawable.nv03;
			if (index >= 4) {
				imageResId = R.drawable.nv02;
			}
			if (index >= 7) {
				imageResId = R.drawable.nv01;
			}
			if (index >= 9) {
				imageResId = R.drawable.nv00;
			}
		}

		weiboView = (ImageView) findViewById(R.id.weiboView);
		Bitmap bm = (Bitmap) sharedMap.get("bitmap");
		Bitmap face = null;

		// Only "BACK_CAMERA" rotates by 90 degrees; every other type rotates by -90.
		if (type.equals("BACK_CAMERA")) {
			rotateMatrix.setRotate(90);
		} else {
			rotateMatrix.setRotate(-90);
		}

		try {
			face = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
					rotateMatrix, true);

			/* 融合两张图片 */
			Bitmap src = BitmapFactory.decodeResource(getResources(),
					imageResId); // 背景图片
			// The background is stretched to the screen width but keeps its decoded height.
			src = bitmapHelper.scaleBitmap(src, screenWidth, src.getHeight());
			// The face becomes a square whose side is the scaled background width divided by 2.8;
			// for example, a width of 1080 gives 385 pixels, truncated from 385.7.
			int w = (int) (src.getWidth() / 2.80);
			int h = (int) (src.getWidth() / 2.80);
			face = bitmapHelper.scaleBitmap(face, w, h);
			Bitmap dst = convergeBitmapForFace(src, face);
			weiboView.setBackgroundDrawable(new BitmapDrawable(dst));
			sharedMap.put("newbitmap", dst);
			bitmapHelper.saveBitmap(dst, "weibo.png");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of background, with background drawn first and face
	 * over it.
	 */
	private Bitmap convergeBitmapForFace(Bitmap background, Bitmap face) {
		// 获取资源图片宽高
		Canvas canvas = null;
		int bottomBoundary = 0;
		int fw = face.getWidth();
		int mw = background.getWidth();
		int mh = background.getHeight();
		Bitmap newbmps = Bitmap.createBitmap(mw, mh + bottomBoundary,
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(newbmps);
		canvas.drawBitmap(background, 0, 0, null);
		Log.e("aaa", screenWidth+" "+screenHeight+" "+fw+" "+mh);
		// Integer division places the face's top-left corner at x = mw/15 and y = mh/2 +
		// (mw/15)*2; for mw 1080 and mh 1600, that point is (72, 944).
		canvas.drawBitmap(face, mw / 15, mh / 2 + mw / 15 * 2, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return newbmps;
	}

}
