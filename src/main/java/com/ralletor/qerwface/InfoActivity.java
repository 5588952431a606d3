/*
 * Shows a name-test result passed in the starting intent: the "name" extra with its pinyin, then
 * sections built from the "b" and "c" extras, rendered as HTML, with a banner ad below. The title
 * bar's left button is wired to InfoCloseListener. The options menu copies the shown text or
 * shares FaceUtils.shareMessage.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class InfoActivity extends Activity
{

	TextView resultView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// FEATURE_CUSTOM_TITLE has to be requested before setContentView, and the title layout is
		// applied with setFeatureInt only after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.info_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		Intent intent = getIntent();
		intent.getStringExtra("a");
		String b = intent.getStringExtra("b");
		String c = intent.getStringExtra("c");
		String name = intent.getStringExtra("name");

		ImageButton imgButton = (ImageButton) findViewById(R.id.btn_top_left);
		imgButton.setOnClickListener(new InfoCloseListener(this));

		resultView = (TextView) findViewById(R.id.show);
		String text = "";
		// The same name is shown as-is and also passed to toPinyin for the pinyin line.
		text += "姓名:" + name + "<br>";
		text += "拼音:" + FaceUtils.toPinyin(name) + "<br><br>";
		// b and c go into the HTML as they are, and a missing extra appears as the word null.
		text += "→ 解析:" + "<br>" + b + "<br><br>";
		text += "→ 详细解释:" + "<br>" + c + "<br>";

		resultView.setText(Html.fromHtml(text));

		// The banner is built in code and appended to adViewLayout, so info_activity must contain
		// that LinearLayout.
		AdView adView=new AdView(this, AdSize.SIZE_320x50);
		LinearLayout adViewLayout=(LinearLayout) findViewById(R.id.adViewLayout);
		adViewLayout.addView(adView);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 0, 0, "复制");
		menu.add(0, 1, 0, "分享");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		// Ids 0 and 1 match the two menu items added in onCreateOptionsMenu.
		case 0:
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// The clipboard receives the rendered text as displayed, without the <br> markup.
			cmb.setText(resultView.getText());
			Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			// The shared text is the fixed FaceUtils.shareMessage rather than this result, and the
			// chooser is titled with the activity title.
			intent.putExtra(Intent.EXTRA_TEXT, FaceUtils.shareMessage);
			startActivity(Intent.createChooser(intent, getTitle()));
			break;
		}
		return true;
	}
}
