/*
 * Tests the main screen: what launch sets up, the bottom grid's tabs and their highlight, the
 * options menu, the double back press and the about text. launch and clickTab are shared with the
 * other test classes, which reach every screen through the main activity and its
 * LocalActivityManager.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.ralletor.qerwface", "com.ralletor.qerwface.MainActivity");
		// setup takes the activity through create, start and resume, and makes it visible.
		ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class, intent).setup();
		// Robolectric does not give the window focus, so the focus change is delivered by hand for
		// whatever the activity does once it is focused.
		controller.get().onWindowFocusChanged(true);
		return controller.get();
	}

	@Test
	public void launchShowsTitleTabsAndFaceTab() {
		MainActivity main = launch();
		assertEquals("面相专家", ((TextView) main.findViewById(R.id.top_title)).getText().toString());
		GridView grid = (GridView) main.findViewById(R.id.gridViewToolbar);
		String[] names = {"面相", "测名", "八字", "关于"};
		for (int i = 0; i < names.length; i++) {
			TextView name = (TextView) grid.getChildAt(i).findViewById(R.id.text_item);
			assertEquals(names[i], name.getText().toString());
			assertEquals(View.VISIBLE, grid.getChildAt(i).getVisibility());
		}
		// The grid holds a fifth cell that stays hidden.
		assertEquals(View.GONE, grid.getChildAt(4).getVisibility());
		LinearLayout body = (LinearLayout) main.findViewById(R.id.containerBody);
		// The tab's decor view is a root namespace, so the search starts inside it.
		assertNotNull(body.getChildAt(0).findViewById(R.id.btnBoy));
		assertNotNull(body.getChildAt(0).findViewById(R.id.btnGirl));
		// Launch leaves a qerwface.db with a t_collect table; the test looks for the table in
		// sqlite_master over a read-only connection.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("qerwface.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select name from sqlite_master where name = ?", new String[] {"t_collect"});
		assertTrue(c.moveToNext());
		c.close();
		db.close();
		assertEquals("f", new PrefsHelper(main, "app").getString("f"));
		assertTrue(FaceUtils.enabled);
	}

	// Clicks a cell of the bottom grid, as a person does, and returns the tab's activity.
	static Activity clickTab(MainActivity main, int cell) {
		GridView grid = (GridView) main.findViewById(R.id.gridViewToolbar);
		// The same index serves as position and id; local activities are named Tab1 to Tab4, so
		// cell 2 is Tab3.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return main.getLocalActivityManager().getActivity("Tab" + (cell + 1));
	}

	static void assertHighlighted(MainActivity main, int cell) {
		GridView grid = (GridView) main.findViewById(R.id.gridViewToolbar);
		// The icon is the background of the cell's first child; resource ids are compared through
		// the shadow, which records the id each drawable was created from.
		for (int i = 0; i < 4; i++) {
			RelativeLayout layout = (RelativeLayout) grid.getChildAt(i);
			int icon = shadowOf(layout.getChildAt(0).getBackground()).getCreatedFromResId();
			if (i == cell) {
				assertEquals(R.drawable.product_title_bg, shadowOf(layout.getBackground()).getCreatedFromResId());
				assertEquals(main.selectedIcons[i], icon);
			} else {
				assertNull(layout.getBackground());
				assertEquals(main.normalIcons[i], icon);
			}
		}
	}

	@Test
	public void tabClickHighlightsCellAndShowsItsActivity() {
		MainActivity main = launch();
		assertHighlighted(main, 0);
		LinearLayout body = (LinearLayout) main.findViewById(R.id.containerBody);
		int[] views = {R.id.btnBoy, R.id.btnMake, R.id.btnBazi, R.id.tabAbout};
		// Visiting 2, 1, 3 and then back to 0 moves the highlight off every cell at least once;
		// the body must hold exactly one tab view each time, never the old one as well.
		for (int cell : new int[] {2, 1, 3, 0}) {
			clickTab(main, cell);
			assertHighlighted(main, cell);
			assertEquals(1, body.getChildCount());
			assertNotNull(body.getChildAt(0).findViewById(views[cell]));
		}
	}

	@Test
	public void menuSharesShowsPointsAndExits() {
		MainActivity main = launch();
		// A RoboMenu lets the test build the menu and pick items by id without a window.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(4));
		assertEquals("分享", menu.findItem(4).getTitle());
		// Sharing starts a chooser; the text/plain intent to send sits in its EXTRA_INTENT.
		Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(FaceUtils.shareMessage, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("查看积分", menu.findItem(5).getTitle());
		main.onOptionsItemSelected(menu.findItem(5));
		AlertDialog wall = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("积分墙", shadowOf(wall).getTitle());
		assertTrue(shadowOf(wall).getMessage().toString().contains("当前积分:0"));
		assertEquals("退出", menu.findItem(3).getTitle());
		// Exit must go through System.exit with status 0.
		AppExit.assertExits(() -> main.onOptionsItemSelected(menu.findItem(3)));
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() {
		// A person taps the phone, so it is in touch mode and the tab's buttons hold no focus.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		MainActivity main = launch();
		// Both presses come without moving the clock, so the second falls inside the three
		// seconds; the first only warns.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void aboutTabShowsExpertVersionCompanyQqAndWebsite() {
		MainActivity main = launch();
		// About is cell 3, which is activity Tab4.
		String about = ((TextView) clickTab(main, 3).findViewById(R.id.tabAbout)).getText().toString();
		assertTrue(about.contains(FaceUtils.expertName));
		assertTrue(about.contains("当前版本:" + FaceUtils.version));
		assertTrue(about.contains("开发商:" + FaceUtils.companyName));
		assertTrue(about.contains("客服QQ:" + FaceUtils.qqNumber));
		assertTrue(about.contains("网址:" + FaceUtils.website));
	}
}
