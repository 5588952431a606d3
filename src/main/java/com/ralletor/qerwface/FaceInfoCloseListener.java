/*
 * Click handler that sets result code 1 on FaceInfoActivity and finishes it, so the caller
 * receives that code.
 */
package com.ralletor.qerwface;

import android.view.View;

final class FaceInfoCloseListener implements View.OnClickListener {
    final FaceInfoActivity activity;
    FaceInfoCloseListener(FaceInfoActivity activity){
		 this.activity=activity;
		}
	@Override
	public final void onClick(View view) {
		activity.setResult(1);
		activity.finish();
	}
}
