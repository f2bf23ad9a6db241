/*
 * Checks that the wallpaper menu button shows a progress dialog, then sets a 640x960 system
 * wallpaper holding the current photo, closes the dialog and toasts completion;
 * WallpaperSizeShadow supplies the suggested size.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.velredor.apps.Android.IMG_IDX;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = WallpaperSizeShadow.class)
public class WallpaperTest extends ViewerTestBase {

	@Test
	public void wallpaperButtonSetsTheCurrentPhotoScaledToTheScreen() throws Exception {
		WallpaperManager wallpapers = WallpaperManager.getInstance(context());
		// Sets the target size, which the viewer reads back through the shadow.
		wallpapers.suggestDesiredDimensions(640, 960);
		save(0, 1, 0);
		start();
		menu();
		press(image(6));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Gives the work started by the button time to finish before the dialog is checked.
		Thread.sleep(300);
		idle(0);
		assertFalse(progress.isShowing());
		Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(640, wallpaper.getWidth());
		assertEquals(960, wallpaper.getHeight());
		int photo = PhotoViewer.Get_GrpMgr().Image_LoadRS(IMG_IDX.P00000002).getPixel(0, 0);
		assertEquals(photo, wallpaper.getPixel(0, 0));
		assertEquals(photo, wallpaper.getPixel(479, 799));
		// Column 490 lies past the drawn photo and stays 0, so the photo does not fill the full
		// 640 width.
		assertEquals(0, wallpaper.getPixel(490, 100));
		assertEquals("complete!!", ShadowToast.getTextOfLatestToast());
	}
}
