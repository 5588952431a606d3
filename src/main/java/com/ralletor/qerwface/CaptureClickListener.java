/*
 * Click handler for the capture button that disables saveButton before asking CameraActivity to
 * take a picture.
 */
package com.ralletor.qerwface;

import android.view.View;

final class CaptureClickListener implements View.OnClickListener {
    final CameraActivity activity;
    CaptureClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    	activity.saveButton.setEnabled(false);
        activity.takePicture();
    }
}
