package com.teldebex.game.amaze.classic.main.comps.forest;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.data.pref.AMCPref;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.comps.forest.options.AOptionBox;
import com.teldebex.game.amaze.classic.main.comps.forest.options.AOptionOnOffRes;
import com.teldebex.game.amaze.classic.scene.main.comps.options.PaneOption;

/**
 * Body of the active options tree: SENSOR, TOUCH and SOUND boxes over the leaf strips. A tap
 * toggles a box and saves all three at once.
 */
public class AMForestOptionsUI {
	private AMForestOptions mForest;
	private AMCPref mPref;
	private AOptionBox mOptionSensor;
	private AOptionBox mOptionTouch;
	private AOptionBox mOptionSound;
	private AOptionBox[] mBoxes;
	private AOptionBox mDownBox = null;

	public AMForestOptionsUI(AMForestOptions forest) {
		mForest = forest;
		mPref = AMCPref.getInstance(forest.mActivity);

		// Boxes are four fifths of the area wide, a sixth high; a 480 area gives 384 by 80.
		int boxW = SizedActivity.AREA_WIDTH * 4 / 5;
		int boxH = SizedActivity.AREA_WIDTH / 6;
		AOptionOnOffRes onOff = new AOptionOnOffRes(boxH, boxH);
		mOptionSensor = new AOptionBox(onOff, MAKE_SENSOR_ICON_PATH(), "SENSOR", boxW, boxH, mPref.isEnableSensor());
		mOptionTouch = new AOptionBox(onOff, MAKE_TOUCH_ICON_PATH(), "TOUCH", boxW, boxH, mPref.isEnableTouch());
		mOptionSound = new AOptionBox(onOff, MAKE_SOUND_ICON_PATH(), "SOUND", boxW, boxH, mPref.isEnableSound());
		mBoxes = new AOptionBox[] { mOptionSensor, mOptionTouch, mOptionSound };
	}

	public static Path MAKE_SENSOR_ICON_PATH() {
		return PaneOption.MAKE_SENSOR_ICON_PATH();
	}

	public static Path MAKE_TOUCH_ICON_PATH() {
		return PaneOption.MAKE_TOUCH_ICON_PATH();
	}

	public static Path MAKE_SOUND_ICON_PATH() {
		return PaneOption.MAKE_SOUND_ICON_PATH();
	}

	/**
	 * The play screen may have changed the options, so the boxes read them again on each opening.
	 */
	public void resetPref() {
		mOptionSensor.setInOn(mPref.isEnableSensor());
		mOptionTouch.setInOn(mPref.isEnableTouch());
		mOptionSound.setInOn(mPref.isEnableSound());
	}

	public void draw(Canvas canvas) {
		// Strips as in AMForest.drawBody. The first two lines stay empty, then one box sits on
		// every second line with its bottom at the bottom of that line.
		float hh = mForest.mBmpLine.getHeight() / 2;
		float startY = mForest.mY + (mForest.mBmpLine.getHeight() - mForest.mBmpTop.getHeight());
		for (float y = startY; y < SizedActivity.AREA_HEIGHT; y += hh) {
			canvas.drawBitmap(mForest.mBmpLine, mForest.mX, y, null);
		}
		for (int i = 0; i < mBoxes.length; i++) {
			mBoxes[i].draw(canvas, startY + hh * 2 * (i + 2));
		}
	}

	private AOptionBox find(float x, float y) {
		for (int i = 0; i < mBoxes.length; i++) {
			if (mBoxes[i].contains(x, y)) return mBoxes[i];
		}
		return null;
	}

	public boolean onTouch(MotionEvent event, int action, float x, float y) {
		AOptionBox box = find(x, y);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownBox = box;
			if (box != null) mForest.mSound.click();
			break;
		case MotionEvent.ACTION_UP:
			// A box toggles when the finger lifts on the box it went down on.
			if (box != null && box == mDownBox) {
				box.toggle();
				mPref.save(mForest.mActivity, mOptionSensor.isOn(), mOptionTouch.isOn(), mOptionSound.isOn());
			}
			mDownBox = null;
			break;
		}
		// While the options are open, every touch is theirs.
		return true;
	}
}
