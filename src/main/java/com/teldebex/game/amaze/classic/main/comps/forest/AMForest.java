/*
 * Base for a menu column drawn as a leafy block that rises from the bottom of the area. The
 * constructor prebuilds a single top leaf row and a two-row body strip wide enough to span the
 * area. moveTo fixes the resting target; each draw eases the position and a horizontal canvas
 * shift, then draws the tree, top row, label and body strip tiles down to the bottom. Touches on
 * the label track a pressed state and report a release as a click to the engine. mTree and mText
 * are not set here and must be assigned by a subclass before drawing or touch handling.
 */
package com.teldebex.game.amaze.classic.main.comps.forest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.SoundFXManager;
import com.teldebex.game.amaze.classic.main.AMazeMainInterfaceShowHide;
import com.teldebex.game.amaze.classic.main.AMazeMainInterfaceTouch;
import com.teldebex.game.amaze.classic.main.MainEngin;
import com.teldebex.game.amaze.classic.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;

public class AMForest implements AMazeMainInterfaceTouch, AMazeMainInterfaceShowHide {
	public MainEngin mEngin;
	protected Activity			mActivity;
	protected SoundFXManager	mSound;
	
	protected float mX;
	protected float mY;
	protected float mGoX;
	protected float mGoY;
	/**
	 * Resting targets captured by moveTo so subclasses can restore them in show after moving the
	 * column elsewhere.
	 */
	protected float mGoXDefault;	// show 할 때에 goX, goY 를 설정한다.
	protected float mGoYDefault;	// 이 값들은 show 에서 사용하기 위해 보관하는 값이다.
	protected int mHeight;
	protected float mXGap;
	protected float mYGap;
	/**
	 * Keeps the label hidden until the first vertical slide has settled.
	 */
	private boolean mTextFirstShow = false;
	
	protected float mCanvasTranslateGoX = 0;
	private float mCanvasTranslateX = 0;
	
	// GEOMETRY
	protected int mLeafSize;
	protected Bitmap mBmpTop;
	protected Bitmap mBmpLine;
	
	// TOP BRANCH
	protected ForestTree mTree;
	
	// TEXT
	protected ForestTextWrapper mText;
	
	//==================================================================================
	public AMForest(Activity activity, MainEngin engin, BlockResourceColor resourceColor, BlockResourceColor subColor, int treeHeight, int leafSize) {
		mActivity = activity;
		mSound = SoundFXManager.getInstance(activity);
		mHeight = treeHeight;
		mEngin = engin;
		mLeafSize = leafSize;
		// Starts below the visible area so the column rises into place.
		mY = SizedActivity.AREA_HEIGHT;
		
		float shadowSize = resourceColor.mShadowSize;
		float shadowPaddingX = resourceColor.mShadowDX;
		float shadowPaddingY = resourceColor.mShadowDY;
		
		mXGap = mLeafSize - (shadowSize + shadowPaddingX) * 2;
		mYGap = mLeafSize - (shadowSize + shadowPaddingY) * 2;
		
		// Leaf steps needed to span the area, plus two. Example: width 720 and step 34 give 21 + 2
		// = 23, and a bitmap width of 23*34 + 6 + 1 = 789.
		int count = SizedActivity.AREA_WIDTH / (int) mXGap + 2;
		int width = (int) (count * mXGap +  (shadowSize + shadowPaddingX) * 2) + 1;
		int height = mLeafSize;
		mBmpTop = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		// Holds two leaf rows offset by half a step, plus shadow margins.
		height = (int) (mYGap + (mYGap / 2) + (shadowSize + shadowPaddingY) * 2) + 1;
		mBmpLine = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		Canvas cBottom = new Canvas(mBmpLine);
		Canvas cTop = new Canvas(mBmpTop);
		
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();
		for (float x = mXGap ; x < width - mXGap * 2; x += mXGap) {
			if (x + mXGap < width) {
				cTop.drawBitmap(mBlockResource.get(resourceColor, mLeafSize), x, 0, null);
			}
		}
		
		int x = 0;
		// x is an int, so each step truncates the gap. A step of 34.5 advances 0, 34, 68 and so
		// on. This first row is shifted half a step right of the second.
		for ( ; x < width; x = (int) (x + mXGap)) {
			if (x + mXGap / 2 + mXGap < width) {
				cBottom.drawBitmap(mBlockResource.get(resourceColor, mLeafSize), x + mXGap / 2, 0, null);
			}
		}
		
		x = 0;
		for ( ; x < width; x = (int) (x + mXGap)) {
			if (x + mXGap < width) {
				cBottom.drawBitmap(mBlockResource.get(resourceColor, mLeafSize), x, mYGap / 2, null);
			}
		}

	}
	
