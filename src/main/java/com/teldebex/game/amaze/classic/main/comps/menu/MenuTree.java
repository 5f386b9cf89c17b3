/*
 * Builds a menu tree of leaf tiles over a branch as two bitmaps, then animates it sliding up with
 * a label rising between them. The constructor draws the rows before mTextIDX into the top bitmap,
 * and the branch plus the remaining rows into the bottom one. moveTo sets the target position.
 * Each draw eases the tree upward, shows the label once the tree has settled, then covers the
 * label with the bottom bitmap.
 */
package com.teldebex.game.amaze.classic.main.comps.menu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;

public class MenuTree {
	private float mX;
	
	private Bitmap mBmpTop;
	private Bitmap mBmpBottom;
	private MenuText mText;
	
	private float mTextGoY;
	private float mTextY;
	private int mTextIDX = 4;
	private int mLeavesHeight;
	
	public MenuTree(Activity activity, BlockResourceColor colorLeaf1, BlockResourceColor colorLeaf2, String menuName, int leafSize, float height) {
		float shadowSize = colorLeaf1.mShadowSize;
		float shadowDX = colorLeaf1.mShadowDX;
		float shadowDY = colorLeaf1.mShadowDY;
		
		BlockResourceColor colorBranch = new BlockResourceColor(0xFF966636, 0xFFA47B4A, shadowSize, shadowDX, shadowDY);
		
		int[] colsPerRow = new int[] { 2, 4, 6, 6, 6, 4 };
		final int maxCols = 6;
		// Steps are the leaf size minus the shadow margins, so neighbouring leaves overlap by
		// their shadows.
		final float xGap = leafSize - ((shadowSize+shadowDX)*2);
		final float yGap = leafSize - ((shadowSize+shadowDY)*2);
		
		mText = new MenuText(activity, menuName, leafSize*3);
		
		int bmpWidth = (int)((xGap) *maxCols + (shadowSize+shadowDX)*2) + 1;
		mLeavesHeight = (int)(yGap*colsPerRow.length + (shadowSize+shadowDY)*2) + 1;
		// The branch top lands at about 90% of the leaf block height, just inside the lower leaf
		// rows.
		int branchHeight = (int)(height - mLeavesHeight*0.90f);
		int bmpHeight = (int)height + 1;
		mBmpBottom = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		mBmpTop = Bitmap.createBitmap(bmpWidth, mLeavesHeight, Bitmap.Config.ARGB_8888);
		
		Canvas cBottom = new Canvas(mBmpBottom);
		Canvas cTop = new Canvas(mBmpTop);
		makeBranch(cBottom, colorBranch, bmpHeight - branchHeight, bmpHeight, cBottom.getWidth()/15);
		
		int beforeCols = 0;
		float y = 0;
		BlockCircleResource blockResource = BlockCircleResource.makeBlockResource();
		for ( int row = 0; row < colsPerRow.length; row ++ ) {
			int cols = colsPerRow[row];
			// Integer division centres the row; for example, 2 leaves get an indent of 2*xGap.
			float indent = ((maxCols - cols)/2) * xGap;
			Canvas c = row < mTextIDX ? cTop : cBottom; 
			
			if ( row == mTextIDX ) {
				// Here y still holds the previous row's top (3*yGap when mTextIDX is 4), so the
				// label's goal is half a row below it plus padding.
				mTextGoY = (blockResource.getVPadding(colorLeaf1, leafSize) + y + yGap/2 + mText.getHeight()/10);
				mTextY = mTextGoY + mText.getHeight();
			}
			
			if ( row > 0 ) { // draw sub branch;
				int colN;
				float addIndent;
				// Filler leaves in colorLeaf2 sit half a step up, between the leaves. A row that
				// grows or stays equal gets cols-1 fillers shifted right; a shrinking row gets
				// cols+1 shifted left. For example, row 1 (2 to 4 leaves) draws fillers at 1.5,
				// 2.5 and 3.5 xGap.
				if ( beforeCols <= cols ) {
					colN = cols-1;
					addIndent = xGap/2; 
				}
				else {
					colN = cols+1;
					addIndent = -xGap/2; 
				}
				for ( int col = 0; col < colN; col ++ ) {
					float x = indent + col*xGap + addIndent;
					y = row*yGap - yGap / 2;
					c.drawBitmap(blockResource.get(colorLeaf2, leafSize), x, y, null);
				}
			}
			for ( int col = 0; col < cols; col ++ ) {
				float x = indent + col*xGap;
				y = row*yGap;
				c.drawBitmap(blockResource.get(colorLeaf1, leafSize), x, y, null);
			}
			
			beforeCols = cols;
		}
	}
	
	public int getLeavesHeight() {
		return mLeavesHeight;
	}
	
	private void makeBranch(Canvas c, BlockResourceColor colorBranch, float top, float bottom, float thick) {
		float left = c.getWidth()/2 - thick/2;
		float right = c.getWidth()/2 + thick/2;
		RectF rect = new RectF(left, top, right, bottom);
		BranchMaker bm = BranchMaker.makeBranchMaker();
		bm.drawBranch(c, colorBranch, thick/15, rect);
	}

	public int getWidth() {
		return mBmpBottom.getWidth();
	}
	
	public int getHeight() {
		return mBmpBottom.getHeight();
	}
	
	/**
	 * Starts at the area's bottom edge so the tree enters from below; moveTo must run before draw
	 * to set mGoY.
	 */
	private float mY = SizedActivity.AREA_HEIGHT;
	private float mGoY;
	public void moveTo(float x) {
		mX = x;
		mGoY = SizedActivity.AREA_HEIGHT - mBmpBottom.getHeight();
	}

	public float getGoY() {
		return mGoY;
	}
	
	public void draw(Canvas c) {
		float dy = mGoY - mY;
		// Covers a third of the remaining distance each frame.
		mY += dy / 3;
		c.drawBitmap(mBmpTop, mX, mY, null);
		// The label appears only once the tree is within a pixel of its goal, then rises with the
		// same easing.
		if ( Math.abs(dy) < 1 ) {
			mTextY = mTextY + (mTextGoY - mTextY)/3;
			mText.setXBottom(mX + (mBmpBottom.getWidth()-mText.getWidth())/2, mY+mTextY);
			mText.draw(c);
		}
		// Drawn last so the lower rows and the branch hide the part of the label that is still
		// below its goal.
		c.drawBitmap(mBmpBottom, mX, mY, null);
	}
	

}
