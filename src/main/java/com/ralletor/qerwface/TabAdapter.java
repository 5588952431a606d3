/*
 * Supplies one tab cell per entry of the activity's normalIcons. Each cell shows that icon and the
 * tabNames entry at the same position, so tabNames must be at least as long. Cells are recycled: a
 * new view is inflated only when none is given, and its icon and title views are cached in a
 * TabViewHolder stored as the view's tag.
 */
package com.ralletor.qerwface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class TabAdapter extends BaseAdapter {

	final MainActivity mainActivity;
    
    public TabAdapter(MainActivity activity,Context context)
    {
    	this.mainActivity = activity;
    	inflater = LayoutInflater.from(context);
    }
    
	public final int getCount() {
		return this.mainActivity.normalIcons.length;
	}

	/**
	 * No item objects are exposed; callers work with positions, and each item's id is its
	 * position.
	 */
	public final Object getItem(int arg0) {
		return null;
	}

	public final long getItemId(int arg0) {
		return arg0;
	}

	public final View getView(int pos, View cv, ViewGroup parent) {
        
        TabViewHolder holder;   
        
        if(cv == null)   
        {   
            // Inflating with a null parent means the item layout's root layout parameters are
            // ignored.
            cv = this.inflater.inflate(R.layout.item_tab, null);   
            holder = new TabViewHolder(this.mainActivity); 
            holder.icon = (ImageView)cv.findViewById(R.id.image_item);  
            holder.title = (TextView)cv.findViewById(R.id.text_item);  
              
            cv.setTag(holder);         
        } else  {   
        	
            holder = (TabViewHolder)cv.getTag();   
        }  
        // Always sets the normal icon, so a recycled cell loses any selected icon applied by the
        // click listener.
        holder.icon.setBackgroundResource(this.mainActivity.normalIcons[pos]);
		holder.title.setText(this.mainActivity.tabNames[pos]);
        
		return cv;
	}
	
    private LayoutInflater inflater;   

}
