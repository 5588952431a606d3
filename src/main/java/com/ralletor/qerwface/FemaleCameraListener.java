/*
 * Click handler that opens CameraActivity with the extra "key" set to "1". WeiBoActivity treats
 * any key other than "0" by using its nv artwork.
 */
package com.ralletor.qerwface;

import android.content.Intent;
import android.view.View;

final class FemaleCameraListener implements View.OnClickListener {
    final FaceActivity activity;

    FemaleCameraListener(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	Intent intent = new Intent(activity,CameraActivity.class);
    	intent.putExtra("key", "1");
        activity.startActivity(intent);
    }
}
