/*
 * Dialog button handler that cancels the dialog it belongs to and leaves ReportActivity as it is.
 */
package com.ralletor.qerwface;

import android.content.DialogInterface;

final class ReportCancelListener implements DialogInterface.OnClickListener {
	final ReportActivity activity;

	ReportCancelListener(ReportActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}
}
