package android.app.wallpaper;

/** Host stand-in for tests: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class. */
public final class WallpaperDescription {}
