/*
 * Maps each image in the app to a fixed small index and, through img_list_tbl, to the Android
 * drawable resource id for that image. A caller holds an index constant and looks up
 * img_list_tbl[index] to get the int id that Android resource calls expect. The constants and the
 * table are kept in step only by their order, so adding or removing an image means editing both
 * and renumbering every later constant and MAX.
 */
package com.velredor.apps.Android;

import com.velredor.apps.PhotoViewer_00007KayamaRiho00020.R;

public class IMG_IDX {
	/**
	 * NONE is -1, which lies outside img_list_tbl, so code holding a possibly unset index must
	 * compare against NONE before using it as a table subscript.
	 */
	public static final short NONE = (-1);
		public static final short BACKGROUND = 0;
		public static final short CURSOR = 1;
		public static final short DEBUGFONT9 = 2;
		public static final short DEF = 3;
		public static final short DUMMY = 4;
		public static final short ICON = 5;
		/**
		 * Each name ending in _G sits one past its base name, so ICON_MINUS is 6 and ICON_MINUS_G
		 * is 7, and ICON_THUMB is 14 and ICON_THUMB_G is 15.
		 */
		public static final short ICON_MINUS = 6;
		public static final short ICON_MINUS_G = 7;
		public static final short ICON_PLAY = 8;
		public static final short ICON_PLAY_G = 9;
		public static final short ICON_PLUS = 10;
		public static final short ICON_PLUS_G = 11;
		public static final short ICON_SETTING = 12;
		public static final short ICON_SETTING_G = 13;
		public static final short ICON_THUMB = 14;
		public static final short ICON_THUMB_G = 15;
		/**
		 * The fourteen P entries run 16 to 29 in number order, so the index for picture n is 15 +
		 * n, for example P00000005 is 20.
		 */
		public static final short P00000001 = 16;
		public static final short P00000002 = 17;
		public static final short P00000003 = 18;
		public static final short P00000004 = 19;
		public static final short P00000005 = 20;
		public static final short P00000006 = 21;
		public static final short P00000007 = 22;
		public static final short P00000008 = 23;
		public static final short P00000009 = 24;
		public static final short P00000010 = 25;
		public static final short P00000011 = 26;
		public static final short P00000012 = 27;
		public static final short P00000013 = 28;
		public static final short P00000014 = 29;
		/**
		 * Each THUM entry is exactly 14 past the P entry with the same number: THUM_P00000001 is
		 * 16 + 14 = 30 and THUM_P00000014 is 29 + 14 = 43.
		 */
		public static final short THUM_P00000001 = 30;
		public static final short THUM_P00000002 = 31;
		public static final short THUM_P00000003 = 32;
		public static final short THUM_P00000004 = 33;
		public static final short THUM_P00000005 = 34;
		public static final short THUM_P00000006 = 35;
		public static final short THUM_P00000007 = 36;
		public static final short THUM_P00000008 = 37;
		public static final short THUM_P00000009 = 38;
		public static final short THUM_P00000010 = 39;
		public static final short THUM_P00000011 = 40;
		public static final short THUM_P00000012 = 41;
		public static final short THUM_P00000013 = 42;
		public static final short THUM_P00000014 = 43;
	/**
	 * MAX is one past the last valid index and equals the 44 entries in img_list_tbl (16 + 14 +
	 * 14), so it serves as the array size and loop bound.
	 */
	public static final short MAX = 44;

	/**
	 * Entry i must be the drawable for the constant whose value is i; the trailing comment on each
	 * line records that pairing, and inserting a line anywhere shifts every later lookup.
	 */
	public static final int[] img_list_tbl = {
		R.drawable.background, // BACKGROUND
		R.drawable.cursor, // CURSOR
		R.drawable.debugfont9, // DEBUGFONT9
		R.drawable.def, // DEF
		R.drawable.dummy, // DUMMY
		R.drawable.icon, // ICON
		R.drawable.icon_minus, // ICON_MINUS
		R.drawable.icon_minus_g, // ICON_MINUS_G
		R.drawable.icon_play, // ICON_PLAY
		R.drawable.icon_play_g, // ICON_PLAY_G
		R.drawable.icon_plus, // ICON_PLUS
		R.drawable.icon_plus_g, // ICON_PLUS_G
		R.drawable.icon_setting, // ICON_SETTING
		R.drawable.icon_setting_g, // ICON_SETTING_G
		R.drawable.icon_thumb, // ICON_THUMB
		R.drawable.icon_thumb_g, // ICON_THUMB_G
		R.drawable.p00000001, // P00000001
		R.drawable.p00000002, // P00000002
		R.drawable.p00000003, // P00000003
		R.drawable.p00000004, // P00000004
		R.drawable.p00000005, // P00000005
		R.drawable.p00000006, // P00000006
		R.drawable.p00000007, // P00000007
		R.drawable.p00000008, // P00000008
		R.drawable.p00000009, // P00000009
		R.drawable.p00000010, // P00000010
		R.drawable.p00000011, // P00000011
		R.drawable.p00000012, // P00000012
		R.drawable.p00000013, // P00000013
		R.drawable.p00000014, // P00000014
		R.drawable.thum_p00000001, // THUM_P00000001
		R.drawable.thum_p00000002, // THUM_P00000002
		R.drawable.thum_p00000003, // THUM_P00000003
		R.drawable.thum_p00000004, // THUM_P00000004
		R.drawable.thum_p00000005, // THUM_P00000005
		R.drawable.thum_p00000006, // THUM_P00000006
		R.drawable.thum_p00000007, // THUM_P00000007
		R.drawable.thum_p00000008, // THUM_P00000008
		R.drawable.thum_p00000009, // THUM_P00000009
		R.drawable.thum_p00000010, // THUM_P00000010
		R.drawable.thum_p00000011, // THUM_P00000011
		R.drawable.thum_p00000012, // THUM_P00000012
		R.drawable.thum_p00000013, // THUM_P00000013
		R.drawable.thum_p00000014, // THUM_P00000014
	};

}
