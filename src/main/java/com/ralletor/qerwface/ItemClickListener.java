/*
 * Handles taps on the main activity's tab grid. The tapped cell gets the highlight background and
 * its selected icon. Every other cell has its background cleared and its normal icon restored, and
 * then the activity switches to the tapped tab.
 */
package com.ralletor.qerwface;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final  MainActivity mainActivity;
	
	ItemClickListener(MainActivity activity) {
		this.mainActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowid) {
		// Treats the adapter position as the child index, which holds only while every tab cell is
		// a laid-out child of the grid.
		RelativeLayout rl = (RelativeLayout)this.mainActivity.toolbarGrid.getChildAt(position);
		rl.setBackgroundResource(R.drawable.product_title_bg);
		rl.getChildAt(0).setBackgroundResource(this.mainActivity.selectedIcons[position]);
		for (int i = 0; i < this.mainActivity.tabNames.length; i++) {
			if(i != position)
			{
				RelativeLayout rl2 = (RelativeLayout)this.mainActivity.toolbarGrid.getChildAt(i);
				rl2.setBackgroundDrawable(null);
				rl2.getChildAt(0).setBackgroundResource(this.mainActivity.normalIcons[i]);
			}
		}
		mainActivity.switchTab(position);
		

	}

}
