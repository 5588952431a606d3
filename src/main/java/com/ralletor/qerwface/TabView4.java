/*
 * Builds the about tab from fixed text and FaceUtils fields joined with <br> tags, then renders it
 * through Html.fromHtml so the tags show as line breaks.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class TabView4 extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabview4); 
		String str = "";
		str += "古语云「相由心生」，一个人的个性、心思与为人善恶，可以由他的面相看出来。<br><br><br>";
		str += FaceUtils.expertName + "<br><br>";
		str += "当前版本:" + FaceUtils.version + "<br><br>";
		str += "开发商:" + FaceUtils.companyName + "<br><br>";
		str += "客服QQ:" + FaceUtils.qqNumber + "<br><br>";
		str += "网址:" + FaceUtils.website + "<br><br>";
		
		TextView textView4 = (TextView)findViewById(R.id.tabAbout);
		textView4.setText(Html.fromHtml(str));
		
	}
}