	public void moveTo(float x, float y) {
		mX = x;
		mGoX = mX;
		// Places the top mHeight above the area bottom. mX jumps immediately, while y eases in
		// draw.
		mGoY = SizedActivity.AREA_HEIGHT - mHeight;
		
		mGoYDefault = mGoY;
		mGoXDefault = mGoX;
	}
	
	protected void drawTop(Canvas canvas) {
		// Both axes move a third of the remaining gap per frame.
		float gapY = mGoY - mY;
		float gapX = mGoX - mX;
		
		mY += gapY / 3.0f;
		mX += gapX / 3.0f;
		
		// Seats the tree so its base overlaps the top row by half a leaf.
		mTree.moveToY(mY - mTree.getHeight() + mLeafSize / 2);
		mTree.draw(canvas);
		
		canvas.drawBitmap(mBmpTop, mX, mY, null);
		if (!mTextFirstShow) {
			// The label switches on once the vertical gap falls under one pixel and stays on after
			// that, even when the column moves again.
			if (Math.abs(gapY) < 1) {
				mTextFirstShow = true;
			}
		} else {
			// Passes the current press state along with the column position.
			mText.draw(canvas, mX, mY, mIsDown);
		}
	}
	
	protected void drawBody(Canvas canvas) {
		// Stepping by half the strip height makes each tile overlap the one before it by half.
		float hh = mBmpLine.getHeight() / 2;
		
		/* 헤더 나무를 위해 조정. */
		float startY = mY + (mBmpLine.getHeight() - mBmpTop.getHeight());
		
		int count = 0;
		float y = startY;
		// Tiles until reaching the area bottom; the last tile may extend past it.
		while ( y < SizedActivity.AREA_HEIGHT ) {
			canvas.drawBitmap(mBmpLine, mX, y, null);
			y += hh;
			count++;
		}
	}
	
	//=========================================================================
	// Touch Controls
	//=========================================================================
	private boolean mIsDown = false;

	@Override
	public boolean onTouch(MotionEvent event, int action, float x, float y) {
		boolean bTouched = true;
		// A touch off the label returns false and drops any pending press.
		if (mText.contain(x, y)) {
			switch(action) {
			case MotionEvent.ACTION_DOWN:
				mIsDown = true;
				mSound.click();
				break;
			case MotionEvent.ACTION_UP:
				// Clicks only if the press began on the label and stayed on it.
				if (mIsDown) {
					click();
				}
				mIsDown = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Moving back onto the label re-arms the press, so dragging out and back in still
				// clicks on release.
				mIsDown = true;
				break;
			}
		} else {
			bTouched = false;
			mIsDown = false;
		}

		return bTouched;
	}
	
	protected void click() {
		mEngin.click(this);
	}
	
	@Override
	public void hide() {
		// OVERRIDE
	}
	
	// SHOW, HIDE 에 따라서 움직일 것인지를 설정하고 이동은 draw() 메서드를 이용한다.
	@Override
	public void show() {
		// OVERRIDE
	}

	public void draw(Canvas canvas) {
		// The same third-per-frame easing; the shift wraps both the top and the body and is
		// reverted afterwards.
		mCanvasTranslateX += (mCanvasTranslateGoX - mCanvasTranslateX) / 3.0f;
		canvas.translate(mCanvasTranslateX, 0);
		
		drawTop(canvas);
		drawBody(canvas);

		canvas.translate(-mCanvasTranslateX, 0);
	}
}
