/*
 * Base for one stage-clear animation phase, drawn one frame at a time against the shared
 * StageClearAction.
 */
package com.teldebex.game.amaze.classic.play.engin.actions;

import android.graphics.Canvas;

abstract public class SCActionAbstract {
	protected StageClearAction mSCA;

	public SCActionAbstract(StageClearAction sca) {
		mSCA = sca;
	}

	abstract protected void draw(Canvas c);
}
