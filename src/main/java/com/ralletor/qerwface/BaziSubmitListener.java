/*
 * Click handler that asks BaziActivity to build its result text and shows that text in msgView.
 */
package com.ralletor.qerwface;

import android.view.View;

final class BaziSubmitListener implements View.OnClickListener {
	   final BaziActivity activity;
	   BaziSubmitListener(BaziActivity baziActivity)
		{
			activity=baziActivity;
			
		}

		@Override
		public final void onClick(View view) {
			String msg=activity.buildResult();
			activity.msgView.setText(msg);
		}
}
