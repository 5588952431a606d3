// Stand-in for the ad service's banner: a plain grey view of the banner's size, in dp.
package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Context context, AdSize size) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density),
				(int) (size.height * density)));
		// Only fills itself grey and requests nothing, unlike the real banner, which loads and
		// shows ads.
		setBackgroundColor(Color.GRAY);
	}
}
