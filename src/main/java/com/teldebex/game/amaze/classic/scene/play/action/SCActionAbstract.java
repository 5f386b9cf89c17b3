/*
 * Base for one phase of the stage-clear animation; each phase reads and writes the shared
 * StageClearAction state.
 */
package com.teldebex.game.amaze.classic.scene.play.action;

import android.graphics.Canvas;

public abstract class SCActionAbstract {
	
	protected StageClearAction mSCA;
	
	public SCActionAbstract(StageClearAction sca) {
		mSCA = sca;
	}

	protected abstract void draw(Canvas c);
}
