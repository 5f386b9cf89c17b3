/*
 * Prerenders a tree into one bitmap: a branch from mid-leaf height down to the bottom, then six
 * staggered rows of leaf circles. Between rows, circles of the second color are placed half a row
 * up and half a column over. draw eases y a third of the way toward its target each frame. moveToY
 * jumps at once when the target is lower on screen, so only upward moves animate. onTouch consumes
 * events without acting on them.
 */
package com.teldebex.game.amaze.classic.main.comps.forest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.main.comps.menu.BranchMaker;

public class ForestTree {
	private Bitmap mBmpBottom;
	private int mLeavesHeight;
	/**
	 * mY starts at the area height, so the tree begins below the visible area.
	 */
	private float mX, mY = SizedActivity.AREA_HEIGHT, mGoY;
	
	public int getLeavesHeight() {
		return mLeavesHeight;
	}

	public float getGoY() {
		return mGoY;
	}

	/**
	 * 나무(잎과 가지) bitmap을 만든다.
	 * @param colorLeaf1
	 * @param colorLeaf2
	 * @param leafSize
	 * @param height
	 */
	public ForestTree(Activity activity, BlockResourceColor colorLeaf1, BlockResourceColor colorLeaf2, int leafSize, float height) {
		float shadowSize = colorLeaf1.mShadowSize;
		float shadowDX = colorLeaf1.mShadowDX;
		float shadowDY = colorLeaf1.mShadowDY;
		int[] colsPerRow = new int[] {
				2,4,6,6,6,4
		};
		int maxCols = 6;                  //제일 많은 colsPerRow.....
		// Neighbouring circles overlap by their shadow extent on both sides.
		float xGap = leafSize - (shadowSize + shadowDX)*2;
		float yGap = leafSize - (shadowSize + shadowDY)*2;	
		int bmpWidth = (int)(maxCols*xGap + (shadowSize + shadowDX)*2) + 1;
		
		// Height of the leaf area: six row steps plus one circle's shadow margins.
		mLeavesHeight = (int)(yGap*(colsPerRow.length) + (shadowSize + shadowDY)*2) + 1;
		//잎 부분의 절반 높이부터 branch가 시작된다.
		int branchHeight = (int)(height-mLeavesHeight*0.5f);
		
		int bmpHeight = (int)height + 1;                //bottombmp height
		mBmpBottom = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		
		Canvas c = new Canvas(mBmpBottom);
		/*****************************
		 * Branch를 그린다.
		 *****************************/
		float branchThick = c.getWidth()/15;
		BlockResourceColor colorBranch = new BlockResourceColor(0xFF966636, 0xFFA47B4A, branchThick/2.0f, branchThick/4.0f, branchThick/4.0f);
		// The branch runs from about half the leaf height down to the bitmap bottom.
		makeBranch(c, colorBranch, bmpHeight-branchHeight, bmpHeight, branchThick);
		
		/*****************************
		 * 나무 잎 circle를 그린다.
		 *****************************/
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();
		int beforeCols = 0;
		for (int row=0; row<colsPerRow.length; row++) {
			int cols = colsPerRow[row];
			// Integer division centres each row; a row of 4 under a maximum of 6 is indented by
			// one xGap.
			float indent = ((maxCols - cols)/2)*xGap;
			if (row > 0) {
				float addIndent;
				int colN;
				// Row 1 (4) after row 0 (2) gets 3 fill circles half a gap right; row 5 (4) after
				// row 4 (6) gets 5 fill circles half a gap left.
				if (beforeCols <= cols) {        //beforeRow가 더잎이 적음 > 위 circle을 더 아래에...
					colN = cols-1;               //이전 줄과 현재 줄의 차이만큼...
					addIndent = (xGap/2);        //반칸 오른쪽(+xGap/2)지점에 위치
				} else {
					colN = cols+1;
					addIndent = -(xGap/2);        //반칸 왼쪽(-xGap/2)지점에 위치
				}
				for (int col=0; col<colN; col++) {
					float x = col*xGap + indent + addIndent;
					// The fill circles are drawn before the row's own circles, so the main circles
					// cover them.
					float y = (row)*yGap - yGap/2;       //반칸 위로		
					c.drawBitmap(mBlockResource.get(colorLeaf2, leafSize), x, y, null);
				}
			}
			for (int col=0; col<cols; col++) {
				float x = col*xGap + indent;
				float y = (row)*yGap;
				c.drawBitmap(mBlockResource.get(colorLeaf1, leafSize), x, y, null);
			}
			beforeCols = cols;
		}
	}

	private void makeBranch(Canvas c, BlockResourceColor colorBranch, float top, float bottom, float thick) {
		float left = c.getWidth()/2 - thick/2f;
		float right = c.getWidth()/2 + thick/2f;
		RectF rect = new RectF(left, top, right, bottom);
		BranchMaker bm = BranchMaker.makeBranchMaker();
		bm.drawBranch(c, colorBranch, thick/15f, rect);
	}

	public int getWidth() {
		return mBmpBottom.getWidth();
	}
	
	public int getHeight() {
		return mBmpBottom.getHeight();
	}

	public void moveToX(float x) {
		mX = x;
	}

	public void moveToY(float y) {
		mGoY = y;
		if (y > mY) mY = y;
	}

	public void draw(Canvas c) {
		float dy = mGoY - mY;
		mY += (dy/3f);
		c.drawBitmap(mBmpBottom, mX, mY, null);
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index bits, leaving only the action code.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		final float eventX = event.getX();
		final float eventY = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
			
		case MotionEvent.ACTION_UP:
			break;
		}			
		return true;
	}

}
