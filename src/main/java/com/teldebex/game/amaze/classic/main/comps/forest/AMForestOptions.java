/*
 * Options column built on the base forest, with its own label, tree and options UI. A click resets
 * the UI's preferences, notifies the engine, and moves the column up and centres it horizontally.
 * While active, the UI takes over drawing the body and handling touches. show returns it to the
 * resting spot and inactive mode, and hide slides it left by the strip width.
 */
package com.teldebex.game.amaze.classic.main.comps.forest;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.MainEngin;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;

public class AMForestOptions extends AMForest {
	
	private AMForestOptionsUI mUI;
	private boolean isActive = false;

	public AMForestOptions(Activity activity, MainEngin engin, BlockResourceColor resourceColor, BlockResourceColor subColor, int height) {
		// Leaf size is one seventh of the area width.
		super(activity, engin, resourceColor, subColor, height, SizedActivity.AREA_WIDTH / 7);
		
		mText = new ForestTextWrapper(activity, "OPTIONS", mYGap, SizedActivity.AREA_WIDTH / 2);
		// The label's target sits near the middle of the top row. Its current y starts one label
		// height lower, and it is right-aligned two steps in from the strip's right edge.
		mText.tGoY = mBmpTop.getHeight() / 2 + mText.getHeight() / 10.0f;
		mText.tY = mText.tGoY + mText.getHeight();
		mText.tX = mBmpLine.getWidth() - mText.getWidth() - mXGap * 2;
		
		mTree = new ForestTree(activity, resourceColor, subColor, (int)(mLeafSize / 2.5f), mLeafSize * 2.0f);
		mTree.moveToX(mTree.getWidth() / 10);
		
		mUI = new AMForestOptionsUI(this);
	}
	
	//=========================================================================
	// DRAW
	//=========================================================================
	@Override
	protected void drawBody(Canvas canvas) {
		if (isActive) {
			mUI.draw(canvas);
		} else {
			super.drawBody(canvas);
		}
	}
	
	//=========================================================================
	// TOUCH
	//=========================================================================
	@Override
	protected void click() {
		// Preferences are reset before the engine is notified of the click.
		mUI.resetPref();
		
		mEngin.click(this);
		// The new target puts the column top one tree height below the area top and centres the
		// strip horizontally.
		mGoY = mTree.getHeight();
		mGoX = (SizedActivity.AREA_WIDTH - mBmpLine.getWidth()) / 2;
		isActive = true;
	}
	
	@Override
	public void hide() {
		mCanvasTranslateGoX = -mBmpLine.getWidth();
	}
	
	@Override
	public void show() {
		mCanvasTranslateGoX = 0;
		
		mGoY = mGoYDefault;
		mGoX = mGoXDefault;
		
		this.isActive = false;
	}
	
	@Override
	public boolean onTouch(MotionEvent event, int action, float x, float y) {
		// While active, every touch goes to the UI and the label is no longer hit-tested.
		return isActive ? mUI.onTouch(event, action, x, y) : super.onTouch(event, action, x, y);
	}
}
