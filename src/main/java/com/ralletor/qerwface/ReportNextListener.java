/*
 * Click handler that moves from the report to WeiBoActivity, passing cameraType, key, and num as
 * "index".
 */
package com.ralletor.qerwface;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ReportNextListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportNextListener(ReportActivity reportActivity) {
		activity = reportActivity;
	}

	public final void onClick(View view) {
		// A num of 0 means no face was found, so a toast asks for a new photo and no screen opens.
		if(activity.num==0){
			Toast.makeText(activity, "您照的不是人脸，请重新拍照！",
	                Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			Intent intent = new Intent(activity, WeiBoActivity.class);
			intent.putExtra("cameraType", activity.cameraType);
			intent.putExtra("key", activity.key);
			intent.putExtra("index", activity.num);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
