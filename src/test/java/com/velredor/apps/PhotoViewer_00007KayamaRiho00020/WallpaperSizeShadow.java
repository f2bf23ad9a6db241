/*
 * Robolectric shadow of WallpaperManager that remembers the last suggestDesiredDimensions call, so
 * getDesiredMinimumWidth and getDesiredMinimumHeight return it; reset zeroes both values and then
 * runs the base shadow's reset.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Host stand-in for tests: keeps the suggested wallpaper size as a device does. */
@Implements(WallpaperManager.class)
public class WallpaperSizeShadow extends ShadowWallpaperManager {
	/**
	 * These are static, so every WallpaperManager instance shares one size until reset.
	 */
	private static int width;
	private static int height;

	@Implementation
	protected void suggestDesiredDimensions(int w, int h) {
		width = w;
		height = h;
	}

	@Implementation
	protected int getDesiredMinimumWidth() {
		return width;
	}

	@Implementation
	protected int getDesiredMinimumHeight() {
		return height;
	}

	@Resetter
	public static void reset() {
		width = 0;
		height = 0;
		ShadowWallpaperManager.reset();
	}
}
