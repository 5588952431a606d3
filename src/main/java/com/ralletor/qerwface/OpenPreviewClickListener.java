/*
 * Click handler that opens PicturePreview, passing the detect activity's camera type under
 * "camera_type" and its key under "key". It then finishes the detect activity so it leaves the
 * back stack.
 */
package com.ralletor.qerwface;

import android.content.Intent;
import android.view.View;

final class OpenPreviewClickListener implements View.OnClickListener {

	final MyDetectActivity activity;
	
	OpenPreviewClickListener(MyDetectActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view) {
        Intent intent = new Intent(this.activity, PicturePreview.class);
        intent.putExtra("camera_type", this.activity.cameraType);
        intent.putExtra("key", this.activity.key);
        this.activity.startActivity(intent);
		this.activity.finish();        
	}
	
}
