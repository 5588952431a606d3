/*
 * Caches the icon and title views of one tab cell, so TabAdapter can rebind a recycled view
 * without looking them up again.
 */
package com.ralletor.qerwface;

import android.widget.ImageView;
import android.widget.TextView;

final class TabViewHolder {
	
	final MainActivity activity;
	
	TabViewHolder(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public ImageView icon; 
	public TextView title;  
}
