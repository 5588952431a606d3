/*
 * Click handler that closes the share screen by finishing WeiBoActivity.
 */
package com.ralletor.qerwface;

import android.view.View;

final class WeiBoCloseListener implements View.OnClickListener {
    final WeiBoActivity activity;
    WeiBoCloseListener(WeiBoActivity weiboActivity)
    {
    	activity=weiboActivity;
    }
	@Override
	public final void onClick(View view) {	
		activity.finish();		
	}
}
