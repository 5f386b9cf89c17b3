/*
 * Holds the state shared by the stage-clear phases: the goal and start centers and the drawn
 * circle's center and radius. Each draw is forwarded to the current phase. Meet runs first and
 * switches to pang, and pang asks the scene to show the clear message.
 */
package com.teldebex.game.amaze.classic.scene.play.action;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.scene.play.ScenePlay;

public class StageClearAction {
	
	private SCActionAbstract mAction = null;
	private SCActionMeet mActionMeet;
	private SCActionPang mActionPang;
	
	protected ScenePlay 		mScene;
	
	protected PointF 	mGoalCenter;
	protected PointF 	mPlayerCenter;
	
	protected float		mDrawRadius;
	protected float 	mDrawCenterX;
	protected float 	mDrawCenterY;
	
	public StageClearAction(ScenePlay scene, final float playerRadius, final RectF playerRect, final PointF goalCenter) {
		
		mScene = scene;
		mGoalCenter = goalCenter;
		
		mPlayerCenter = new PointF(playerRect.centerX(), playerRect.centerY());
		mDrawCenterX = mPlayerCenter.x;
		mDrawCenterY = mPlayerCenter.y;
		
		mDrawRadius = playerRadius;
		
		mActionMeet = new SCActionMeet(this);
		// Constructing the pang phase already enlarges mDrawRadius, so the meet frames draw the
		// enlarged circle.
		mActionPang = new SCActionPang(this);
		
		mAction = mActionMeet;
	}
	
	protected void stageClearComplete() {
		mScene.showMessageStageClear();
	}
	
	protected void toMeet() {
		mAction = mActionMeet;
	}
	
	protected void toPang() {
		mAction = mActionPang;
	}
	
	public void draw(Canvas c) {
		
		if (mAction != null) mAction.draw(c);
	}

}
