/*
 * Builds a picture with a button image centered over a background, and sets it as the image view's
 * background. The background is scaled to the display width and the button to a fixed 300×380. It
 * then opens a share chooser at once. The chooser carries a PNG file URI from app data and
 * FaceUtils.shareMessage.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

public class TestActivity extends Activity {
	private ImageView imageView = null;
	private int displayWidth = 0;
	private BitmapUtil helper = new BitmapUtil();

	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.test);
		displayWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		Log.i("LogTest", "Verbose output" + displayWidth);
		titleView = (TextView) findViewById(R.id.textView1);
		imageView = (ImageView) findViewById(R.id.imageView1);

		Bitmap backBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.nan03);
		Bitmap backButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.return_btn);
		// Only the width is fitted to the display. The height stays at the decoded height, so the
		// aspect ratio can change.
		Bitmap backBitmapSized = helper.scaleBitmap(backBitmap, displayWidth,
				backBitmap.getHeight());
		Bitmap backButtonSized = helper.scaleBitmap(backButton, 300, 380);

		// Draws the button centred horizontally over the background
		Bitmap result;
		if (this == null) {
			Resources.getSystem();
			result = null;
		} else {
			getResources();
			int buttonWidth = backButtonSized.getWidth();
			int buttonHeight = backButtonSized.getHeight();
			int backWidth = backBitmapSized.getWidth();
			int backHeight = backBitmapSized.getHeight();
			result = Bitmap.createBitmap(backWidth, backHeight,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(backBitmapSized, 0.0f, 0.0f, null);
			// For a 720×1280 background and a 300×380 button, x = (720-300)/2 = 210 and y =
			// (1280-684)/2 = 298. The 1.8 factor lifts the button above the vertical center.
			canvas.drawBitmap(backButtonSized, (backWidth - buttonWidth) / 2,
					(int) (backHeight - buttonHeight * 1.8) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		}

		imageView.setBackgroundDrawable(new BitmapDrawable(result));

		// 拿到图片分享到微博
		Log.i("", "weiboFilePath>>>>>>>:"
				+ getFilesDir().getAbsolutePath() + "/weibo.png");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:////data/data/"
				+ getApplicationInfo().packageName + "/weibo.png"));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		shareIntent.putExtra(Intent.EXTRA_TEXT, FaceUtils.shareMessage);
		// The chooser uses the activity title as its heading.
		startActivity(Intent.createChooser(shareIntent, getTitle()));
	}

	
}
