package com.teldebex.game.amaze.classic;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.teldebex.game.amaze.classic.framework.SView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Does the host's part for root PlayActivity under Robolectric: starts it, creates the game view's
 * surface as a device would, draws each frame on a Bitmap and passes input to the program's own
 * handlers. Used by Start and by the tests.
 */
public class GameDriver {
	public final ActivityController<PlayActivity> controller;
	public final PlayActivity activity;
	public final SView view;
	private final Sensor sensor;
	private final Bitmap bitmap;
	private final Canvas canvas;
	private long downTime;

	public GameDriver() {
		// A fresh start of the program, as a new process: the preference singleton is read anew.
		try {
			Field me = AMCPref.class.getDeclaredField("me");
			me.setAccessible(true);
			me.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		if (sm.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null) {
			shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		}
		sensor = sm.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		controller = Robolectric.buildActivity(PlayActivity.class).setup();
		activity = controller.get();
		for (int i = 0; i < 200 && !activity.isReady(); i++) {
			ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
		}
		if (!activity.isReady()) throw new IllegalStateException("init did not run");
		view = find(activity.getWindow().getDecorView(), SView.class);
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
		}
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	/** The first view of the type in the tree under v. */
	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				T t = find(g.getChildAt(i), type);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** One frame of game logic: the main loop's messages for 16 ms, then a draw. */
	public void frame() {
		ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		view.draw(canvas);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	public Bitmap screen() {
		return bitmap;
	}

	private void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void drag(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	public void key(int keyCode) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
	}

	/** An orientation event whose roll and pitch give the force (fx, fy). */
	public void tilt(float fx, float fy) {
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] { 0, -fy, -fx }).setTimestamp(SystemClock.uptimeMillis()).build());
	}

	/** Presses a button of the latest dialog. */
	public void answer(boolean yes) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		frame();
	}

	public void shot(String name) throws java.io.IOException {
		File dir = new File("target/screens");
		dir.mkdirs();
		try (OutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
	}

	/** Runs one input line: frames N, tap X Y, drag X1 Y1 X2 Y2 STEPS, key BACK|MENU, tilt FX FY, yes, no, shot NAME. */
	public void run(String line) throws java.io.IOException {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "frames": frames(Integer.parseInt(w[1])); break;
		case "tap": tap(f(w[1]), f(w[2])); break;
		case "drag": drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), Integer.parseInt(w[5])); break;
		case "key": key(w[1].equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK); break;
		case "tilt": tilt(f(w[1]), f(w[2])); break;
		case "yes": answer(true); break;
		case "no": answer(false); break;
		case "shot": shot(w[1]); break;
		default: if (!w[0].isEmpty() && !w[0].startsWith("#")) throw new IllegalArgumentException(line);
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
