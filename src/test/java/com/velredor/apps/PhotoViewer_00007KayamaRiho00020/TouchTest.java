/*
 * Tests touch and panel input on a 480x800 screen. The arrows wrap around the five photos, and
 * swipes either change the page or slide it back. The panel's labelled buttons must fit on screen,
 * and Select returns to the arrow bar. Plus and minus zoom at once and then repeat while held, a
 * zoomed photo follows drags and coasts after a flick, double taps animate between zoom states,
 * and single taps toggle the bar. Most tests tick the panel by hand, so movement depends only on
 * the ticks and clock steps each test makes.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class TouchTest extends ViewerTestBase {

	@Test
	public void arrowsChangePhotoWrappingAtBothEnds() throws Exception {
		start();
		image(0).performClick();
		settle();
		// Left from photo 0 wraps to 4, and right from 4 wraps to 0, then goes on to 1.
		assertEquals(4, viewer().Photo_GetNo());
		image(2).performClick();
		settle();
		assertEquals(0, viewer().Photo_GetNo());
		image(2).performClick();
		settle();
		assertEquals(1, viewer().Photo_GetNo());
	}

	@Test
	public void swipePastHalfWidthChangesPhotoShortOfItSlidesBack() {
		start();
		menu();
		ViewerOperation op = op();
		Viewer viewer = viewer();
		// A 300-pixel leftward drag passes half of the 480-pixel width, so the page moves on to
		// the next photo.
		swipe(op, 400, 300, 100, 300, 10);
		assertTrue(viewer.Is_PageMoveState(2));
		ticks(op, 40);
		assertEquals(1, viewer.Photo_GetNo());
		assertEquals(0, viewer.Get_PageScrollX());

		swipe(op, 100, 300, 300, 300, 10);
		// A 200-pixel drag stays under half the width, so the page follows the finger to 200 and
		// then slides back to 0 without a change of photo.
		assertEquals(200, viewer.Get_PageScrollX());
		assertTrue(viewer.Is_PageMoveState(0));
		ticks(op, 40);
		assertTrue(viewer.Is_PageMoveState(-1));
		assertEquals(1, viewer.Photo_GetNo());
		assertEquals(0, viewer.Get_PageScrollX());

		// A 300-pixel rightward drag goes back one photo.
		swipe(op, 100, 300, 400, 300, 10);
		ticks(op, 40);
		assertEquals(0, viewer.Photo_GetNo());
	}

	@Test
	public void menuOpensOperationPanelAndSelectReturnsToArrowBar() {
		start();
		menu();
		ViewerOperation op = op();
		String[] labels = {"+", "-", "Play", "Select", "Thumb", "Other", "Wallpaper"};
		int screen = activity.getWindow().getDecorView().getWidth();
		int[] at = new int[2];
		for (int i = 0; i < labels.length; i++) {
			TextView label = nth(op, TextView.class, i);
			assertEquals(labels[i], label.getText().toString());
			assertEquals(1, label.getLineCount());
			for (View v : new View[] {label, (View) image(i).getParent()}) {
				v.getLocationInWindow(at);
				// Each label and its button's parent must lie fully within the screen width.
				assertTrue(labels[i], 0 <= at[0] && at[0] + v.getWidth() <= screen);
			}
		}
		press(image(3));
		assertEquals(null, op.getParent());
		assertEquals("MENU", nth(frame(), TextView.class, 0).getText().toString());
	}

	@Test
	public void plusAndMinusZoomByGainAtOnceAndByTwoPerTickWhenHeld() {
		start();
		menu();
		ViewerOperation op = op();
		Viewer viewer = viewer();
		ImageView plus = image(0);
		Bitmap normal = bitmap(plus);
		press(plus);
		// One press jumps the zoom by 10 at once, and a tick right after it changes nothing.
		assertEquals(10, viewer.Photo_GetPer());
		assertNotSame(normal, bitmap(plus));
		op.run();
		assertEquals(10, viewer.Photo_GetPer());
		// Once the button has been held for 800 ms, each tick adds 2.
		SystemClock.sleep(800);
		op.run();
		assertEquals(12, viewer.Photo_GetPer());
		op.run();
		assertEquals(14, viewer.Photo_GetPer());
		// Releasing the button stops the repeat and restores its normal image.
		touch(plus, MotionEvent.ACTION_UP, 10, 10);
		op.run();
		assertEquals(14, viewer.Photo_GetPer());
		assertSame(normal, bitmap(plus));

		press(image(1));
		// Minus takes 10 from 14 at once, giving 4, then 2 more per held tick.
		assertEquals(4, viewer.Photo_GetPer());
		SystemClock.sleep(800);
		op.run();
		assertEquals(2, viewer.Photo_GetPer());
	}

	private static Bitmap bitmap(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void zoomedPhotoFollowsDragAndFlickCoastsToItsEdge() {
		start();
		menu();
		ViewerOperation op = op();
		Viewer viewer = viewer();
		zoomToFull(op);
		int x = viewer.Get_ScrollX();
		int y = viewer.Get_ScrollY();
		swipe(op, 240, 300, 200, 260, 4);
		// Moving the finger 40 left and 40 up scrolls the photo 40 right and 40 down.
		assertEquals(x + 40, viewer.Get_ScrollX());
		assertEquals(y + 40, viewer.Get_ScrollY());

		SystemClock.sleep(500);
		swipe(op, 300, 300, 280, 300, 4);
		int last = viewer.Get_ScrollX();
		int step = Integer.MAX_VALUE;
		for (int i = 0; i < 5; i++) {
			op.run();
			int moved = viewer.Get_ScrollX() - last;
			// After the flick, each tick moves the scroll by a positive amount that never grows.
			assertTrue(0 < moved && moved <= step);
			step = moved;
			last = viewer.Get_ScrollX();
		}
		ticks(op, 200);
		// After 200 more ticks the coast has reached the right edge, so one more pixel in X is
		// stopped there.
		assertEquals(1, viewer.Photo_Inertia(1, 0) & 1);
	}

	private void zoomToFull(ViewerOperation op) {
		press(image(0));
		SystemClock.sleep(800);
		ticks(op, 50);
		touch(image(0), MotionEvent.ACTION_UP, 10, 10);
		// Holding for 800 ms and then 50 repeat ticks reaches the top of the range, 100.
		assertEquals(100, viewer().Photo_GetPer());
	}

	@Test
	public void doubleTapThroughTheWindowOnThePhotoAnimatesToOwnSizeAndBack() {
		start();
		menu();
		ViewerOperation op = op();
		Viewer viewer = viewer();
		View window = activity.getWindow().getDecorView();
		int[] at = new int[2];
		viewer.getLocationInWindow(at);
		// The fitted 600x800 photo is 480x640, from 52 to 692 px below the viewer's top.
		doubleTap(window, 240, at[1] + 20);
		// Twenty pixels below the viewer's top is above the fitted photo, so no zoom starts.
		assertFalse(viewer.Photo_IsZooming());
		// Its lowest part lies under the bar: a single tap hides the bar first.
		tap(window, 240, at[1] + 300);
		idle(400);
		doubleTap(window, 240, at[1] + 660);
		// Zooming to own size takes 10 ticks: it is still zooming after 9 and done on the 10th.
		ticks(op, 9);
		assertTrue(viewer.Photo_IsZooming());
		op.run();
		assertFalse(viewer.Photo_IsZooming());
		assertTrue(viewer.Photo_IsState(1));
		// A second double tap at own size zooms back to the fit.
		doubleTap(window, 240, at[1] + 660);
		ticks(op, 10);
		assertTrue(viewer.Photo_IsState(0));
	}

	@Test
	public void singleTapHidesAndShowsOperationBar() {
		start();
		menu();
		ViewerOperation op = op();
		View bar = op.getChildAt(1);
		tap(op, 240, 300);
		idle(400);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		tap(op, 240, 300);
		idle(400);
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	@Config(qualifiers = "w240dp-h400dp")
	public void photoOverTwiceTheScreenZoomsThroughTheMiddleStep() {
		start();
		menu();
		ViewerOperation op = op();
		Viewer viewer = viewer();
		// On a 240x400 screen the fit is under 0.5, so own size is more than twice the fit, and
		// double taps step through state 2, then 1, then back to 0.
		assertTrue(viewer.Photo_GetCoef() < 0.5f);
		for (int state : new int[] {2, 1, 0}) {
			doubleTap(op, 120, 150);
			ticks(op, 10);
			assertTrue(viewer.Photo_IsState(state));
		}
	}

	@Test
	public void zoomStaysInRangeAndInertiaReportsTheEdgesItStopsAt() {
		start();
		menu();
		Viewer viewer = viewer();
		viewer.Photo_ChangeZoom(-10);
		assertEquals(0, viewer.Photo_GetPer());
		// At the fit nothing can scroll, so both directions stop at an edge and the result is 3.
		assertEquals(3, viewer.Photo_Inertia(5, 5));
		viewer.Photo_ChangeScale(150);
		assertEquals(100, viewer.Photo_GetPer());
		// At full zoom a small move stays inside (0), a huge negative X stops at the left edge
		// (1), and a huge Y stops at the bottom (2).
		assertEquals(0, viewer.Photo_Inertia(10, 10));
		assertEquals(1, viewer.Photo_Inertia(-100000, 10));
		assertEquals(0, viewer.Get_ScrollX());
		assertEquals(2, viewer.Photo_Inertia(10, 100000));
	}

	@Test
	public void pageMoveStepsTowardsItsEndAndArrivesExactly() {
		start();
		Viewer viewer = viewer();
		int moves = 1;
		// Each call moves a third of the remaining gap, so the offset stays strictly between 0 and
		// -100 until it snaps to -100, and a call made at the end reports arrival again.
		while (!viewer.Page_Move(-100, 0, 3)) {
			assertTrue(-100 < viewer.Get_PageScrollX() && viewer.Get_PageScrollX() < 0);
			moves++;
		}
		assertEquals(-100, viewer.Get_PageScrollX());
		assertTrue(moves > 1 && moves < 20);
		assertTrue(viewer.Page_Move(-100, 0, 3));
	}
}
