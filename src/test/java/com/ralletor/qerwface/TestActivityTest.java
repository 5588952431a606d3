/*
 * Builds TestActivity under Robolectric and compares its composed background bitmap with the
 * decoded artwork and return-button resources, pixel by pixel. It then reads the share intent out
 * of the activity that TestActivity started.
 */
package com.ralletor.qerwface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed so that decoded bitmaps hold real pixels and the getPixel
 * comparisons below mean something.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestActivityTest {

	@Test
	public void testScreenDrawsReturnButtonOnArtworkAndSharesPicture() {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The view's background must be a BitmapDrawable, or this cast fails before any check
		// runs.
		Bitmap shown = ((BitmapDrawable) test.findViewById(R.id.imageView1).getBackground()).getBitmap();
		int width = test.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(width, shown.getWidth());
		Bitmap art = BitmapFactory.decodeResource(test.getResources(), R.drawable.nan03);
		Bitmap button = BitmapFactory.decodeResource(test.getResources(), R.drawable.return_btn);
		// The top-left corner still shows the artwork, so the button must not cover that corner.
		assertEquals(art.getPixel(0, 0), shown.getPixel(0, 0));
		// The button, scaled to 300 x 380, is centred across and drawn above the middle.
		int top = (int) (shown.getHeight() - 380 * 1.8) / 2;
		// The expected row is worked out from the bitmap's height. For a height of 1000, top =
		// (1000 - 684) / 2 = 158, so the row compared is 198, at the horizontal centre.
		assertEquals(button.getPixel(75, 20), shown.getPixel(width / 2, top + 40));

		// The started activity wraps the share intent in EXTRA_INTENT, as a chooser does, so the
		// type and stream are read from the inner intent.
		Intent send = shadowOf(test).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals("file:////data/data/com.ralletor.qerwface/weibo.png",
				send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}
}
