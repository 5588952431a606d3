/*
 * Shows the face layout and gives btnBoy and btnGirl each their own listener class, both holding
 * this activity.
 */
package com.ralletor.qerwface;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class FaceActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.face_activity);

		Button btn = (Button) findViewById(R.id.btnBoy);
		btn.setOnClickListener(new MaleCameraListener(this));
		btn = (Button) findViewById(R.id.btnGirl);
		btn.setOnClickListener(new FemaleCameraListener(this));
	}
}
