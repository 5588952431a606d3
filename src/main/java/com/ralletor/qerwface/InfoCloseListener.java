/*
 * Click handler that sets result code 1 on InfoActivity and finishes it, so the caller receives
 * that code.
 */
package com.ralletor.qerwface;

import android.view.View;

final class InfoCloseListener implements View.OnClickListener {
    final InfoActivity activity;
    InfoCloseListener(InfoActivity infoActivity)
	{
		 this.activity=infoActivity;
	}
	@Override
	public final void onClick(View view) {
		activity.setResult(1);
		activity.finish();
	}
}
