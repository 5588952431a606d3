/*
 * Takes a surname and a given name, cleans them, saves them in the "app" prefs, and opens
 * InfoActivity with a computed code, verdict and explanation. It uses the same points gate as
 * ReportActivity. onCreate restores the last saved names into the fields and attaches
 * TestNameSubmitListener to the button. It also adds a 320×50 banner view.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;
import net.youmi.android.offers.PointsManager;

public class TestNameActivity extends Activity
{
	EditText firstNameEdit;
	EditText secondNameEdit;
	
	String firstName = "";
	String secondName = "";
	String nameCode = "";
	String nameCodeB = "";
	String nameCodeC = "";
	String placeholder = "";

	public final void submit()
	{
		PrefsHelper prefs = new PrefsHelper(this, "app");

		// Trimming, filtering and conversion run before the empty checks. Input that filters down
		// to nothing counts as missing.
		firstName = firstNameEdit.getText().toString().trim();
		firstName = FaceUtils.filterChineseAlnum(firstName);
		firstName = DateUtils.toSimplified(firstName);

		secondName = secondNameEdit.getText().toString().trim();
		secondName = FaceUtils.filterChineseAlnum(secondName);
		secondName = DateUtils.toSimplified(secondName);

		if ("".equals(firstName))
		{
			Toast.makeText(getApplicationContext(), "请输入姓氏!", Toast.LENGTH_LONG).show();
		}
		else if ("".equals(secondName))
		{
			Toast.makeText(getApplicationContext(), "请输入名字!", Toast.LENGTH_LONG).show();
		}
		else
		{
			// The cleaned values are written back, so the fields show exactly what was used.
			firstNameEdit.setText(firstName);
			secondNameEdit.setText(secondName);

			// Names are saved only after both pass validation, so onCreate restores the last
			// accepted pair.
			prefs.putString("FirstName", firstName);
			prefs.putString("SecondName", secondName);

			// The flag is shared with ReportActivity.showFaceInfo. The 10-point award happens only
			// once across both screens.
			if (FaceUtils.enabled) 
			{
				PointsManager.getInstance(this).awardPoints(10);
				FaceUtils.enabled = false;
			}
			
			FaceUtils.counter = PointsManager.getInstance(this).queryPoints();
			
			if (FaceUtils.counter < 3)
			{
				new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("您目前的积分是:" + FaceUtils.counter + "\n积分超过3即可终身免费使用该功能。")
					.setCancelable(false)
					.setPositiveButton("免费获取积分", new TestNameOffersListener(this))
					.setNegativeButton("不,谢谢", new TestNameCancelListener(this))
					.show();
				// Returning here leaves the points unspent and opens nothing. The dialog's
				// listeners decide what happens next.
				return;
			}

			// Points are spent before the code is computed. For example, a balance of 12 drops to
			// 9.
			PointsManager.getInstance(this).spendPoints(3);
			
			nameCode = FaceUtils.computeCode(firstName, secondName);
			nameCodeB = FaceUtils.lookupVerdict(nameCode);
			nameCodeC = FaceUtils.lookupExplanation(nameCode);
			
			Intent intent = new Intent(this, InfoActivity.class);
			// Unlike ReportActivity, this sends the full cleaned name as "name".
			intent.putExtra("name", firstName + secondName);
			intent.putExtra("a", nameCode);
			intent.putExtra("b", nameCodeB);
			intent.putExtra("c", nameCodeC);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_name_activity);
		
		PrefsHelper prefs = new PrefsHelper(this, "app");
		String firstNameTemp = prefs.getString("FirstName");
		String secondNameTemp = prefs.getString("SecondName");

		firstNameEdit = (EditText) findViewById(R.id.firstName);
		firstNameEdit.setText(firstNameTemp);
		
		secondNameEdit = (EditText) findViewById(R.id.secondName);
		secondNameEdit.setText(secondNameTemp);
		
		Button btn = (Button) findViewById(R.id.btnMake);
		btn.setOnClickListener(new TestNameSubmitListener(this));
		
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);
	}
}
