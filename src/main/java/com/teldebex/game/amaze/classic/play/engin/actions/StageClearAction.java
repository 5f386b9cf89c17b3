/*
 * Runs the stage-clear animation as a two-phase state machine. It holds the state both phases read
 * and write, namely the player and goal centers plus the current draw center and radius, and draw
 * forwards each frame to the active phase. SCActionMeet moves on through toPang, and SCActionPang
 * calls stageClearComplete to show the field's stage-clear message.
 */
package com.teldebex.game.amaze.classic.play.engin.actions;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.play.engin.PlayEnginProcField;

public class StageClearAction {
	private PlayEnginProcField mField;

	public PlayEnginProcField getField() {
		return mField;
	}

	protected PointF mGoalCenter;
	protected PointF mPlayerCenter;
	protected float mDrawCenterX;
	protected float mDrawCenterY;
	protected float mDrawRadius;

	private SCActionAbstract mAction = null;
	private SCActionMeet mActionMeet;
	private SCActionPang mActionPang;

	public StageClearAction(PlayEnginProcField field, float playerRadius,
			RectF playerRect, PointF goalCenter) {
		mField = field;
		mGoalCenter = goalCenter;
		mPlayerCenter = new PointF(playerRect.centerX(), playerRect.centerY());
		mDrawCenterX = mPlayerCenter.x;
		mDrawCenterY = mPlayerCenter.y;
		mDrawRadius = playerRadius;

		// Both phases are created once here and reused, with meet active first.
		mActionMeet = new SCActionMeet(this);

		mActionPang = new SCActionPang(this);

		mAction = mActionMeet;
	}

	protected void stageClearComplete() {
		mField.showMessageStageClear();
	}

	protected void toMeet() {
		mAction = mActionMeet;
	}

	protected void toPang() {
		mAction = mActionPang;
	}

	public void draw(Canvas c) {
		if (mAction != null) {
			mAction.draw(c);
		}
	}
}
