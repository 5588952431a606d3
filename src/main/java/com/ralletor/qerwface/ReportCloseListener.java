/*
 * Click handler that closes the report screen by finishing ReportActivity.
 */
package com.ralletor.qerwface;

import android.view.View;

final class ReportCloseListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportCloseListener(ReportActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
