/*
 * ActivityGroup base with screen-size fields and a process-wide static map. It adds one
 * placeholder menu item but returns false from onMenuOpened for every menu.
 */
package com.ralletor.qerwface;

import android.app.ActivityGroup;
import android.view.Menu;

import java.util.HashMap;

public class CommonActivity extends ActivityGroup
{
	public int screenHeight;
	public int screenWidth;
	public static HashMap sharedMap = new HashMap();

	@Override
	public boolean onMenuOpened(int featureId, Menu menu)
	{
		return false;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add("1");
		return super.onCreateOptionsMenu(menu);
	}

}
