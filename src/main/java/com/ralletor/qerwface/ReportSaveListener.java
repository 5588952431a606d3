/*
 * Click handler that asks ReportActivity to show the face info when num is nonzero; when num is 0,
 * it only shows the retake toast.
 */
package com.ralletor.qerwface;

import android.view.View;
import android.widget.Toast;

final class ReportSaveListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportSaveListener(ReportActivity reportActivity) {
		activity = reportActivity;
	}

	public final void onClick(View view) {
		if(activity.num==0){
			Toast.makeText(activity, "您照的不是人脸，请重新拍照！",
	                Toast.LENGTH_SHORT).show();
			return;
		}
		ReportActivity.showFaceInfo(activity);
	}
}
