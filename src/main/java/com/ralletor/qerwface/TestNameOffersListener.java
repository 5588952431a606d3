/*
 * Dialog button handler that shows the offers wall dialog from the OffersManager instance obtained
 * for TestNameActivity.
 */
package com.ralletor.qerwface;

import android.content.DialogInterface;

import net.youmi.android.offers.OffersManager;

final class TestNameOffersListener implements DialogInterface.OnClickListener {
	final TestNameActivity activity;

	TestNameOffersListener(TestNameActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		OffersManager.getInstance(activity)
				.showOffersWallDialog(activity);
	}
}
