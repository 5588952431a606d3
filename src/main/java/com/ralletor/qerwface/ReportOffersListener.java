/*
 * Dialog button handler that shows the offers wall dialog from the OffersManager instance obtained
 * for ReportActivity.
 */
package com.ralletor.qerwface;

import android.content.DialogInterface;

import net.youmi.android.offers.OffersManager;

final class ReportOffersListener implements DialogInterface.OnClickListener {
	final ReportActivity activity;

	ReportOffersListener(ReportActivity reportActivity) {
		activity = reportActivity;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		OffersManager.getInstance(activity)
				.showOffersWallDialog(activity);
	}
}
