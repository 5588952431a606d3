/*
 * Click handler that passes the submit button press on to TestNameActivity.submit.
 */
package com.ralletor.qerwface;

import android.view.View;

final class TestNameSubmitListener implements View.OnClickListener {
   final TestNameActivity activity;
   
	 TestNameSubmitListener(TestNameActivity activity)
	 {
		 this.activity=activity;		   
	 }
	@Override
	public final void onClick(View view) {	 
		activity.submit();
		
	}
}
