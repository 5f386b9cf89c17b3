/*
 * Pre-renders one horizontal strip of blocks into a single bitmap and slides it vertically toward
 * a target y. initPos sets the start and the target. Each draw call then moves a third of the
 * remaining gap before drawing, and the two completion checks read the gap that is left.
 */
package com.teldebex.game.amaze.classic.main.comps.bottom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.comps.BlockBoxResource;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;

public class AMazeBlockLine {
	/**
	 * 주어진 색상과 크기의 블록으로 한 줄의 비트맵을 만든다.  
	 */
	public AMazeBlockLine(BlockResourceColor aColor, int aBlockSize) {
		BlockBoxResource mBlockResource = BlockBoxResource.makeBlockResource();
		mBlockPadding = mBlockResource.getVPadding(aColor, aBlockSize);
		
		// Uses one block more than fits across the area, to cover the remainder. With area width
		// 600 and block size 100: N = 7, and the strip is 700 x 150.
		int N = SizedActivity.AREA_WIDTH / aBlockSize + 1;
		int BW = N * aBlockSize;
		int BH = aBlockSize + aBlockSize/2;
		
		mBmp = Bitmap.createBitmap(BW, BH, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mBmp);
		int i;
		// The back row is drawn first: N+1 blocks shifted half a block left and down a fifth of a
		// block. The front row drawn after it overlaps them in a staggered pattern.
		for (i=0; i<N+1; i++) {
			c.drawBitmap(mBlockResource.get(aColor, aBlockSize), i * aBlockSize - aBlockSize/2, aBlockSize/5, null);
		}
		for (i=0; i<N; i++) {
			c.drawBitmap(mBlockResource.get(aColor, aBlockSize), i * aBlockSize, 0, null);
		}
	}

	public static final int SHADOW_SIZE = 5;
	public static final int SHADOW_DX = 2;
	public static final int SHADOW_DY = 2;
	
	private float mBlockPadding = 0;
	
	public float getVPadding() {
		return mBlockPadding;
	}
	
	
	private Bitmap mBmp;
	
	private float mGoY; //최종위치
	
	private float mX = 0, mY = 0;
	/**
	 * 시작 위치와 최종 Y 위치를 설정한다.
	 */
	public void initPos(float aX, float aY, float aGoY) {
		mX = aX;
		mY = aY;
		mGoY = aGoY;
	}
	
	
	public float getY() {
		return mY;
	}
	/**
	 * 이동이 절반정도 되었는지 검사한다. 
	 */
	public boolean isDrawHarfComplete() {
		// True once the strip is within half its bitmap height of the target.
		return Math.abs(mGoY - mY) < mBmp.getHeight()/2;
	}
	/**
	 * 블록이 원하는 자리에 도착했는지 검사한다. 
	 */
	public boolean isDrawComplete() {
		return Math.abs(mGoY - mY) < 1;
	}
	
	public void draw(Canvas c) {
		// Eases toward the target: the gap shrinks to two thirds each frame, for example 90, 60,
		// 40. It only counts as arrived through the 1px tolerance in isDrawComplete.
		mY += (mGoY - mY)/3;
		//그리기.
		c.drawBitmap(mBmp, mX, mY, null);
	}
}
