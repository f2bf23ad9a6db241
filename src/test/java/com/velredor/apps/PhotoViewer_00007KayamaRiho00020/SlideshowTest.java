/*
 * Tests the slideshow by calling the panel's run method by hand instead of relying on the app's
 * tick thread, and moves the clock with SystemClock.sleep. Play hides the bar, and after each
 * interval the next photo fades in. At the last photo with repeat off, a notice appears and the
 * show stops; closing the notice brings the bar back.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SlideshowTest extends ViewerTestBase {

	@Test
	public void playAdvancesWithFadeInAndWaitsAtTheLastPhotoWithTheNotice() {
		save(0, 2, 0);
		start();
		menu();
		ViewerOperation op = op();
		Viewer viewer = viewer();
		View bar = op.getChildAt(1);
		press(image(2));
		assertEquals(View.INVISIBLE, bar.getVisibility());

		// Saved interval index 0 waits 2000 ms here: at 1990 ms the photo is unchanged, and at
		// 2000 ms it has advanced.
		SystemClock.sleep(1990);
		op.run();
		assertEquals(2, viewer.Photo_GetNo());
		SystemClock.sleep(10);
		op.run();
		assertEquals(3, viewer.Photo_GetNo());
		// The fade starts at 9 and adds 9 per tick, so 27 more ticks give 252, and the next tick
		// is capped at 255.
		assertEquals(9, viewer.Photo_AddAlpha(0));
		ticks(op, 27);
		assertEquals(252, viewer.Photo_AddAlpha(0));
		op.run();
		assertEquals(255, viewer.Photo_AddAlpha(0));

		SystemClock.sleep(2000);
		ticks(op, 29);
		assertEquals(4, viewer.Photo_GetNo());
		SystemClock.sleep(2000);
		op.run();
		// Photo 4 is the last of the five, so with repeat off the next interval shows the notice
		// instead of changing the photo.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		SystemClock.sleep(2000);
		op.run();
		assertEquals(4, viewer.Photo_GetNo());

		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(notice.isShowing());
		assertEquals(View.VISIBLE, bar.getVisibility());
		SystemClock.sleep(2000);
		op.run();
		// Once the notice is closed the show has ended, so another interval changes nothing.
		assertEquals(4, viewer.Photo_GetNo());
		assertFalse(notice.isShowing());
	}

	@Test
	public void singleTapDuringSlideshowShowsTheBarAndEndsIt() {
		start();
		menu();
		ViewerOperation op = op();
		View bar = op.getChildAt(1);
		press(image(2));
		tap(op, 240, 300);
		idle(400);
		assertEquals(View.VISIBLE, bar.getVisibility());
		SystemClock.sleep(2000);
		op.run();
		// The tap ended the show, so after the interval photo 0 is still shown.
		assertEquals(0, viewer().Photo_GetNo());
	}
}
