/*
 * Click handler that opens CameraActivity with the extra "key" set to "0". WeiBoActivity checks
 * for this value when it chooses the nan artwork over nv.
 */
package com.ralletor.qerwface;

import android.content.Intent;
import android.view.View;

final class MaleCameraListener implements View.OnClickListener {
    final FaceActivity activity;

    MaleCameraListener(FaceActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    public final void onClick(View view) {
    	Intent intent = new Intent(activity,CameraActivity.class);
    	intent.putExtra("key", "0");
        activity.startActivity(intent);
    }
}
