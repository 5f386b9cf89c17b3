/*
 * Pre-renders two background bitmaps tiled with leaf images for the message panel: a top strip
 * with one row, and a repeatable line strip with two rows offset horizontally by half a gap.
 * Leaves are a sixth of the area width, and the gap is 14 smaller than a leaf, so neighbouring
 * leaves overlap.
 */
package com.teldebex.game.amaze.classic.play.engin.message;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;

public class MessageViewBG {
	protected float mXGap;
	protected float mYGap;
	protected Bitmap mBmpTop;
	protected Bitmap mBmpLine;
	protected int mLeafSize;
  	public MessageViewBG() {
		int side, sidePlusDX, sidePlusDY;
		side = 5;
		sidePlusDX = side + 2;
		sidePlusDY = side + 2;
		BlockResourceColor color = new BlockResourceColor(			
			0xFF6B6C30,
			0xFF847738,
		side, 2, 2);
		
		mLeafSize = SizedActivity.AREA_WIDTH/6;
		mXGap = mLeafSize - (sidePlusDX * 2);
		mYGap = mLeafSize - (sidePlusDY * 2);

		// The width is sized to the gap count plus two. For an area width of 720: leaf 120, gap
		// 106, N 8, bmpW 863.
		int N = (SizedActivity.AREA_WIDTH/(int)mXGap)+2;
		int bmpW = (int)(mXGap * N + (sidePlusDX*2)) + 1;		
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();
		
		mBmpTop = Bitmap.createBitmap(bmpW, mLeafSize, Bitmap.Config.ARGB_8888);
		// The height fits the lower row, drawn at mYGap/2. With a gap of 106 the height is 174,
		// and a leaf placed at y 53 ends at 173.
		mBmpLine = Bitmap.createBitmap(bmpW, (int)(mYGap+(mYGap/2)+(sidePlusDY*2))+1, Bitmap.Config.ARGB_8888);
		Canvas cBottom = new Canvas(mBmpLine);
		Canvas cTop = new Canvas(mBmpTop);
		
		float x;
		for (x = mXGap; x < bmpW-(mXGap*2); x += mXGap) {
			float xpos = x;
			
			// Only leaves that start at least one gap before the right edge are drawn.
			if (xpos + mXGap < bmpW) {
				Bitmap bmp = mBlockResource.get(
					color, 
					mLeafSize);
				cTop.drawBitmap(bmp, xpos, 0, null);
			}
		}
		
		// The first row of the line strip is shifted half a gap right of the second row, which
		// gives the staggered pattern.
		for (x = 0; x < bmpW; x += mXGap) {
			float xpos = x + (mXGap/2);
			if (xpos + mXGap < bmpW) {
				cBottom.drawBitmap(mBlockResource.get(
						color, 
						mLeafSize)
					, xpos, 
					0, null);
			}
		}
		
		for (x = 0; x < bmpW; x += mXGap) {
			float xpos = x;
			if (xpos + mXGap < bmpW) {
				cBottom.drawBitmap(mBlockResource.get(
						color, 
						mLeafSize)
					, xpos, 
					mYGap/2, null);
			}
		}
		
		
	}
}
