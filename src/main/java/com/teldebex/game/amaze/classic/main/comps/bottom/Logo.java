/*
 * Renders the title as three textured bitmaps, A, MAZE and the text CLASSIC, and draws them as one
 * centred group. The constructor scales both SVG paths by one shared factor and builds the CLASSIC
 * path with BBText, sized from MAZE's height. TextureStone then paints each path into its own
 * padded bitmap. drawAMAZE draws at the y stored by setGoBottom, so that must be set first.
 */
package com.teldebex.game.amaze.classic.main.comps.bottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SVG2PathMaker;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.TextureStone;
import com.teldebex.game.amaze.classic.framework.BBText;

public class Logo {
	private Bitmap mBmpA;
	private Bitmap mBmpMAZE;
	private Bitmap mBmpCLASSIC;
	
	/**
	 * Transparent margin added on every side of each bitmap. The layout code subtracts it so that
	 * neighbouring margins overlap instead of leaving gaps.
	 */
	private static final int PAD = 10;
	public void setGoBottom(float aBottomY) {
		// Places the MAZE bitmap so its bottom edge is PAD below aBottomY, which puts the drawn
		// glyphs' lower edge on aBottomY.
		mY = aBottomY - mBmpMAZE.getHeight() + PAD;
	}
	
	public int getHeight() {
		return mBmpMAZE.getHeight();
	}

