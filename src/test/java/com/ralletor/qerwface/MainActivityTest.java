package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.ralletor.qerwface", "com.ralletor.qerwface.MainActivity");
		ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class, intent).setup();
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
		assertEquals(View.GONE, grid.getChildAt(4).getVisibility());
		LinearLayout body = (LinearLayout) main.findViewById(R.id.containerBody);
		// The tab's decor view is a root namespace, so the search starts inside it.
		assertNotNull(body.getChildAt(0).findViewById(R.id.btnBoy));
		assertNotNull(body.getChildAt(0).findViewById(R.id.btnGirl));
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("qerwface.db").getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select name from sqlite_master where name = ?", new String[] {"t_collect"});
		assertTrue(c.moveToNext());
		c.close();
		db.close();
		assertEquals("f", new PrefsHelper(main, "app").getString("f"));
		assertTrue(FaceUtils.enabled);
	}
}
