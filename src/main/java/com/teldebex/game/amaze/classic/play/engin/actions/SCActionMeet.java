/*
 * First stage-clear phase: each frame slides the shared draw center from the player toward the
 * goal, traces the covered segment onto the map, and on arrival switches to the pang phase.
 */
package com.teldebex.game.amaze.classic.play.engin.actions;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class SCActionMeet extends SCActionAbstract {
	private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mDX, mDY;
	private float mRate;
	private float mRateDelta;

	public SCActionMeet(StageClearAction sca) {
		super(sca);
		p.setColor(Color.WHITE);

		mDX = sca.mGoalCenter.x - sca.mPlayerCenter.x;
		mDY = sca.mGoalCenter.y - sca.mPlayerCenter.y;

		mRate = 0;
		mRateDelta = 0.1f;
	}

	@Override
	protected void draw(Canvas c) {
		if (mRate > 1f) {
			mRate = 1f;
		}

		float beforeX, beforeY;
		beforeX = mSCA.mDrawCenterX;
		beforeY = mSCA.mDrawCenterY;

		// The circle is drawn at the previous center before the center moves.
		c.drawCircle(mSCA.mDrawCenterX, mSCA.mDrawCenterY, mSCA.mDrawRadius, p);
		mSCA.mDrawCenterX = mSCA.mPlayerCenter.x + mDX * mRate;
		mSCA.mDrawCenterY = mSCA.mPlayerCenter.y + mDY * mRate;

		float dx = mSCA.mDrawCenterX - beforeX;
		float dy = mSCA.mDrawCenterY - beforeY;
		float big;
		if (Math.abs(dx) > Math.abs(dy)) {
			big = Math.abs(dx);
		} else {
			big = Math.abs(dy);
		}
		// Trace points sit about half a radius apart, starting at the old center; radius 10 and a
		// 45 pixel move give 9 points, and when N is 0 the loop and its division are skipped.
		int N = (int) (big / (mSCA.mDrawRadius / 2));

		for (int i = 0; i < N; i++) {
			float x = beforeX + (dx / N) * i;
			float y = beforeY + (dy / N) * i;
			mSCA.getField().getMap().tracePlayer(x, y);
		}

		// Rate steps 0, 0.1, 0.35, 0.975, then 2.5375 clamped to 1, so the goal is reached on the
		// fifth frame and the exact 1f test holds.
		if (mRate == 1f) {
			mSCA.toPang();
		} else {
			mRate += mRateDelta;
			mRateDelta *= 2.5f;
		}

	}

}
