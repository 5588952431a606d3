/*
 * Dialog button handler that cancels the dialog it belongs to and leaves TestNameActivity as it
 * is.
 */
package com.ralletor.qerwface;

import android.content.DialogInterface;

final class TestNameCancelListener implements DialogInterface.OnClickListener {
	final TestNameActivity activity;

	TestNameCancelListener(TestNameActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
