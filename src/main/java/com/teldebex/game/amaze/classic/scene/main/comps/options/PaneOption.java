package com.teldebex.game.amaze.classic.scene.main.comps.options;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.AMCPref;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PAction;
import com.teldebex.game.amaze.classic.scene.main.SceneMain;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.scene.main.comps.libs.PaneForest;

public class PaneOption extends PaneForest {
	/**
	 * Boxes are centred in the pane; a PANE_WIDTH of 720 gives 576 by 120.
	 */
	private static final int BOX_WIDTH = ZSFW.PANE_WIDTH * 4 / 5;
	private static final int BOX_HEIGHT = ZSFW.PANE_WIDTH / 6;

	private SceneMain mScene;
	private AMCPref mPref;
	private AOptionOnOffRes mOnOff;
	private AOptionBox[] mBoxes;
	private AOptionBox mTouchBox = null;

	public PaneOption(final SceneMain scene,
			BlockResourceColor defaultBlockColor,
			BlockResourceColor selectBlockColor) {
		super(scene.mMain, new PAction() {
			@Override
			public void doAction() {
				scene.activeOption();
			}
		}, "OPTIONS", ZSFW.PANE_WIDTH / 6, defaultBlockColor, selectBlockColor,
				ZSFW.PANE_WIDTH / 7);
		setTopTagXPosByLeafSize(-1.5f);
		setTreeX(getTreeWidth() / 10);

		mScene = scene;
		mPref = AMCPref.getInstance(mScene.getContext());
		SoundFXManager sound = SoundFXManager.getInstance(mScene.getContext());
		mOnOff = new AOptionOnOffRes(BOX_HEIGHT, BOX_HEIGHT);

		AOptionBox sensor = new AOptionBox(sound, mOnOff, MAKE_SENSOR_ICON_PATH(), "SENSOR",
				BOX_WIDTH, BOX_HEIGHT, new AOptionBox.AOptionBoxInterface() {
					@Override
					public boolean isOn() {
						return mPref.isEnableSensor();
					}

					@Override
					public void changeOnOff(boolean on) {
						// Turning it on asks YES/NO first and saves only on YES.
						mPref.saveSensor(mScene.getContext(), on);
					}
				});
		AOptionBox touch = new AOptionBox(sound, mOnOff, MAKE_TOUCH_ICON_PATH(), "TOUCH",
				BOX_WIDTH, BOX_HEIGHT, new AOptionBox.AOptionBoxInterface() {
					@Override
					public boolean isOn() {
						return mPref.isEnableTouch();
					}

					@Override
					public void changeOnOff(boolean on) {
						mPref.saveTouch(mScene.getContext(), on);
					}
				});
		AOptionBox soundBox = new AOptionBox(sound, mOnOff, MAKE_SOUND_ICON_PATH(), "SOUND",
				BOX_WIDTH, BOX_HEIGHT, new AOptionBox.AOptionBoxInterface() {
					@Override
					public boolean isOn() {
						return mPref.isEnableSound();
					}

					@Override
					public void changeOnOff(boolean on) {
						mPref.saveSound(mScene.getContext(), on);
					}
				});
		mBoxes = new AOptionBox[] { sensor, touch, soundBox };

		// Placed like the stage rows: the first two lines stay empty, then one box on every second
		// line with its bottom at the bottom of that line. x is in pane coordinates.
		float lineHeight = mBmpLine.getHeight() / 2;
		float sy = mBmpLine.getHeight() - mBmpTop.getHeight();
		for (int i = 0; i < mBoxes.length; i++)
			mBoxes[i].moveTo((ZSFW.PANE_WIDTH - BOX_WIDTH) / 2, sy + lineHeight * 2 * (i + 2) - BOX_HEIGHT);
	}

	@Override
	public void recycle() {
		super.recycle();
		for (int i = 0; i < mBoxes.length; i++)
			mBoxes[i].recycle();
		mOnOff.recycle();
	}

	@Override
	protected void renderingRows(Canvas canvas) {
		super.renderingRows(canvas);
		if (isActive() == false)
			return;

		// The boxes are drawn over the leaves, in pane x, so the pane's own x is taken back.
		canvas.save();
		canvas.translate(-mX, 0);
		for (int i = 0; i < mBoxes.length; i++)
			mBoxes[i].rendering(canvas);
		canvas.restore();
	}

	private AOptionBox find(float x, float y) {
		for (int i = 0; i < mBoxes.length; i++) {
			if (mBoxes[i].contains(x, y))
				return mBoxes[i];
		}
		return null;
	}

	@Override
	public boolean onTouch(int action, float x, float y, MotionEvent event) {
		if (isActive() == false)
			return super.onTouch(action, x, y, event);

		// Box positions are relative to the pane's y, so the touch is shifted by mY. The box is
		// chosen on DOWN and gets the rest of the gesture until UP.
		y -= mY;
		if (action == MotionEvent.ACTION_DOWN)
			mTouchBox = find(x, y);

		if (mTouchBox != null)
			mTouchBox.onTouch(action, x, y, event);

		if (action == MotionEvent.ACTION_UP)
			mTouchBox = null;
		return true;
	}

	/**
	 * Placeholder icons, one solid shape each. Callers scale them to the height they need.
	 */
	public static Path MAKE_SENSOR_ICON_PATH() {
		Path path = new Path();
		path.addCircle(50, 50, 50, Path.Direction.CW);
		return path;
	}

	public static Path MAKE_TOUCH_ICON_PATH() {
		Path path = new Path();
		path.addRect(0, 0, 100, 100, Path.Direction.CW);
		return path;
	}

	public static Path MAKE_SOUND_ICON_PATH() {
		Path path = new Path();
		path.moveTo(50, 0);
		path.lineTo(100, 100);
		path.lineTo(0, 100);
		path.close();
		return path;
	}
}
