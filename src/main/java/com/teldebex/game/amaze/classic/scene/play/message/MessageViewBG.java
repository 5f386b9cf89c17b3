/*
 * Paints the panel background once into two bitmaps tiled with leaf blocks: a top strip one leaf
 * tall, and a taller line strip holding two staggered leaf rows. Tiles step by the leaf size minus
 * the shadow margin on both sides, so neighbouring leaves overlap, and both strips are wider than
 * the pane.
 */
package com.teldebex.game.amaze.classic.scene.play.message;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;

public class MessageViewBG {

	protected Bitmap mBmpTop;
	protected Bitmap mBmpLine;
	protected int	 mLeafSize;
	protected float  mXGap, mYGap;

	public static final int SHADOW_SIZE = (int)(5.f * ZSFW.SIZE_RATE);
	public static final int SHADOW_DX   = (int)(2.f * ZSFW.SIZE_RATE);
	public static final int SHADOW_DY   = (int)(2.f * ZSFW.SIZE_RATE);
	
	
	public MessageViewBG() {
		BlockResourceColor color = new BlockResourceColor(0xFF6B6C30, 0xFF847738, SHADOW_SIZE, SHADOW_DX, SHADOW_DY);
		mLeafSize = ZSFW.PANE_WIDTH / 6;
		mXGap = mLeafSize - ((SHADOW_SIZE + SHADOW_DX)*2)  ;
		mYGap = mLeafSize - ((SHADOW_SIZE + SHADOW_DY)*2);
		// Uses two more tiles than fit in the pane width, plus a margin, so the strip overhangs
		// both sides.
		int N = (ZSFW.PANE_WIDTH / (int)mXGap) + 2;
		int w = (int)((mXGap * N) + ((SHADOW_SIZE + SHADOW_DX)*2)) + 1;
		
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();
		mBmpTop = Bitmap.createBitmap(w, mLeafSize, Bitmap.Config.ARGB_8888);
		mBmpLine = Bitmap.createBitmap(w, (int)((mYGap + (mYGap/2)) + ((SHADOW_SIZE + SHADOW_DY)*2)) + 1 , Bitmap.Config.ARGB_8888);
		Canvas cBottom = new Canvas(mBmpLine);
		Canvas cTop = new Canvas(mBmpTop);
		
		for(float x = mXGap; x < (w - (mXGap * 2)); x += mXGap) {
			if((x + mXGap) < w) cTop.drawBitmap(mBlockResource.get(color, mLeafSize), x, 0, null);
		}
		
		// The first row on the line strip is shifted half a step right; the next loop draws the
		// second row half a step lower and unshifted, which staggers the two rows.
		for(int x= 0; x < w;) {
			float xpos = x + (mXGap/2);
			if((xpos + mXGap) < w) cBottom.drawBitmap(mBlockResource.get(color, mLeafSize), xpos, 0, null);
			x += mXGap;
		}
		
		for(int x= 0; x < w; x += mXGap) {
			if((x + mXGap) < w) cBottom.drawBitmap(mBlockResource.get(color, mLeafSize), x, mYGap/2, null);
		}
	}
	
	public void recycle() {
		mBmpLine.recycle();
		mBmpTop.recycle();
	}
}
