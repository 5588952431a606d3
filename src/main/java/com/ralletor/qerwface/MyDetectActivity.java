/*
 * Shows the captured photo turned upright and draws a green oval around a detected face. onCreate
 * reads the photo from CommonActivity.sharedMap, which must be filled before this screen opens. It
 * rotates the photo 90° for "BACK_CAMERA" and -90° otherwise, then shows it. A copy at most 256 px
 * wide is passed to FaceDetector. The face's midpoint and eye distance are scaled back to full
 * size and drawn onto the shown bitmap. Both buttons get listeners that receive this activity.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

public class MyDetectActivity extends Activity {

	private ImageView previewImage;
	Bitmap bitmap = null;
	private ImageButton backButton;
	private ImageButton rightButton;
	private float scale = 1;
	private Matrix matrix = new Matrix();
	String key;
	String cameraType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.scanl);

		cameraType = getIntent().getStringExtra("camera_type");
		key=getIntent().getStringExtra("key");
		previewImage = (ImageView) findViewById(R.id.preViewScan);

		backButton = (ImageButton) this.findViewById(R.id.backButton);
        rightButton = (ImageButton) this.findViewById(R.id.rightButton);

        backButton.setOnClickListener(new OpenCameraClickListener(this));
        rightButton.setOnClickListener(new OpenPreviewClickListener(this));
		
		// The map must hold a bitmap under "bitmap", because the rotation below reads its width
		// before the null check further down.
		bitmap =   (Bitmap) CommonActivity.sharedMap.get("bitmap");
		
		// Any camera type other than "BACK_CAMERA", including a misspelled one, rotates by -90°.
		matrix.setRotate(cameraType.equals("BACK_CAMERA")?90:-90);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);

		previewImage.setImageBitmap(bitmap);

		// face detect
		// 缩小图片，便于效率更高快速识别，如果效率可以忽略，可以不缩小
		Matrix matrix = new Matrix();
		// 定义人脸检测对象并设从多少张图片中去检测人脸
		FaceDetector.Face faces[] = new FaceDetector.Face[1];

		if (null != bitmap) {
			// For example, a 1080 px wide photo gives 256/1080 ≈ 0.237. A photo 256 px wide or
			// less keeps scale 1.
			if (bitmap.getWidth() > 256) {
				scale = 256.0f / (float) bitmap.getWidth();
			}
		} else {
			return;
		}

		matrix.setScale(scale, scale);
		Bitmap faceBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		// 0.237 becomes about 4.22, so a point the detector finds at x=50 maps back to x≈211 on
		// the full bitmap.
		scale = 1 / scale;

		int count = 0;
		if (null != faceBitmap) {
			// The detector is sized from faces.length, so it reports one face at most.
			FaceDetector detector = new FaceDetector(faceBitmap.getWidth(),
					faceBitmap.getHeight(), faces.length);

			// 这里开始检测图片当中是否有人脸
			count = detector.findFaces(faceBitmap, faces);
		} else {
			return;
		}

		if (count > 0) {
			for (int i = 0; i < count; i++) {
				FaceDetector.Face face = faces[i];
				PointF pt = new PointF();
				// The eye distance is converted to full-size pixels and widened by 1.5. For
				// example, 20 px × 4.22 × 1.5 ≈ 126.
				int eyeDistance = (int) (face.eyesDistance() * scale * 1.5);
				face.getMidPoint(pt);
				pt.x *= scale;
				pt.y *= scale;

				// The canvas draws straight onto the displayed bitmap, so the oval becomes part of
				// the image. The bitmap is then set again on the view.
				Canvas canvas = new Canvas(bitmap);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setColor(Color.GREEN);
				paint.setStrokeWidth(4);
				paint.setStyle(Paint.Style.STROKE);
				// With eyeDistance 126 the oval spans ±84 horizontally, 70 above the midpoint and
				// 151 below it, so most of the oval sits below the eyes.
				canvas.drawOval(new RectF(pt.x - eyeDistance
						/ 1.5f, pt.y - eyeDistance / 1.8f,
						pt.x + eyeDistance / 1.5f,
						pt.y + eyeDistance * 1.2f), paint);
				previewImage.setImageBitmap(bitmap);
			}
		}

	}
}
