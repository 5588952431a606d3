/*
 * Click handler that offers the saved weibo.png to any app accepting an image send, through a
 * chooser titled with the activity's title, and then finishes the share screen.
 */
package com.ralletor.qerwface;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

final class WeiBoShareListener implements View.OnClickListener {
	final WeiBoActivity activity;

	WeiBoShareListener(WeiBoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		String path = Environment.getExternalStorageDirectory() + "/qerwface/weibo.png";
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file://" + path));
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		shareIntent.putExtra(Intent.EXTRA_TEXT, FaceUtils.shareMessage);
		activity.startActivity(Intent.createChooser(shareIntent,
				activity.getTitle()));
		activity.finish();
	}
}
