/*
 * Shows a full-screen landscape camera preview with buttons to leave, capture and switch between
 * the back and front cameras. Most behaviour sits in helper classes that receive this activity:
 * PreviewSurfaceCallback for the preview surface, PictureTakenCallback for the captured picture,
 * FadeOutHandler and DelayedMessageRunnable for the delayed work started in onCreate, and one
 * listener per button. They share state through package-private fields such as camera, captured,
 * supportedSizes and previewSize. cameraType and cameraFacing describe the open lens and are
 * changed together in switchCamera.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;
import java.util.List;

public class CameraActivity extends Activity
{

	Bitmap bitmap = null;
	Camera camera;
	String cameraFacing = "BACK_CAMERA"; // 摄像头标志
	private int cameraType = 1; // 摄像头类型  1后置    0前置, 默认为后置

	/**
	 * Starts at 0 and becomes 1 only through markCaptured, a static helper that other classes call
	 * with the activity.
	 */
	int captured;
	List<Camera.Size> supportedSizes;
	Camera.Size previewSize;

	private ImageButton cancelButton;
	ImageButton saveButton;
	private ImageButton frontCameraButton;
	Handler handler = new FadeOutHandler(this);
	String extraKey;
	Intent intent = null;
	Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
	ImageView noFrontCameraView;

	Runnable runnable = new DelayedMessageRunnable(this);

	SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);

	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;

	/**
	 * 选取与目标宽高比相近且高度最接近的预览尺寸, 没有相近比例时只按高度选取
	 */
	static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height)
	{
		Camera.Size optimalSize = null;
		// Example: asking for 1280x720 gives a target ratio of about 1.778. A 1920x1080 size
		// matches it, while 640x480 at 1.333 is skipped by the first loop.
		double targetRatio = (double) width / height;
		if (sizes == null)
		{
			return optimalSize;
		}
		double minDiff = Double.MAX_VALUE;
		for (Camera.Size size : sizes)
		{
			double ratio = (double) size.width / size.height;
			// The tolerance is an absolute ratio difference of 0.05, so 1.75 passes against 1.778
			// but 1.6 does not.
			if (Math.abs(ratio - targetRatio) > 0.05)
			{
				continue;
			}
			// The strict less-than keeps the earlier size when two sizes are equally close in
			// height.
			if (Math.abs(size.height - height) < minDiff)
			{
				minDiff = Math.abs(size.height - height);
				optimalSize = size;
			}
		}
		// If no size has a close ratio, the closest height among all sizes wins. The result is
		// null only when the list is null or empty.
		if (optimalSize == null)
		{
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : sizes)
			{
				if (Math.abs(size.height - height) < minDiff)
				{
					minDiff = Math.abs(size.height - height);
					optimalSize = size;
				}
			}
		}
		return optimalSize;
	}

	static void markCaptured(CameraActivity activity)
	{
		activity.captured = 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// All setup shares one try block, so an exception at any step is printed and logged, and
		// the steps after it are skipped.
		try
		{
			// 设置横屏显示
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			// Android requires window features to be requested before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 界面全屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// extraKey is the "key" string extra of the starting intent, or null if it was not
			// sent.
			extraKey = getIntent().getStringExtra("key");
			setContentView(R.layout.camera_activity);
			noFrontCameraView = (ImageView) findViewById(R.id.noFrontC);
			surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(surfaceCallback);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			// 设置返回按钮
			cancelButton = (ImageButton) findViewById(R.id.cancle);
			cancelButton.setOnClickListener(new CameraCloseListener(this));
			// 设置保存按钮
			saveButton = (ImageButton) findViewById(R.id.save_pic);
			saveButton.setOnClickListener(new CaptureClickListener(this));


			// 设置切换摄像头按钮
			frontCameraButton = (ImageButton) findViewById(R.id.frontCamera);
			frontCameraButton.setOnClickListener(new CameraStartListener(this));
			// Fades the no-front-camera hint out after 3 s.
			new Thread(runnable).start();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("", String.valueOf(e.getMessage()));
		}
	}

	@Override
	protected void onDestroy()
	{
		// The null check covers the case where no camera was ever opened. Clearing the field after
		// release keeps later code from touching the released object.
		if (camera != null)
		{
			camera.stopPreview(); // 停止预览
			camera.release();
			camera = null;
		}
		super.onDestroy();
	}

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Both the hardware camera key and the search key trigger a capture, and the event is
	    // still passed on to super.
	    if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_SEARCH) { 
			takePicture();
			}
		return super.onKeyDown(keyCode, event);
	}

	final void takePicture()
	{
		// Only the JPEG callback is supplied; the shutter and raw callbacks are null.
		camera.takePicture(null, null, pictureCallback);
	}

	/**
	 * 切换前后摄像头
	 */
	public final void switchCamera() throws IOException {
		//初始化相机类
		Camera.CameraInfo info = new Camera.CameraInfo();
		// 获取相机数量
		int numberOfCameras = Camera.getNumberOfCameras();
		// 循环切换
		for (int i = 0; i < numberOfCameras; i++) {
			// Camera ids are scanned in order, and the first one facing away from the current
			// cameraType is opened. If none matches, the loop ends with the open camera and both
			// flags unchanged.
			Camera.getCameraInfo(i, info);
			if (cameraType == 1) {
				// The current camera is stopped and released before Camera.open, since a camera
				// can be held by only one client at a time.
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					// 停止预览
					camera.stopPreview();
					// 释放摄像头
					camera.release();
					camera = null;
					//打开前置的相机
					camera = Camera.open(i);
					try {
						// A failure to attach the preview surface is only printed, and
						// startPreview still runs.
						camera.setPreviewDisplay(surfaceHolder);
					} catch (IOException e) {
						e.printStackTrace();
					}
					//重新预览手机前置的图片!
					camera.startPreview();
					cameraType = 0; // 设置标志位
					cameraFacing = "FRONT_CAMERA"; // 设置标志位
					break;
				}
			} else {
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					camera.stopPreview();
					camera.release();
					camera = null;
					//打开后置的相机
					camera = Camera.open(i);
					try {
						camera.setPreviewDisplay(surfaceHolder);
					} catch (IOException e) {
						e.printStackTrace();
					}
					//重新预览手机后置的图片!
					camera.startPreview();
					cameraType = 1;
					cameraFacing = "BACK_CAMERA";
					break;
				}
			}
		}
	}

}