	public Logo(Context aContext, int aMAZEWidth) {
		Path aPathMAZE = SVG2PathMaker.makePath("m 1007.596,1191.6947 c -2.862,3.2377 -6.7802,6.0378 -8.99997,9.5415 0,20.8195 0,41.639 0,62.4585 5.99997,0 11.99997,0 17.99997,0 0,-9 0,-18 0,-27 6,0 12,0 18,0 0,9 0,18 0,27 6,0 12,0 18,0 0,-21 0,-42 0,-63 -3.2377,-2.862 -6.0378,-6.7802 -9.5415,-9 -11.8195,0 -23.639,0 -35.4585,0 z m 27,27 c -6,0 -12,0 -18,0 0.6638,-2.6972 -1.3673,-8.0893 1.083,-9 5.639,0 11.278,0 16.917,0 0,3 0,6 0,9 z m 144,-9 c 0,-6 0,-12 0,-18 -18,0 -36,0 -54,0 0,24 0,48 0,72 18,0 36,0 54,0 0,-6 0,-12 0,-18 -12,0 -24,0 -36,0 0.6638,-2.6972 -1.3673,-8.0893 1.083,-9 8.639,0 17.278,0 25.917,0 0,-6 0,-12 0,-18 -9,0 -18,0 -27,0 0.6638,-2.6972 -1.3673,-8.0893 1.083,-9 11.639,0 23.278,0 34.917,0 z m -225.06198,30.168 c -5.97933,-16.056 -11.95867,-32.112 -17.938,-48.168 -6,0 -12,0 -18,0 0,24 0,48 0,72 6,0 12,0 18,0 0,-7.889 0,-15.778 0,-23.667 3,7.889 6,15.778 9,23.667 6,0 12,0 18,0 3,-8 6,-16 9,-24 0,8 0,16 0,24 6,0 12,0 18,0 0,-24 0,-48 0,-72 -6,0 -12,0 -18,0 -6.02067,16.056 -12.04133,32.112 -18.062,48.168 z m 108.06198,-30.168 c 10.3333,0 20.6667,0 31,0 -10.3333,12 -20.6667,24 -31,36 0,6 0,12 0,18 18,0 36,0 54,0 0,-6 0,-12 0,-18 -10.3333,0 -20.6667,0 -31,0 10.3333,-12 20.6667,-24 31,-36 0,-6 0,-12 0,-18 -18,0 -36,0 -54,0 0,6 0,12 0,18 z");
		Path aPathA = SVG2PathMaker.makePath("m 910.69659,1050.0312 c -10,0 -20,0 -30,0 0,10 0,20 0,30 12,0 24,0 36,0 0,-4 0,-8 0,-12 -2,0 -4,0 -6,0 0,-6 0,-12 0,-18 z m -12,18 c -2,0 -4,0 -6,0 0,-2 0,-4 0,-6 2,0 4,0 6,0 0,2 0,4 0,6 z");

		RectF rA = new RectF();
		RectF rMAZE = new RectF();
		aPathMAZE.computeBounds(rMAZE, true);
		Matrix m = new Matrix();
		// One factor makes the MAZE path exactly aMAZEWidth wide. Applying the same matrix to the
		// A path keeps the two at their relative size.
		float s = aMAZEWidth / rMAZE.width();
		m.postScale(s, s);
		aPathMAZE.transform(m);
		aPathA.transform(m);
		aPathA.computeBounds(rA, true);
		aPathA.offset(-rA.left, -rA.top);
		aPathMAZE.computeBounds(rMAZE, true);
		aPathMAZE.offset(-rMAZE.left, -rMAZE.top);
		BBText bText = BBText.makeBBText();
		// The CLASSIC scale comes from BBText.computeScale, given the scaled MAZE height divided
		// by 2.5.
		s = bText.computeScale(rMAZE.height() / 2.5f);
		Path aPathCLASSIC = bText.makePath("CLASSIC", s, s);
		RectF rCLASSIC = new RectF();
		aPathCLASSIC.computeBounds(rCLASSIC, true);
		// Bitmap sizes are the bounds truncated to int, plus 1 so the fractional edge is not
		// clipped, plus PAD on each side. A path 300.4 wide gives 300 + 1 + 20 = 321.
		mBmpA = Bitmap.createBitmap((int)rA.width()+1 + PAD*2, (int)rA.height()+1 + PAD*2, Bitmap.Config.ARGB_8888);
		mBmpMAZE = Bitmap.createBitmap((int)rMAZE.width()+1 + PAD*2, (int)rMAZE.height()+1 + PAD*2, Bitmap.Config.ARGB_8888);
		mBmpCLASSIC = Bitmap.createBitmap((int)rCLASSIC.width()+1 + PAD*2, (int)rCLASSIC.height()+1 + PAD*2, Bitmap.Config.ARGB_8888);
		TextureStone ts = TextureStone.makeTextureStone(aContext);
		// Shifts the paths by PAD so they are drawn inside the margin.
		aPathA.offset(PAD, PAD);
		aPathMAZE.offset(PAD, PAD);
		aPathCLASSIC.offset(PAD, PAD);
		final int FRONT_COLOR = 0xFFEFD7B5; 
		ts.wrapStarEmbossUp(mBmpA, aPathA, FRONT_COLOR);
		ts.wrapStarEmbossUp(mBmpMAZE, aPathMAZE, FRONT_COLOR);
		ts.wrapStarEmbossUp(mBmpCLASSIC, aPathCLASSIC, FRONT_COLOR);
	}
	
	private float mY;
	
	public void drawAMAZE(Canvas c) {
		// Group width counts A overlapping MAZE by PAD. With PAD 10, A 50 wide, MAZE 320 and area
		// 600: w = 360, aX = 120, and MAZE is drawn at 160.
		int w = mBmpA.getWidth() + mBmpMAZE.getWidth() - PAD;
		int aX = (SizedActivity.AREA_WIDTH - w)/2;
		c.drawBitmap(mBmpA, aX, mY, null);
		aX+= mBmpA.getWidth() - PAD; //비트맵 여백만큼 겹치도록 보정.
		c.drawBitmap(mBmpMAZE, aX, mY, null);
		// Right-aligns CLASSIC with the MAZE bitmap and raises it so its bottom is 2*PAD below
		// MAZE's top, overlapping both margins. Continuing the example with CLASSIC 120 wide: x =
		// 160 + 320 - 120 = 360.
		aX+= mBmpMAZE.getWidth() - mBmpCLASSIC.getWidth();
		c.drawBitmap(mBmpCLASSIC, aX, mY - mBmpCLASSIC.getHeight() + 2*PAD, null);
	}
	
}
