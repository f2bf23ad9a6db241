package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velredor.apps.Android.SFile;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts PhotoViewer as its host does and reaches its views as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ViewerTestBase {
	ActivityController<PhotoViewer> controller;
	PhotoViewer activity;
	private long downTime;

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** viewer.dat as the app writes it: interval index, photo, repeat. */
	static void save(int interval, int photo, int repeat) {
		SFile.Init(context());
		PhotoViewer.Save(new int[] {interval, photo, repeat}, 0, PhotoViewer.SAVE_MAX);
	}

	static int[] saved() {
		SFile.Init(context());
		InputStream in = SFile.Open_Input(PhotoViewer.DATA_NAME);
		int[] data = new int[PhotoViewer.SAVE_MAX];
		SFile.Read_Ints(in, data, 0, PhotoViewer.SAVE_MAX);
		SFile.Close_Input(in);
		return data;
	}

	void start() {
		controller = Robolectric.buildActivity(PhotoViewer.class).setup();
		activity = controller.get();
		idle(0);
	}

	/** The host's order on return from a child screen: restart, start, result, resume. */
	void returnFromChild(Intent started, int resultCode, Intent data) {
		controller.restart();
		shadowOf(activity).receiveResult(started, resultCode, data);
		controller.resume();
		idle(0);
	}

	ViewGroup frame() {
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	Viewer viewer() {
		return (Viewer) frame().getChildAt(0);
	}

	/** The panel that MENU opens. */
	ViewerOperation op() {
		return nth(frame(), ViewerOperation.class, 0);
	}

	/** Arrow bar: 0 left, 1 MENU, 2 right. Panel: 0 +, 1 -, 2 Play, 3 Select, 4 Thumb, 5 Other, 6 Wallpaper. */
	ImageView image(int n) {
		return nth(frame(), ImageView.class, n);
	}

	void menu() {
		image(1).performClick();
		idle(0);
	}

	/** The n-th view of exactly that class, depth first. */
	static <T extends View> T nth(View root, Class<T> type, int n) {
		List<View> found = new ArrayList<>();
		collect(root, type, found);
		return type.cast(found.get(n));
	}

	private static void collect(View v, Class<?> type, List<View> found) {
		if (v.getClass() == type) found.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, found);
		}
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	void touch(View v, int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	void press(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 10, 10);
	}

	/** Down at the first point, steps moves 10 ms apart to the second, up there. */
	void swipe(View v, int fromX, int fromY, int toX, int toY, int steps) {
		touch(v, MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= steps; i++) {
			SystemClock.sleep(10);
			touch(v, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
		}
		touch(v, MotionEvent.ACTION_UP, toX, toY);
	}

	void tap(View v, int x, int y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		SystemClock.sleep(50);
		touch(v, MotionEvent.ACTION_UP, x, y);
	}

	void doubleTap(View v, int x, int y) {
		SystemClock.sleep(500);
		tap(v, x, y);
		SystemClock.sleep(100);
		tap(v, x, y);
	}

	/** Lets the app's own tick thread run until the page move has ended. */
	void settle() throws InterruptedException {
		for (int i = 0; i < 100 && !viewer().Is_PageMoveState(-1); i++) {
			Thread.sleep(40);
			idle(0);
		}
	}

	static void ticks(ViewerOperation op, int n) {
		for (int i = 0; i < n; i++) op.run();
	}
}
