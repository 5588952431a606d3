/*
 * Click handler that opens CameraActivity, passing the detect activity's key under "key". It then
 * finishes the detect activity so Back does not return to it.
 */
package com.ralletor.qerwface;

import android.content.Intent;
import android.view.View;

final class OpenCameraClickListener implements View.OnClickListener {
    
	final MyDetectActivity activity;
	
	OpenCameraClickListener(MyDetectActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, CameraActivity.class);
		intent.putExtra("key", this.activity.key);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
