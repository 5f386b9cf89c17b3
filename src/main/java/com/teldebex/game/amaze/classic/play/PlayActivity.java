/*
 * Game screen activity. SizedActivity calls it in two steps. First it sets the layout, adds the ad
 * and looks up the orientation sensor. After sizing, it shrinks the shared play height by the ad's
 * height and builds the engine and drawing view for the theme and stage in the launching intent.
 * The engine's sensor listener is registered in onStart and removed in onStop and onDestroy.
 * Volume keys change the music stream, and every other key goes to the engine first.
 */
package com.teldebex.game.amaze.classic.play;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.teldebex.adframework.v1.SHOONGADV1;
import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.sview.SView;
import com.teldebex.game.amaze.classic.play.engin.PlayEngin;

public class PlayActivity extends SizedActivity{
	/**
	 * 테마 Extra
	 */
	public final static String INTENT_THEME = "THEME";
	public final static String INTENT_STAGE = "STAGE";
	
	/**
	 * 테마 타입
	 */
	public final static int INTENT_THEME_CLASSIC = 1;
	public final static int INTENT_THEME_HUMBLE = 2;
	public final static int INTENT_THEME_WIDE = 3;
	
	/**
	 * Layout
	 */
	private LinearLayout mPane;

	// 기울기 센서 (중력센서)
	private SensorManager sensorManager;
	private Sensor sensor;
	
	private PlayEngin mEngin;
	
	
	@Override
	public void onCreate(Bundle bundle) {
	    super.onCreate(bundle);
	}

	@Override
	protected void atBeforeSized() {
		super.setContentView(R.layout.play);
		this.mPane = (LinearLayout)super.findViewById(R.id.pane);
		
		LinearLayout adPane = (LinearLayout)super.findViewById(R.id.adPane);
		@SuppressWarnings("unused")
		SHOONGADV1 ad = new SHOONGADV1(this, adPane, this.getPackageName(), getString(R.string.ad_admob_code));
		
		sensorManager = (SensorManager)this.getSystemService(SENSOR_SERVICE); 
		// getDefaultSensor can return null on devices without this sensor. onStart checks for null
		// before registering.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
	}
	
	
	@Override
	protected void atAfterSized() {
		// AREA_HEIGHT is a shared static field, so every later reader sees the reduced height. For
		// a width of 480 the cut is 72; for 500 or more it is 100.
		if(SizedActivity.AREA_WIDTH < 500)
			SizedActivity.AREA_HEIGHT -= 72; // Ad Height
		else
			SizedActivity.AREA_HEIGHT -= 100;
		
		Intent intent = this.getIntent();
		// A missing extra falls back to the classic theme and stage 1.
		int mTheme = intent.getIntExtra(INTENT_THEME, INTENT_THEME_CLASSIC);
		int mStage = intent.getIntExtra(INTENT_STAGE, 1);
		
		this.mEngin = new PlayEngin(this, mTheme, mStage);
		SView sview = new SView(this, mEngin, 30);
		// The engine handles both the drawing and the touch input for this view.
		sview.setOnTouchListener(this.mEngin);
		
		this.mPane.addView(sview);
		
		// onStart is called again here because its registration step is skipped while mEngin is
		// null. Calling it now registers the engine's sensor listener.
		onStart();
	}

	@Override
	protected int getBasePaneHeight() {
		// This is the pane's laid-out size. Android reports 0 before layout has run.
		return mPane.getHeight();
	}

	@Override
	protected int getBasePaneWidth() {
		return mPane.getWidth();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// sensor
		if(sensor != null && this.mEngin != null)
			sensorManager.registerListener(mEngin.mSensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
	}

	@Override
	public void onStop() {
		super.onStop();
		
		// Unregistering also happens in onDestroy. Both guard against a missing manager or engine.
		if(sensorManager != null && mEngin != null)
			sensorManager.unregisterListener(mEngin.mSensorListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(sensorManager != null && mEngin != null)
			sensorManager.unregisterListener(mEngin.mSensorListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnVal = false;
		
		AudioManager audio = (AudioManager)this.getSystemService(AUDIO_SERVICE);
		
		switch(keyCode){
		case KeyEvent.KEYCODE_VOLUME_UP:
			   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			   // Returning true marks the volume keys as handled, so the default key handling does
			   // not run for them.
			   returnVal = true;
			   break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			   returnVal = true;
			   break;
		default:
			// Other keys go to the engine first, once it exists. The default handling runs only if
			// the engine does not consume the key.
			returnVal = (this.mEngin != null && this.mEngin.onKeyDown(keyCode, event)) ? true : super.onKeyDown(keyCode, event);
			break;
		}
		
		return returnVal;
	}

}
