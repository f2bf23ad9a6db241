/*
 * Static helpers shared by the app: logging under one tag, display metrics kept from an activity,
 * layout parameter builders, a sleep that ignores interruption, and clamping. SET_DISP_METRICS
 * must run before DebugPrint_DisplayMetrics, or the printed values are those of a new, unfilled
 * DisplayMetrics.
 */
package com.velredor.apps.Android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Shared helpers: debug logging, the activity's display metrics, layout parameters, sleeping and
 * clamping.
 */
public class Def {

	private static final String TAG = "PhotoViewer";

	/**
	 * One instance is shared by every caller, and each SET_DISP_METRICS call fills it in place,
	 * overwriting the previous activity's values.
	 */
	private static DisplayMetrics m_DispMetrics = new DisplayMetrics();

	Def() {
	}

	public static void DebugPrint_Comment(String str) {
		Log.d(TAG, str);
	}

	/**
	 * Unlike DebugPrint_Comment, this logs at error level, not debug level.
	 */
	public static void DebugPrint(String str) {
		Log.e(TAG, str);
	}

	/**
	 * Keeps the activity's display metrics for DebugPrint_DisplayMetrics.
	 */
	public static void SET_DISP_METRICS(Activity acty) {
		acty.getWindowManager().getDefaultDisplay().getMetrics(m_DispMetrics);
	}

	public static void DebugPrint_DisplayMetrics() {
		DebugPrint_Comment("DisplayMetrics " + m_DispMetrics.widthPixels + "x" + m_DispMetrics.heightPixels
				+ " density " + m_DispMetrics.density);
	}

	public static void DebugPrint_MemoryInfo(Context cont) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager)cont.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		DebugPrint_Comment("MemoryInfo avail " + info.availMem + " low " + info.lowMemory);
	}

	public static ViewGroup.LayoutParams CREATE_VG_PARAMS(int w, int h) {
		return new ViewGroup.LayoutParams(w, h);
	}

	public static LinearLayout.LayoutParams CREATE_LINEAR_PARAMS(int w, int h, float weight) {
		return new LinearLayout.LayoutParams(w, h, weight);
	}

	public static void THREAD_SLEEP(long ms) {
		try {
			// An interrupt ends the sleep early and is caught without being passed on, so the
			// caller simply continues.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Clamps val into min..max.
	 */
	public static long RANGE(long val, long min, long max) {
		// min is applied after max, so when min exceeds max the result is min; RANGE(150, 0, 100)
		// gives 100 and RANGE(-5, 0, 100) gives 0.
		return Math.max(min, Math.min(max, val));
	}
}
