/*
 * Slides the white player circle from its start center to the goal center over a few accelerating
 * frames, marking the map along the path, then switches the animation to the pang phase.
 */
package com.teldebex.game.amaze.classic.scene.play.action;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class SCActionMeet extends SCActionAbstract {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mDX;
	private float mDY;
	
	private float mRate;
	private float mRateDelta;
	
	public SCActionMeet(StageClearAction sca) {
		super(sca);
		paint.setColor(Color.WHITE);
		
		mDX = mSCA.mGoalCenter.x - mSCA.mPlayerCenter.x;
		mDY = mSCA.mGoalCenter.y - mSCA.mPlayerCenter.y; 
		mRate = 0.0f;
		mRateDelta = 0.1f;
	}
	
	@Override
	protected void draw(Canvas c) {
		if (mRate > 1.0f) mRate = 1.0f;
		
		// draw at current point
		float beforeX = mSCA.mDrawCenterX;
		float beforeY = mSCA.mDrawCenterY;
		c.drawCircle(mSCA.mDrawCenterX, mSCA.mDrawCenterY, mSCA.mDrawRadius, paint);
		
		// compute new point
		mSCA.mDrawCenterX = mSCA.mPlayerCenter.x + mDX * mRate;
		mSCA.mDrawCenterY = mSCA.mPlayerCenter.y + mDY * mRate;
		
		// set map cache
		float dx = mSCA.mDrawCenterX - beforeX;
		float dy = mSCA.mDrawCenterY - beforeY;
		
		float big = Math.abs(dx) > Math.abs(dy) ? Math.abs(dx) : Math.abs(dy); 
		
		// Path points are spaced about half a radius apart. With radius 10 and a step of 23, N =
		// (int)(23/5) = 4, giving points at 0, 5.75, 11.5 and 17.25 along the step.
		int N = (int)(big / (mSCA.mDrawRadius/2));
		for (int i = 0; i < N; i++) {
			float x = beforeX + (dx / N) * i;
			float y = beforeY + (dy / N) * i;
			mSCA.mScene.getMap().tracePlayer(x, y);
		}
		
		if (mRate == 1.0f) {
			mSCA.toPang();
		} else {
			// The rates used per frame are 0, 0.1, 0.35, 0.975, then 2.5375, which is clamped to
			// 1. The circle reaches the goal on the fifth frame, and the exact 1.0 from the clamp
			// triggers the switch.
			mRate += mRateDelta;
			mRateDelta *= 2.5f;
		}
		
	}


}
