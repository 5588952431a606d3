/*
 * Click handler that asks CameraActivity to switch cameras.
 */
package com.ralletor.qerwface;

import android.view.View;

import java.io.IOException;

final class CameraStartListener implements View.OnClickListener {
    final CameraActivity activity;

    CameraStartListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.switchCamera();

        } catch (IOException e) {
            // A failed switch is only printed to the stack trace and is not shown to the user.
            e.printStackTrace();
        }
    }
}
