/*
 * Prerenders a strip of blue blocks, one front row and one back row shifted half a block, into a
 * single bitmap so a whole line draws with one call.
 */
package com.teldebex.game.amaze.classic.scenebottom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.libs.AMColors;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockBoxResource;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;

public class BottomBlockLine {
	/** 큼직한 그림자 */
	public static final int SHADOW_SIZE = 5;
	/** 오른쪽으로 q이동 */
	public static final int SHADOW_DX = +2;
	/** 아래쪽으로 이동 */
	public static final int SHADOW_DY = +2;
	
	private Bitmap mBmp;
	
	public BottomBlockLine(int blockSize) {

		// 음영색
		BlockResourceColor color = new BlockResourceColor( 
				AMColors.COLOR_BLUE_BG, 
				AMColors.COLOR_BLUE_LINE,
				SHADOW_SIZE, SHADOW_DX, SHADOW_DY);

		BlockBoxResource mBlockResource = BlockBoxResource.makeBlockResource();
		// One spare block ensures the strip covers the pane: pane 720 and block 120 give N = 7 and
		// a width of 840.
		int N = ZSFW.PANE_WIDTH / blockSize + 1;

		int width = N * blockSize;
		// Height of one and a half blocks leaves room below for the back row, which sits a fifth
		// of a block lower.
		int paneHeight = blockSize + blockSize / 2;

		mBmp = Bitmap.createBitmap(width, paneHeight, Bitmap.Config.ARGB_8888);
		// 가장 안쪽에 것을 먼저 그리기
		Canvas c = new Canvas(mBmp);
		int i = 0;
		// The back row goes first so the front row covers it; starting half a block left, it needs
		// N + 1 blocks to fill both edges.
		for( i = 0 ; i < N + 1 ; i++ ){
			c.drawBitmap(mBlockResource.get(color, blockSize), i * blockSize - blockSize / 2, blockSize / 5, null);
		}
		for( i = 0 ; i < N ; i++ ){
			c.drawBitmap(mBlockResource.get( color, blockSize ), i * blockSize, 0, null);
		}
	}

	public void draw(Canvas c, int x, int y) {
		c.drawBitmap(mBmp, x, y, null);
	}

	public void recycle() {
		mBmp.recycle();
	}

}
