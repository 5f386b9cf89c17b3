/*
 * Lays out three option boxes for sensor, touch and sound in a row, and turns presses on them into
 * toggles. After each press the play field receives all three flags, and a click sound confirms
 * it. The initial states come from the stored preferences. The pressed box is drawn shifted down,
 * and sensor and touch can never both end up off.
 */
package com.teldebex.game.amaze.classic.play.engin.message.options;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.data.pref.AMCPref;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.SoundFXManager;
import com.teldebex.game.amaze.classic.main.comps.forest.AMForestOptionsUI;
import com.teldebex.game.amaze.classic.play.engin.PlayEnginProcField;

/**
 *
 *	센서/터치/사운드 옵션 버튼 모음.
 */
public class SimpleOptions {
	private final PlayEnginProcField mField;
	private ASimpleOptionBox[] mBoxes;
	
	private ASimpleOptionBox mDownBox; 
	private ASimpleOptionBox mOptionSensor;
	private ASimpleOptionBox mOptionTouch;
	private ASimpleOptionBox mOptionSound;
	
	private int mBoxHeight;
	private SoundFXManager mSound;
	private AMCPref mPref;
	
	public SimpleOptions(PlayEnginProcField field, int boxW, int boxH) {
		mField = field;
		mSound = SoundFXManager.getInstance(mField.getContext());
		mBoxHeight = boxH;
		mPref = AMCPref.getInstance(mField.getContext());
		Path iconSensor = AMForestOptionsUI.MAKE_SENSOR_ICON_PATH();
		Path iconTouch = AMForestOptionsUI.MAKE_TOUCH_ICON_PATH();
		Path iconSound = AMForestOptionsUI.MAKE_SOUND_ICON_PATH();
		
		// Example: an area 600 wide with boxes 120 wide gives a pad of 40, so the boxes start at
		// 80, 240 and 400. That leaves 40 between boxes and 80 at each edge.
		int pad = (SizedActivity.AREA_WIDTH - boxW * 3) / 6;
		mOptionSensor = new ASimpleOptionBox(iconSensor, boxW, boxH, mPref.isEnableSensor(), pad * 2);
		mOptionTouch = new ASimpleOptionBox(iconTouch, boxW, boxH, mPref.isEnableTouch(), (SizedActivity.AREA_WIDTH - boxW) / 2);
		mOptionSound = new ASimpleOptionBox(iconSound, boxW, boxH, mPref.isEnableSound(), SizedActivity.AREA_WIDTH - boxW - pad * 2);
		
		mBoxes = new ASimpleOptionBox[] { mOptionSensor, mOptionTouch, mOptionSound };
		
	}
	
	public void draw(Canvas c, float bottom) {
		// Integer division: a box height of 90 adds 22 pixels below bottom, and each box's bottom
		// is aligned to this line.
		float ypos = bottom + mBoxHeight / 4;
		for (int i = 0; i < mBoxes.length; i++ ) {
			drawABox(c, mBoxes[i], ypos);
		}
	}
	
	private void drawABox(Canvas c, ASimpleOptionBox box, float y) {
		if (box == mDownBox) {
			// The canvas is shifted only for painting, so the box's hit rect keeps its unpressed
			// position. The reverse translate restores the canvas for the next box.
			c.translate(0.0f, 15.0f);
			box.draw(c, y);
			c.translate(0.0f, -15.0f);
			return;
		}
		
		box.draw(c, y);
	}
	
	private ASimpleOptionBox find(float x, float y) {
		for (int i = 0; i < mBoxes.length; i++) {
			if (mBoxes[i].contains(x, y)) {
				return mBoxes[i];
			}
		}
		return null;
	}

	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		
		float evx = event.getX();
		float evy = event.getY();
		
		ASimpleOptionBox box = find(evx, evy);
		// Returns false so touches outside every box stay unconsumed; a release there still ends
		// the press.
		if (box == null) {
			if (action == MotionEvent.ACTION_UP) mDownBox = null;
			return false; // 바깥은
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN :
				mDownBox = box;
				if (mDownBox != null) {
					mDownBox.toggle();
					// 센서와 터치가 모두 꺼지지 않도록 되돌린다.
					if (!(mOptionSensor.isOn() || mOptionTouch.isOn())) {
						mOptionSensor.toggle();
						mOptionTouch.toggle();
						mDownBox.toggle();
					}
					mField.changeOptions(mOptionSensor.isOn(), mOptionTouch.isOn(), mOptionSound.isOn());
					mSound.click();
				}
				break;
				
			case MotionEvent.ACTION_UP:
				mDownBox = null;
				break;
			case MotionEvent.ACTION_MOVE:
				// Sliding onto another box cancels the press. Sliding outside every box returns
				// early above and keeps the press.
				if (mDownBox != box) {
					mDownBox = null;
				}
				break;
		}
		return true;
	}

}
