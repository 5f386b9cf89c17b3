/*
 * Final stage-clear phase: shrinks the circle, bursts particles at the goal, plays the pang sound
 * on frames one to nine, and on frame ten reports the stage cleared and plays the clear sound.
 */
package com.teldebex.game.amaze.classic.play.engin.actions;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.SoundFXManager;

public class SCActionPang extends SCActionAbstract {
	private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mFrameCount;
	private SoundFXManager mSound;

	public SCActionPang(StageClearAction sca) {
		super(sca);
		mSound = SoundFXManager.getInstance(sca.getField().getContext());

		p.setColor(Color.WHITE);
		// Grows the shared radius by a third, at least 1 pixel; StageClearAction builds this phase
		// at setup, so the growth is in place while the meet phase draws.
		float r = mSCA.mDrawRadius / 3f;
		if (r < 1) {
			r = 1;
		}
		mSCA.mDrawRadius += r;
		mFrameCount = 0;
	}

	@Override
	protected void draw(Canvas c) {
		// The radius is divided before drawing, so 12 draws at 4, 1.33 and 0.44, then nothing.
		if (mSCA.mDrawRadius > 1f) {
			mSCA.mDrawRadius /= 3f;
			c.drawCircle(mSCA.mDrawCenterX, mSCA.mDrawCenterY,
					mSCA.mDrawRadius, p);
		}
		mSCA.getField().spark((int) mSCA.mGoalCenter.x,
				(int) mSCA.mGoalCenter.y + SizedActivity.AREA_INFO_HEIGHT, 50);
		mFrameCount++;
		if (mFrameCount < 10) {
			mSound.pang();
		}
		// After frame 10 the sparks go on, but neither sound nor completion repeats.
		if (mFrameCount == 10) {
			mSCA.stageClearComplete();
			mSound.gameClear();
		}
	}
}
