/*
 * Prebuilds a cloud made of leaf bitmaps with a text label into one offscreen bitmap in the
 * constructor, then only blits that bitmap. The cloud starts at the right edge and each draw moves
 * it a third of the way toward its resting x. hide and show only set a target for a horizontal
 * canvas shift, which draw eases toward in the same way and undoes afterwards.
 */
package com.teldebex.game.amaze.classic.main.comps.cloud;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.AMazeMainInterfaceShowHide;
import com.teldebex.game.amaze.classic.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.main.comps.menu.MenuText;

public class AMCloud implements AMazeMainInterfaceShowHide {
	
	private MenuText mText;
	/**
	 * Starts at the area's right edge so the cloud slides in leftward toward mGoX.
	 */
	private float	mX = SizedActivity.AREA_WIDTH;
	private float	mY;
	private float	mGoX;
	/**
	 * Current and target horizontal canvas shift; hide and show change only the target.
	 */
	private float	mCanvasTranslateX = 0;
	private float 	mCanvasTranslateGoX = 0;
	private Bitmap mBmp;
	
	//=========================================================================
	public AMCloud(Activity activity, BlockResourceColor color, float x, float y, int leafSize) {
		mGoX = x;
		mY = y;
		
		float shadowSize		= color.mShadowSize;
		float shadowPaddingX	= color.mShadowDX;
		float shadowPaddingY	= color.mShadowDY;
		
		int[][] leafPattern = {
			{0,1,1,1,1,0,0,0},
			{1,1,1,1,1,0,0,0},
			{1,1,1,1,1,1,1,1},
			{1,1,1,1,1,1,0,0},
			{0,1,1,1,1,0,0,0},
		};
		// Step between leaf positions: the leaf size minus the shadow margin on both sides, so
		// neighbours overlap. Example: leaf 40, shadow 2, dx 1 gives 40 - 6 = 34.
		float xpadding = leafSize - (shadowSize + shadowPaddingX) * 2;
		float ypadding = leafSize - (shadowSize + shadowPaddingY) * 2;
		
		mText = new MenuText(activity, "NIMBUS", leafSize * 3.7f);
		
		// Fits every pattern column plus one shadow margin, with +1 to cover truncation. For 8
		// columns at step 34 with margin 6: 272 + 6 = 278, so width 279.
		int width = (int) (leafPattern[0].length * xpadding + (shadowSize + shadowPaddingX) * 2) + 1;
		int height = (int) (leafPattern.length * ypadding + (shadowSize + shadowPaddingY) * 2) + 1;
		int branchHeight = height * 3 / 2; // header 를 넣기 위해서.
		// Net result is about twice the leaf-block height. Example: 100 gives a branchHeight of
		// 150, so the height is 50 + 150 = 200.
		height = height / 2 + branchHeight; // 문자와 겹치게 하기 위해서.
		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		Canvas c = new Canvas(mBmp);
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();
		y = 0;
		for (int row = 0 ; row < leafPattern.length ; ++row) {
			int[] patternRow = leafPattern[row];
			// On entering row 3, y still holds the previous row's leaf top (row 2 draws at
			// ypadding), so the label's bottom is placed below that.
			if (row == 3) {
				y += mBlockResource.getVPadding(color, leafSize);
				y += ypadding * 2.0f / 3.0f;
				y += mText.getHeight() / 20.0f;
				mText.setXBottom(xpadding, y);
			}
			// Odd rows shift half a step right so the rows interleave.
			float magicPadding = row % 2 == 0 ? 0 : xpadding / 2;
			for (int col = 0 ; col < patternRow.length ; ++col) {
				if (patternRow[col] == 1) {
					x = col * xpadding + magicPadding;
					// Rows sit only half a step apart, so they overlap vertically.
					y = row * ypadding / 2;
					c.drawBitmap(mBlockResource.get(color, leafSize), x, y, null);
				}
			}
		}
		// The label goes over the leaves.
		mText.draw(c);
	}

	@Override
	public void hide() {
		mCanvasTranslateGoX = -(mBmp.getWidth()) * 2;
	}

	@Override
	public void show() {
		mCanvasTranslateGoX = 0;
	}

	public void draw(Canvas canvas) {
		// Each frame covers a third of the remaining distance. From 0 toward -300 it goes -100,
		// then about -166.7, and only approaches the target.
		mCanvasTranslateX += (mCanvasTranslateGoX - mCanvasTranslateX) / 3.0f;
		canvas.translate(mCanvasTranslateX, 0);
		
		// Only moves while still right of the target, so the cloud never travels back rightward.
		if (mX > mGoX) {
			mX += (mGoX - mX) / 3.0f;
		}
		canvas.drawBitmap(mBmp, mX, mY, null);
		
		// Undoes the shift so later drawing on the shared canvas is unaffected.
		canvas.translate(-mCanvasTranslateX, 0);
	}
}
