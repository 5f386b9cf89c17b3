/*
 * Abstract activity that sets up the game screen and owns the engine. onCreate looks up the
 * orientation sensor and builds a vertical layout with the game surface above an ad pane. It then
 * polls until the layout is measured and calls init. init runs initAD, INIT_BEFORE, makeEngin and
 * INIT_AFTER in that order, so the methods that delegate to mEngin need init to have run; isReady
 * reports whether it has. Clearing __IS_ALIVE stops rendering, and the next draw call finishes the
 * activity. Static helpers cover pane sizes, random numbers, asset bitmaps and a distance test.
 */
package com.teldebex.game.amaze.classic.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.framework.engin.PAction;
import com.teldebex.game.amaze.classic.framework.engin.PEngin;
import com.teldebex.game.amaze.classic.framework.engin.PScene;

import java.io.InputStream;

public abstract class ZSFW extends Activity {
	public static int			PANE_WIDTH			= 0;
	public static int			PANE_HEIGHT			= 0;
	public static int			PANE_INFO_HEIGHT	= 0;
	public static int			REP_SIZE			= 0;
	public static float			SIZE_RATE			= 0;

	public static final Paint	BMP_PAINT			= new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
															| Paint.FILTER_BITMAP_FLAG);
	private LinearLayout		mPane;
	private SView				mView;
	private PEngin				mEngin				= null;

	private boolean				__IS_ALIVE			= true;

	private SensorManager		sensorManager;
	private Sensor				sensor;

	protected LinearLayout		mADPane;

	private Handler	mInitHandler;

	public boolean isReady() {
		return mEngin != null;
	}

	public SensorEventListener getSensorListener() {
		return mView.getSensorListener();
	}

	public void applySensor(float fx, float fy) {
		if (mEngin != null) {
			mEngin.applySensor(fx, fy);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 센서 리스너 설정
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// This may be null on devices without the sensor; onStart then skips registration.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

		// 메인
		mPane = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		mPane.setLayoutParams(lp);
		mPane.setOrientation(LinearLayout.VERTICAL);
		setContentView(mPane);

		//로딩 처리 (PANE_WIDTH, PANE_HEIGHT가 할당될 때까지 대기한다.)
		Display d = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		PANE_WIDTH = d.getWidth();
		// Sizes scale from a base width of 480 pixels: a 720-pixel display gives SIZE_RATE 1.5 and
		// PANE_INFO_HEIGHT 60.
		SIZE_RATE = ((float) PANE_WIDTH / 480f);
		PANE_INFO_HEIGHT = PANE_WIDTH / 12;

		mInitHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Rechecks every 25 ms until the pane has been laid out at the display width. Only
				// then is its height meaningful for PANE_HEIGHT, and only then can the engine be
				// built.
				if (PANE_WIDTH != mPane.getWidth()) {
					mInitHandler.sendEmptyMessageDelayed(0, 25);
				} else {
					// LP.measure에서 실질적인 Pane_HEIGHT를 반영함.
					PANE_HEIGHT = mPane.getHeight();
					init();
				}
				return true;
			}
		});

		// The first check is queued, so it runs after onCreate returns and after the children
		// below have been added.
		mInitHandler.sendEmptyMessage(0);

		// PView
		LinearLayout viewPane = new LinearLayout(this);
		// Weight 1 lets the game view take all the height the ad pane leaves.
		LinearLayout.LayoutParams viewPaneLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1f);
		viewPane.setLayoutParams(viewPaneLP);
		mPane.addView(viewPane);

		mView = new SView(this, new SViewEngin(this));
		viewPane.addView(mView);

		// ADVIEW
		mADPane = new LinearLayout(this);
		LinearLayout.LayoutParams adLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mADPane.setLayoutParams(adLP);
		mADPane.setGravity(Gravity.CENTER);
		mADPane.setBackgroundColor(Color.BLACK);
		mPane.addView(mADPane);
	}

	public void showLoading(final PAction showAfterAction) {
		mEngin.showLoading(showAfterAction);
	}

	public void hideLoading(final PAction hideAfterAction) {
		mEngin.hideLoading(hideAfterAction);
	}

	public void recycle() {
		this.__IS_ALIVE = false;
		// Marks the activity as no longer alive before releasing the engine, so draw stops
		// rendering and then finishes the activity.
		this.mEngin.recycle();
	}

	private void init() {
		initAD();
		INIT_BEFORE();
		mEngin = makeEngin();
		mView.setOnTouchListener(mEngin);
		INIT_AFTER();
	}

	public void addAction(PAction action) {
		this.mEngin.addAction(action);
	}

	protected void changeScene(PScene newScene) {
		this.mEngin.changeScene(newScene);
	}

	public PScene getCurrentScene() {
		return this.mEngin.getCurrentScene();
	}

	protected void draw(Canvas c) {
		if (this.mEngin != null && this.__IS_ALIVE) {
			this.mEngin.rendering(c);
		}
		// Every exit path only clears __IS_ALIVE; the activity actually finishes here, on the next
		// frame drawn.
		if (!this.__IS_ALIVE) finish();
	}

	public void __EXIT() {
		__EXIT_ALERT();
	}

	public void __EXIT_DIRECT() {
		this.__IS_ALIVE = false;
	}

	private void __EXIT_ALERT() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.app_name));
		alert.setMessage("Exit Game ?");

		alert.setIcon(R.mipmap.ic_launcher);

		alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				__EXIT_DIRECT();
			}
		});

		alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		alert.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Volume keys adjust the music stream, the one the SoundPool plays on, and are
			// reported as handled.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			// Other keys go to the engine once init has made it, and fall back to default handling
			// when there is none yet or it returns false.
			result = (mEngin != null && mEngin.onKeyDown(keyCode, event)) ? true : super.onKeyDown(keyCode, event);
		}

		return result;

	}

	@Override
	public void onStart() {
		super.onStart();
		if (sensor != null && getSensorListener() != null) {
			// The listener is registered in onStart and removed in onStop and again in onDestroy,
			// so tilt updates arrive only while the activity is started.
			sensorManager.registerListener(getSensorListener(), sensor, SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (sensorManager != null) {
			sensorManager.unregisterListener(getSensorListener());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sensorManager != null) {
			sensorManager.unregisterListener(getSensorListener());
		}
	}

	protected abstract void initAD();

	public abstract void INIT_BEFORE(); // makeEngin 직전 클라이언트
											// 초기화

	public abstract void INIT_AFTER(); // makeEngin 직후 클라이언트 초기화

	protected abstract PEngin makeEngin(); // 엔진생성

	public abstract void DRAW_AFTER(Canvas c);

	public static int MAKE_RANDOM_INT_WITHOUT_THE_VALUE(int min, int max, int theValue) {
		int val = MAKE_RANDOM_INT(min, max);
		// Draws again by recursion until the result differs from theValue.
		if (val == theValue) val = MAKE_RANDOM_INT_WITHOUT_THE_VALUE(min, max, theValue);
		return val;
	}

	public static int MAKE_RANDOM_INT(int min, int max) {
		int div = max - min + 1;
		// The range is inclusive. For min 3 and max 5, div is 3, and the remainder 0 to 2 gives 3
		// to 5. When max is below min, div is at most 0 and min is returned.
		return ((div > 0) ? min + (int) (Math.random() * 1000000000) % div : min);
	}

	public static boolean MAKE_RANDOM_BOOLEAN() {
		return Math.random() > 0.5;
	}

	public static Bitmap __LOAD_BITAMP_FROM_ASSET(Context context, String urlStr) {
		Bitmap bitmap;
		AssetManager mngr = context.getResources().getAssets();
		try {
			InputStream is = mngr.open(urlStr);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			// Any failure to open or decode the asset yields null, so callers must check for it.
			bitmap = null;
		}

		return bitmap;
	}

	public static boolean IS_INNER_DISTANCE(float x1, float y1, float x2, float y2, float minDistance) {
		// Compares squared distances to avoid a square root. The test is strict: points (0,0) and
		// (3,4) with minDistance 5 give 25 < 25, which is false.
		return ((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)) < (minDistance * minDistance);
	}
}
