/*
 * Tests launch and saved state. The saved photo is shown fitted, with the arrow bar above the
 * banner. A first launch with no save file shows the limitation notice, offers five photos and
 * writes zeros. Pausing saves the interval, photo and repeat values. Back finishes the activity
 * only once the viewer is sized, the file list maps its lines to image slots in order, and SFile
 * round-trips typed arrays.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velredor.apps.Android.IMG_IDX;
import com.velredor.apps.Android.SFile;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends ViewerTestBase {

	@Test
	public void startShowsTitleAndSavedPhotoFittedUnderArrowBar() {
		// The saved values are interval 0, photo 3 and repeat off.
		save(0, 3, 0);
		start();
		assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());

		Viewer viewer = viewer();
		// In the default order, photo position 3 maps to the fourth image slot.
		Bitmap photo = PhotoViewer.Get_GrpMgr().Image_LoadRS(IMG_IDX.P00000004);
		assertEquals(3, viewer.Photo_GetNo());
		assertTrue(viewer.Photo_IsState(0));
		assertEquals(Math.min((float) viewer.getWidth() / photo.getWidth(), (float) viewer.getHeight() / photo.getHeight()),
				viewer.Photo_GetCoef(), 1e-4f);
		View window = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		int[] at = new int[2];
		viewer.getLocationInWindow(at);
		// The pixel at the viewer's centre in the drawn window is compared with the photo's
		// top-left pixel, so the check covers real drawing, not only the view's fields.
		assertEquals(photo.getPixel(0, 0), shot.getPixel(at[0] + viewer.getWidth() / 2, at[1] + viewer.getHeight() / 2));

		View bar = ((ViewGroup) frame().getChildAt(1)).getChildAt(0);
		View banner = ((ViewGroup) frame().getChildAt(1)).getChildAt(1);
		assertEquals("MENU", nth(bar, TextView.class, 0).getText().toString());
		assertEquals(3, ((ViewGroup) bar).getChildCount());
		// The arrow bar, the first child of the overlay group, must end above the banner, its
		// second child.
		assertTrue(bar.getBottom() <= banner.getTop());
	}

	@Test
	public void firstLaunchIsLimitedWithNoticeAndWritesDefaults() {
		start();
		// With no save file only five photos are offered, the limitation notice is shown, and
		// zeros are saved.
		assertEquals(5, PhotoViewer.Get_PhotoNum());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		assertEquals(activity.getString(R.string.limitation), shadowOf(notice).getMessage().toString());
		assertArrayEquals(new int[] {0, 0, 0}, saved());
		assertEquals(0, viewer().Photo_GetNo());
	}

	@Test
	public void pauseSavesStateThatTheNextStartReads() throws Exception {
		save(1, 2, 1);
		start();
		// The right arrow goes from photo 2 to 3, and the pause then saves 3 while keeping
		// interval 1 and repeat 1.
		image(2).performClick();
		// Waits on the app's own tick thread, because the photo changes only after the page move
		// ends.
		settle();
		controller.pause();
		assertArrayEquals(new int[] {1, 3, 1}, saved());
		start();
		assertEquals(3, viewer().Photo_GetNo());
	}

	@Test
	public void backExitsOnlyOnceTheViewerIsInitialised() throws Exception {
		controller = Robolectric.buildActivity(PhotoViewer.class).create();
		activity = controller.get();
		// Before resume the viewer has no size, so back is ignored.
		back();
		assertFalse(activity.isFinishing());
		controller.start().postCreate(null).resume().visible();
		idle(0);
		back();
		assertTrue(activity.isFinishing());
		// Back must also set the activity's static exit flag, which is read here by reflection.
		Field exit = PhotoViewer.class.getDeclaredField("m_bExit");
		exit.setAccessible(true);
		assertTrue(exit.getBoolean(null));
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void fileListMapsEachLineToItsPhotoInSortedOrder() {
		start();
		// Loading the raw file list replaces the five-photo limit with all 14 photos, in
		// image-slot order.
		assertTrue(activity.Load_FileList(R.raw.filelist));
		assertEquals(14, PhotoViewer.Get_PhotoNum());
		for (int i = 0; i < 14; i++) assertEquals(IMG_IDX.P00000001 + i, PhotoViewer.Get_PhotoOrder(i));
	}

	@Test
	public void sfileTypedValuesRoundTripAndMissingFileGivesNull() {
		SFile.Init(context());
		// Opening a missing file gives null instead of throwing.
		assertNull(SFile.Open_Input("missing.dat"));
		OutputStream out = SFile.Open_Output("typed.dat");
		// A non-zero count writes that many items from the offset: bytes 1..2 of {9, 1, 2} read
		// back as {1, 2}, and one short gives {-3}. A count of 0 covers the whole array, as the
		// char, int, long, float and double pairs show.
		assertTrue(SFile.Write_Bytes(out, new byte[] {9, 1, 2}, 1, 2));
		assertTrue(SFile.Write_Chars(out, new char[] {'a', 'b'}, 0, 0));
		assertTrue(SFile.Write_Shorts(out, new short[] {-3, 4}, 0, 1));
		assertTrue(SFile.Write_Ints(out, new int[] {7, -8}, 0, 0));
		assertTrue(SFile.Write_Longs(out, new long[] {Long.MIN_VALUE}, 0, 0));
		assertTrue(SFile.Write_Floats(out, new float[] {1.5f}, 0, 0));
		assertTrue(SFile.Write_Doubles(out, new double[] {-2.25}, 0, 0));
		assertTrue(SFile.Close_Output(out));

		InputStream in = SFile.Open_Input("typed.dat");
		byte[] b = new byte[2];
		char[] c = new char[2];
		short[] s = new short[1];
		int[] i = new int[2];
		long[] l = new long[1];
		float[] f = new float[1];
		double[] d = new double[1];
		assertTrue(SFile.Read_Bytes(in, b, 0, 2));
		assertTrue(SFile.Read_Chars(in, c, 0, 0));
		assertTrue(SFile.Read_Shorts(in, s, 0, 1));
		assertTrue(SFile.Read_Ints(in, i, 0, 0));
		assertTrue(SFile.Read_Longs(in, l, 0, 0));
		assertTrue(SFile.Read_Floats(in, f, 0, 0));
		assertTrue(SFile.Read_Doubles(in, d, 0, 0));
		assertArrayEquals(new byte[] {1, 2}, b);
		assertArrayEquals(new char[] {'a', 'b'}, c);
		assertArrayEquals(new short[] {-3}, s);
		assertArrayEquals(new int[] {7, -8}, i);
		assertArrayEquals(new long[] {Long.MIN_VALUE}, l);
		assertEquals(1.5f, f[0], 0f);
		assertEquals(-2.25, d[0], 0);
		// Reading past the end of the data returns false instead of throwing.
		assertFalse(SFile.Read_Ints(in, new int[1], 0, 1));
		assertTrue(SFile.Close_Input(in));
	}
}
