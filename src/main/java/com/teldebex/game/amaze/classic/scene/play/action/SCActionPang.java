/*
 * Final phase of the stage-clear animation. The circle shrinks by thirds while sparks burst at the
 * goal every frame, a pang sound plays for nine frames, and the clear message and sound come on
 * the tenth.
 */
package com.teldebex.game.amaze.classic.scene.play.action;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;

public class SCActionPang extends SCActionAbstract {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SoundFXManager mSound;
	
	private int mFrameCount;
	
	public SCActionPang(StageClearAction sca) {
		super(sca);
		
		mSound = SoundFXManager.getInstance(sca.mScene.getContext());
		
		paint.setColor(Color.WHITE);
		
		// The radius grows by a third, at least one pixel; for example, 12 becomes 16, which then
		// shrinks to about 5.3, 1.8 and 0.6 over three drawn frames.
		float delta = (mSCA.mDrawRadius/3);
		if (delta < 1.0f) delta = 1.0f;
		mSCA.mDrawRadius += delta;
		mFrameCount = 0;
	}

	@Override
	protected void draw(Canvas c) {
		
		if (mSCA.mDrawRadius > 1.0f) {
			mSCA.mDrawRadius = mSCA.mDrawRadius / 3;
			
			c.drawCircle(mSCA.mDrawCenterX, mSCA.mDrawCenterY, mSCA.mDrawRadius, paint);
		}
		
		// Particles are drawn without the map translation, so the info pane height is added to the
		// goal's y.
		mSCA.mScene.spark((int)mSCA.mGoalCenter.x, 
					(int)mSCA.mGoalCenter.y + ZSFW.PANE_INFO_HEIGHT, 50);
		
		mFrameCount++;
		
		if (mFrameCount < 10)
			mSound.pang();
		
		// Because this is an equality test, the message is shown once even though later frames
		// keep counting and sparking.
		if (mFrameCount == 10) {
			mSCA.stageClearComplete();
			mSound.gameClear();
		}
	}

}
