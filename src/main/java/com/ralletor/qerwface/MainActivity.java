/*
 * Hosts the app as an ActivityGroup with a five-cell GridView toolbar and a container. switchTab
 * embeds a child activity's decor view in that container, started through the
 * LocalActivityManager. onCreate starts the ad and offers SDKs, opens DatabaseManager, handles a
 * first-run flag, fills the tab label and icon arrays, attaches TabAdapter and ItemClickListener
 * (both given this activity) and shows tab 0. On the first focus gain, onWindowFocusChanged styles
 * the toolbar cells, because they only exist once the grid has been laid out.
 */
package com.ralletor.qerwface;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

public class MainActivity extends ActivityGroup
{
	/**
	 * Set to the running activity in onCreate, so other classes can reach it statically.
	 */
	public static MainActivity instance = null;
	GridView toolbarGrid;
	TextView titleView;
	private LinearLayout container = null;
	/**
	 * 0 until the first focus gain has styled the toolbar, then 1, so that styling runs only once.
	 */
	private int toolbarFocused = 0;

	String[] tabNames = null;
	int[] normalIcons = null;
	int[] selectedIcons = null;

	/**
	 * Each case clears the container and starts a child under a fixed id from Tab1 to Tab4. Only
	 * cases 0 to 3 exist, so any other index does nothing. Tabs 1 and 2 add
	 * FLAG_ACTIVITY_CLEAR_TOP so that a running child with the same id is replaced. Only tab 0
	 * sets FILL_PARENT layout params on its view.
	 */
	public final void switchTab(int index)
	{
		switch (index)
		{
		case 0:
		{
			container.removeAllViews();
			Intent i = new Intent(MainActivity.this, FaceActivity.class);
			Window w = getLocalActivityManager().startActivity("Tab1", i);
			View tabView = w.getDecorView();
			tabView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			container.addView(tabView);
		}
		break;
		case 1:
		{
			container.removeAllViews();
			Intent i = new Intent(MainActivity.this, TestNameActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window w = getLocalActivityManager().startActivity("Tab2", i);
			View tabView = w.getDecorView();
			container.addView(tabView);
		}
		break;
		case 2:
		{
			container.removeAllViews();
			Intent i = new Intent(MainActivity.this, BaziActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window w = getLocalActivityManager().startActivity("Tab3", i);
			View tabView = w.getDecorView();
			container.addView(tabView);
		}
		break;
		case 3:
		{
			container.removeAllViews();
			Intent i = new Intent(MainActivity.this, TabView4.class);
			Window w = getLocalActivityManager().startActivity("Tab4", i);
			View tabView = w.getDecorView();
			container.addView(tabView);
		}
		break;
		}
	}
	/**
	 * Starts at 0, so the first back press is always more than 3000 ms after it and shows the
	 * toast.
	 */
	private long lastBackTime;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET", false);
		// Paired with onAppExit in onDestroy.
		OffersManager.getInstance(this).onAppLaunch();

		instance = MainActivity.this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Opened before any tab starts.
		DatabaseManager.open(this);

		PrefsHelper db = new PrefsHelper(this, "app");
		// The branch runs only while "f" has never been stored. It sets FaceUtils.enabled to true,
		// and storing "f" keeps later launches out of it.
		if (DateUtils.isEmpty(db.getString("f")))
		{
			FaceUtils.enabled = true;
			db.putString("f", "f");
		}

		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(FaceUtils.expertName);

		container = (LinearLayout) findViewById(R.id.containerBody);
		toolbarGrid = (GridView) findViewById(R.id.gridViewToolbar);

		// There are five entries, but cell 4 is hidden in onWindowFocusChanged and switchTab has
		// no case for index 4, so only four tabs are usable.
		tabNames = new String[5];
		tabNames[0] = "面相";
		tabNames[1] = "测名";
		tabNames[2] = "八字";
		tabNames[3] = "关于";
		tabNames[4] = "结果";

		normalIcons = new int[5];
		normalIcons[0] = R.drawable.tab_home_normal;
		normalIcons[1] = R.drawable.tab_rank_normal;
		normalIcons[2] = R.drawable.tab_category_normal;
		normalIcons[3] = R.drawable.tab_app_unselect;
		normalIcons[4] = R.drawable.tab_app_unselect;

		selectedIcons = new int[5];
		selectedIcons[0] = R.drawable.tab_home_selected;
		selectedIcons[1] = R.drawable.tab_rank_selected;
		selectedIcons[2] = R.drawable.tab_category_selected;
		selectedIcons[3] = R.drawable.tab_app_select;
		selectedIcons[4] = R.drawable.tab_app_select;

		toolbarGrid.setAdapter(new TabAdapter(MainActivity.this, MainActivity.this));
		toolbarGrid.setNumColumns(5);
		toolbarGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		toolbarGrid.setGravity(Gravity.CENTER);
		toolbarGrid.setBackgroundResource(R.drawable.tab_bg);
		toolbarGrid.setOnItemClickListener(new ItemClickListener(MainActivity.this));

		// This must come after container is assigned, because switchTab adds views to it.
		switchTab(0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 3, 0, "退出");
		menu.add(0, 4, 0, "分享");
		menu.add(0, 5, 0, "查看积分");

		return true;
	}

	@Override
	protected void onDestroy()
	{
		OffersManager.getInstance(this).onAppExit();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean f = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Example: a press at time t shows the toast and records t. A second press within 3000
			// ms finishes the activity, and a later press starts the cycle again. Back is consumed
			// either way because f stays true.
			if (System.currentTimeMillis() - lastBackTime > 3000)
			{
				Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			}
			else
			{
				finish();
			}
		}
		else
		{
			f = super.onKeyDown(keyCode, event);
		}
		return f;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		case 3:
		{
			// System.exit ends the whole process, not just this activity.
			System.exit(0);
		}
		break;
		case 4:
		{
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(Intent.EXTRA_TEXT, FaceUtils.shareMessage);
			startActivity(Intent.createChooser(intent, getTitle()));
		}
		break;
		case 5:
		{
			// Opens the offers wall dialog from the offers SDK that was started in onCreate.
			OffersManager.getInstance(this).showOffersWallDialog(this);
		}
		break;
		}
		return true;
	}

	@Override
	protected void onResume()
	{

		super.onResume();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Grid children exist only after layout, so the styling waits for the first focus gain.
		// Every cell gets no background and its normal icon. Then cell 0 gets the highlight
		// background and its selected icon, and cell 4 is hidden.
		if ((hasFocus) && (this.toolbarFocused == 0))
		{
			for (int i = 0; i < this.tabNames.length; i++)
			{
				RelativeLayout tabLayout = (RelativeLayout) this.toolbarGrid.getChildAt(i);
				tabLayout.setBackgroundDrawable(null);
				View iconView = tabLayout.getChildAt(0);
				iconView.setBackgroundResource(this.normalIcons[i]);
			}
			RelativeLayout tabLayout = (RelativeLayout) this.toolbarGrid.getChildAt(0);
			tabLayout.setBackgroundResource(R.drawable.product_title_bg);
			View iconView = tabLayout.getChildAt(0);
			iconView.setBackgroundResource(this.selectedIcons[0]);
			((RelativeLayout) this.toolbarGrid.getChildAt(4)).setVisibility(View.GONE);
			this.toolbarFocused = 1;
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
