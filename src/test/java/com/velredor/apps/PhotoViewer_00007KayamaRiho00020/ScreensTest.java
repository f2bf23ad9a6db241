/*
 * Tests both child screens end to end. The panel's Thumb and Other buttons start ThumbnailActivity
 * and SettingActivity for a result, the child is built from the started intent, and its result
 * comes back in the host's order. The tests check that a picked thumbnail becomes the shown and
 * saved photo, that backing out of settings keeps the saved values, and that OK applies the chosen
 * interval and repeat to the slideshow.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends ViewerTestBase {

	/** Presses a panel button that opens a child screen; the host then pauses and stops the viewer. */
	private Intent open(int button) {
		// Only a touch down is sent, so the child must start on the press alone.
		press(image(button));
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		controller.pause().stop();
		return started;
	}

	private void finish(Activity child, Intent started) {
		// Hands back the child's result code and data through the host's return order.
		returnFromChild(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	@Test
	public void pickingTheThirdThumbnailShowsThatPhoto() {
		start();
		menu();
		Intent started = open(4);
		ThumbnailActivity thumbs = Robolectric.buildActivity(ThumbnailActivity.class, started).setup().get();
		nth(thumbs.findViewById(android.R.id.content), ImageView.class, 2).performClick();
		finish(thumbs, started);
		assertEquals(2, viewer().Photo_GetNo());
		controller.pause();
		// Pausing writes the save file, whose photo entry now holds the picked grid position.
		assertEquals(2, saved()[PhotoViewer.SAVE_PHOTONO]);
	}

	@Test
	public void settingsOkAppliesIntervalAndRepeatWhileBackKeepsTheSavedValues() {
		// The saved values are interval index 1, photo 4 and repeat off, and backing out must
		// leave them unchanged.
		save(1, 4, 0);
		start();
		menu();
		Intent started = open(5);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
		settings.onBackPressed();
		finish(settings, started);
		assertArrayEquals(new int[] {1, 4, 0},
				new int[] {PhotoViewer.GET_SAVE_INTERVAL(), PhotoViewer.GET_SAVE_PHOTONO(), PhotoViewer.GET_SAVE_REPEAT()});

		started = open(5);
		settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
		// Picks the fourth interval button, turns Repeat on, then presses OK.
		nth(settings.findViewById(android.R.id.content), RadioButton.class, 3).performClick();
		nth(settings.findViewById(android.R.id.content), CheckBox.class, 0).performClick();
		nth(settings.findViewById(android.R.id.content), Button.class, 0).performClick();
		finish(settings, started);
		ViewerOperation op = op();
		press(image(2));
		// At 9990 ms the last photo, 4, is still shown; 10 ms later, with repeat on, the slideshow
		// wraps to photo 0.
		SystemClock.sleep(9990);
		op.run();
		assertEquals(4, viewer().Photo_GetNo());
		SystemClock.sleep(10);
		op.run();
		assertEquals(0, viewer().Photo_GetNo());
	}
}
