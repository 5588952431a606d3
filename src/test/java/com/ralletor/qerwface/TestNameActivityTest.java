/*
 * Drives the name-test tab through submit, which fills both name fields and clicks the make
 * button. The results are read from toasts, started intents, dialogs and the saved preferences.
 * The tests share the static FaceUtils.enabled flag and the "points" balance kept by the
 * PointsManager stub, so each test sets the flag before its first submit. The last test checks
 * FaceUtils.computeCode directly.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.youmi.android.banner.AdView;
import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestNameActivityTest {

	static void submit(TestNameActivity tab, String surname, String name) {
		tab.firstNameEdit.setText(surname);
		tab.secondNameEdit.setText(name);
		tab.findViewById(R.id.btnMake).performClick();
	}

	@Test
	public void nameTestShowsNameCodeAndReadingAndKeepsTheName() {
		MainActivity main = MainActivityTest.launch();
		// With the flag off and three points awarded, one submit leaves 0, so a submit here costs
		// exactly three points.
		FaceUtils.enabled = false;
		TestNameActivity tab = (TestNameActivity) MainActivityTest.clickTab(main, 1);
		PointsManager.getInstance(main).awardPoints(3);
		// The input holds a traditional character, a trailing space, a Latin letter and a digit.
		// The checks below show that only the simplified Han characters survive.
		submit(tab, "張 ", "三a1");
		assertEquals("张", tab.firstNameEdit.getText().toString());
		assertEquals(0, PointsManager.getInstance(main).queryPoints());
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Extra "a" carries the code, which matches computeCode("张", "三") in the last test.
		assertEquals("木火火", intent.getStringExtra("a"));
		// Robolectric records the intent but does not start the activity, so InfoActivity is built
		// by hand from the captured intent.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		String shown = info.resultView.getText().toString();
		assertTrue(shown.contains("姓名:张三"));
		assertTrue(shown.contains("拼音:zhāng sān"));
		// The expected text comes from the FaceUtils tables, so the test follows their wording
		// rather than fixing it.
		assertTrue(shown.contains("解析:\n" + FaceUtils.lookupVerdict("木火火")));
		assertTrue(shown.contains("详细解释:\n" + FaceUtils.lookupExplanation("木火火")));
		assertTrue(((LinearLayout) info.findViewById(R.id.adViewLayout)).getChildAt(0) instanceof AdView);

		// The tab is rebuilt on every switch and reads the saved name back.
		main.switchTab(2);
		tab = (TestNameActivity) MainActivityTest.clickTab(main, 1);
		assertEquals("张", tab.firstNameEdit.getText().toString());
		// The saved given name is the filtered "三", not the typed "三a1".
		assertEquals("三", ((EditText) tab.findViewById(R.id.secondName)).getText().toString());
	}

	@Test
	public void emptyFieldsAreRefusedAfterFiltering() {
		TestNameActivity tab = Robolectric.buildActivity(TestNameActivity.class).setup().get();
		// "ab1" filters down to nothing, so it is refused as a missing surname even though text
		// was typed; " x " is refused the same way as a given name.
		submit(tab, "ab1", "三");
		assertEquals("请输入姓氏!", ShadowToast.getTextOfLatestToast());
		submit(tab, "张", " x ");
		assertEquals("请输入名字!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void pointsBonusOnceThenDialogBelowThree() {
		TestNameActivity tab = Robolectric.buildActivity(TestNameActivity.class).setup().get();
		FaceUtils.enabled = true;
		for (int i = 0; i < 3; i++) {
			submit(tab, "张", "三");
			assertEquals(InfoActivity.class.getName(),
					shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		}
		// Whatever the one-time bonus gives, three paid submits leave exactly 1.
		assertEquals(1, PointsManager.getInstance(tab).queryPoints());
		submit(tab, "张", "三");
		// At 1 point, below three, the fourth submit starts nothing and shows a dialog instead.
		assertNull(shadowOf(tab).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("您目前的积分是:1"));
		// The surname is kept in the "app" preferences under FirstName, which is where a rebuilt
		// tab reads it back.
		assertEquals("张", new PrefsHelper(tab, "app").getString("FirstName"));
	}

	@Test
	public void codeFollowsStrokeCountsOfEachNameShape() {
		assertEquals("木火火", FaceUtils.computeCode("张", "三"));
		assertEquals("木火木", FaceUtils.computeCode("张", "三丰"));
		// Two-character surnames count as one shape, so 欧阳 and 司马 with the same given name give
		// different first and middle elements.
		assertEquals("木水火", FaceUtils.computeCode("欧阳", "笔"));
		assertEquals("土木火", FaceUtils.computeCode("司马", "笔"));
		// A character in no table counts 0 strokes.
		assertEquals("木水木", FaceUtils.computeCode("丒", "丒"));
		// An empty given name adds nothing to the parts it takes part in.
		assertEquals("木水水", FaceUtils.computeCode("张", ""));
		// Traditional input converted with toSimplified gives the same code as typing the
		// simplified characters.
		assertEquals(FaceUtils.computeCode("张", "三丰"), FaceUtils.computeCode(DateUtils.toSimplified("張"), DateUtils.toSimplified("三豐")));
	}
}
