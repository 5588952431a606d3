/*
 * Shows a face-reading result chosen by the "num" and "key" extras, and gates a face-info screen
 * behind points. onCreate fills the text from the male or female string array and picks an image
 * for num 0–10. It also wires three image buttons to listeners that receive this activity. The
 * static showFaceInfo reads the points balance. It shows a non-cancelable dialog when the balance
 * is below 3. Otherwise it spends 3 points and opens FaceInfoActivity with a code derived from the
 * two name extras.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import net.youmi.android.offers.PointsManager;

public class ReportActivity extends Activity {
	String key;
	String cameraType;
	private TextView contentText;
	private ImageView shareWeibo;
	private ImageView moreButton;
	private ImageView repeatPhoto;
	private ImageView rabView;
	private String[] male;
	private String[] female;
	int num;
	String firstName;
	String secondName;

	// Spends points to open the face info, or asks the user to earn more points
	static void showFaceInfo(ReportActivity activity) {
		// The flag is shared with TestNameActivity.submit. Whichever runs first grants the 10
		// points and clears the flag, so later calls skip the award.
		if (FaceUtils.enabled) {
			PointsManager.getInstance(activity).awardPoints(10);
			FaceUtils.enabled = false;
		}

		// The balance is cached in the shared FaceUtils.counter, which the dialog message also
		// shows.
		FaceUtils.counter = PointsManager.getInstance(activity).queryPoints();

		// A balance of 2 opens the dialog. A balance of 3 proceeds and leaves 0 after the spend.
		if (FaceUtils.counter < 3) {
			new AlertDialog.Builder(activity)
				.setTitle("温馨提示")
				.setMessage("您目前的积分是:" + FaceUtils.counter + "\n积分超过3即可终身免费使用该功能。")
				.setCancelable(false)
				.setPositiveButton("免费获取积分", new ReportOffersListener(activity))
				.setNegativeButton("不,谢谢", new ReportCancelListener(activity))
				.show();
		} else {
			PointsManager.getInstance(activity).spendPoints(3);
			// firstName and secondName are null when this report came from PicturePreview's
			// no-face path, since those extras are only sent when a face is found.
			String code = FaceUtils.computeCode(activity.firstName, activity.secondName);
			String codeB = FaceUtils.lookupVerdict(code);
			String codeC = FaceUtils.lookupExplanation(code);
			Intent intent = new Intent(activity, FaceInfoActivity.class);
			intent.putExtra("name", "");
			intent.putExtra("a", code);
			intent.putExtra("b", codeB);
			intent.putExtra("c", codeC);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception below, such as a missing "key" extra or a num beyond an array's length, is
		// logged, and the screen stays partly filled.
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.report);
			cameraType = getIntent().getStringExtra("cameraType");
			key = getIntent().getStringExtra("key");
			Log.i("LogTest", ">>1111>>>>" + key);
			contentText = (TextView) this.findViewById(R.id.content);
			repeatPhoto = (ImageView) this.findViewById(R.id.repeatphoto);
			repeatPhoto.setOnClickListener(new ReportCloseListener(this));

			shareWeibo = (ImageView) this.findViewById(R.id.shareweibo);
			shareWeibo.setOnClickListener(new ReportNextListener(this));

			moreButton = (ImageView) this.findViewById(R.id.mxjd);
			moreButton.setOnClickListener(new ReportSaveListener(this));

			Resources res = getResources();
			female = res.getStringArray(R.array.female);
			male = res.getStringArray(R.array.male);
			// The default is 0. Senders pass 0–10, so both arrays need at least 11 entries.
			num = getIntent().getIntExtra("num", 0);

			firstName = getIntent().getStringExtra("FirstName");
			secondName = getIntent().getStringExtra("SecondName");

			rabView = (ImageView) findViewById(R.id.rabView);

			// "0" selects the male texts. Any other non-null key selects the female texts.
			if (key.equals("0")) {
				contentText.setText(male[num]);

				// A num outside 0–10 leaves the image view's layout default in place.
				if (num == 0)
					rabView.setImageResource(R.drawable.noface);

				if (num == 1)
					rabView.setImageResource(R.drawable.yc04);
				if (num == 2)
					rabView.setImageResource(R.drawable.yc16);
				if (num == 3)
					rabView.setImageResource(R.drawable.yc02);
				if (num == 4)
					rabView.setImageResource(R.drawable.yc05);
				if (num == 5)
					rabView.setImageResource(R.drawable.yc06);
				if (num == 6)
					rabView.setImageResource(R.drawable.yc07);
				if (num == 7)
					rabView.setImageResource(R.drawable.yc11);

				if (num == 8)
					rabView.setImageResource(R.drawable.yc09);
				if (num == 9)
					rabView.setImageResource(R.drawable.yc14);
				if (num == 10)
					rabView.setImageResource(R.drawable.yc10);

			} else {
				// The female branch matches the male one except for the images chosen for num 9
				// and 10.
				contentText.setText(female[num]);
				
				
				if (num == 0)
					rabView.setImageResource(R.drawable.noface);

				if (num == 1)
					rabView.setImageResource(R.drawable.yc04);
				if (num == 2)
					rabView.setImageResource(R.drawable.yc16);
				if (num == 3)
					rabView.setImageResource(R.drawable.yc02);
				if (num == 4)
					rabView.setImageResource(R.drawable.yc05);
				if (num == 5)
					rabView.setImageResource(R.drawable.yc06);
				if (num == 6)
					rabView.setImageResource(R.drawable.yc07);
				if (num == 7)
					rabView.setImageResource(R.drawable.yc11);

				if (num == 8)
					rabView.setImageResource(R.drawable.yc09);
				if (num == 9)
					rabView.setImageResource(R.drawable.yc13);
				if (num == 10)
					rabView.setImageResource(R.drawable.yc08);

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", String.valueOf(e.getMessage()));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, 0, "退出");
		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "返回");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored, and every selection reports as handled.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case Menu.FIRST:
			// This ends the whole process, not just this screen.
			System.exit(0);
			break;
		case Menu.FIRST + 1:
			this.finish();
			break;
		}
		return true;
	}
}
