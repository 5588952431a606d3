/*
 * Click handler that closes the camera screen by finishing the CameraActivity it was given.
 */
package com.ralletor.qerwface;

import android.view.View;

final class CameraCloseListener implements View.OnClickListener {
    final CameraActivity activity;

    CameraCloseListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
