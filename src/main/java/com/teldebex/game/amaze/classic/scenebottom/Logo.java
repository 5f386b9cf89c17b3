/*
 * Renders a three-part logo once into padded, stone-embossed bitmaps, then draws them at an
 * adjustable vertical offset. The MAZE outline is scaled to the requested width, the A outline
 * shares that same scale, and the CLASSIC text is sized from the MAZE height. Drawing centres A
 * and MAZE together on the pane and sets CLASSIC above the right end of MAZE.
 */
package com.teldebex.game.amaze.classic.scenebottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.framework.SVG2PathMaker;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.libs.TextureStone;

public class Logo {
	/** 테두리 여백 */
	private static final int PAD = (int)(10 * ZSFW.SIZE_RATE);
	/** 그릴비트맵 */
	private Bitmap mBmpA, mBmpMAZE, mBmpCLASSIC;
	/** 그려지는 y값 */
	private float mY;
	
	/** Logo 세로 위치 이동 */
	public void addDY(float dy){
		// Offsets accumulate from zero, so after addDY(-40) the logo draws 40 pixels above the
		// canvas origin.
		mY += dy;
	}
	/** Logo 세로 높이 반환 */
	public int getHeight(){
		// The height reported is that of the MAZE bitmap including padding; the CLASSIC bitmap
		// drawn above it is not counted.
		return mBmpMAZE.getHeight();
	}
	
	/** (1)
	 * 생성자
	 * 
	 * @param context
	 * @param ts
	 * @param width Logo의 너비크기값 자동조절을 위하여
	 */
	@SuppressWarnings("unused")
	public Logo(Context context, TextureStone ts, int width ) {
		Path pathMAZE = SVG2PathMaker.makePath("m 1007.596,1191.6947 c -2.862,3.2377 -6.7802,6.0378 -8.99997,9.5415 0,20.8195 0,41.639 0,62.4585 5.99997,0 11.99997,0 17.99997,0 0,-9 0,-18 0,-27 6,0 12,0 18,0 0,9 0,18 0,27 6,0 12,0 18,0 0,-21 0,-42 0,-63 -3.2377,-2.862 -6.0378,-6.7802 -9.5415,-9 -11.8195,0 -23.639,0 -35.4585,0 z m 27,27 c -6,0 -12,0 -18,0 0.6638,-2.6972 -1.3673,-8.0893 1.083,-9 5.639,0 11.278,0 16.917,0 0,3 0,6 0,9 z m 144,-9 c 0,-6 0,-12 0,-18 -18,0 -36,0 -54,0 0,24 0,48 0,72 18,0 36,0 54,0 0,-6 0,-12 0,-18 -12,0 -24,0 -36,0 0.6638,-2.6972 -1.3673,-8.0893 1.083,-9 8.639,0 17.278,0 25.917,0 0,-6 0,-12 0,-18 -9,0 -18,0 -27,0 0.6638,-2.6972 -1.3673,-8.0893 1.083,-9 11.639,0 23.278,0 34.917,0 z m -225.06198,30.168 c -5.97933,-16.056 -11.95867,-32.112 -17.938,-48.168 -6,0 -12,0 -18,0 0,24 0,48 0,72 6,0 12,0 18,0 0,-7.889 0,-15.778 0,-23.667 3,7.889 6,15.778 9,23.667 6,0 12,0 18,0 3,-8 6,-16 9,-24 0,8 0,16 0,24 6,0 12,0 18,0 0,-24 0,-48 0,-72 -6,0 -12,0 -18,0 -6.02067,16.056 -12.04133,32.112 -18.062,48.168 z m 108.06198,-30.168 c 10.3333,0 20.6667,0 31,0 -10.3333,12 -20.6667,24 -31,36 0,6 0,12 0,18 18,0 36,0 54,0 0,-6 0,-12 0,-18 -10.3333,0 -20.6667,0 -31,0 10.3333,-12 20.6667,-24 31,-36 0,-6 0,-12 0,-18 -18,0 -36,0 -54,0 0,6 0,12 0,18 z");

		Path pathA = SVG2PathMaker.makePath("m 910.69659,1050.0312 c -10,0 -20,0 -30,0 0,10 0,20 0,30 12,0 24,0 36,0 0,-4 0,-8 0,-12 -2,0 -4,0 -6,0 0,-6 0,-12 0,-18 z m -12,18 c -2,0 -4,0 -6,0 0,-2 0,-4 0,-6 2,0 4,0 6,0 0,2 0,4 0,6 z");

		RectF rectA = new RectF(), rectMAZE = new RectF();
		pathMAZE.computeBounds(rectMAZE, true);
		// 폭크기(width) 맞추기
				Matrix m = new Matrix();
				// One uniform factor fits MAZE to width: a 200-unit outline and width 540 give
				// 2.7, applied to both paths so A keeps its size relative to MAZE.
				float scale = width / rectMAZE.width();
				m.postScale(scale, scale);
				pathMAZE.transform(m);
				pathA.transform(m);
		pathA.computeBounds(rectA, true);
		// Each path is moved so its bounds start at the origin and its bitmap fits its own extent;
		// drawAMAZE then rebuilds how the parts sit together.
		pathA.offset(-rectA.left, -rectA.top);
		pathMAZE.computeBounds(rectMAZE, true);
		pathMAZE.offset(-rectMAZE.left, -rectMAZE.top);
		
		BBText bText = BBText.makeBBText();
		// The text targets 2.5 times less than the MAZE height, so 100 gives 40; BBText turns that
		// target into its path scale.
		scale = bText.computeScale( rectMAZE.height() / 2.5f );
		
		Path pathCLASSIC = bText.makePath( "CLASSIC", scale, scale );
		RectF rectCLASSIC = new RectF();
		pathCLASSIC.computeBounds(rectCLASSIC, true);

		// Each bitmap spans the bounds truncated plus one pixel, to cover the dropped fraction,
		// plus a PAD margin on every side.
		mBmpA = Bitmap.createBitmap((int)rectA.width() + 1 + PAD*2, (int)rectA.height() + 1 + PAD*2, Bitmap.Config.ARGB_8888);
		mBmpMAZE = Bitmap.createBitmap((int)rectMAZE.width() + 1 + PAD*2, (int)rectMAZE.height() + 1 + PAD*2, Bitmap.Config.ARGB_8888);
		mBmpCLASSIC = Bitmap.createBitmap((int)rectCLASSIC.width() + 1 + PAD*2, (int)rectCLASSIC.height() + 1 + PAD*2, Bitmap.Config.ARGB_8888);

		// Shifting by PAD places every outline inside its margin.
		pathA.offset( PAD, PAD );
		pathMAZE.offset( PAD, PAD );
		pathCLASSIC.offset( PAD, PAD );
		
		// Path를 이미지로 그리기
		ts.wrapStarEmbossUp( mBmpA, pathA, 0xFFEFD7B5 );
		ts.wrapStarEmbossUp( mBmpMAZE, pathMAZE, 0xFFEFD7B5 );
		ts.wrapStarEmbossUp( mBmpCLASSIC, pathCLASSIC, 0xFFEFD7B5 );
	}

	/** (1)
	 * 렌던링
	 * @param c
	 */
	public void drawAMAZE(Canvas c){
		// A and MAZE overlap by PAD so just one margin lies between them; pane 720 with widths 100
		// and 500 gives totalW 590 and aX 65.
		int totalW = mBmpA.getWidth() + mBmpMAZE.getWidth() - PAD;
		int aX = (ZSFW.PANE_WIDTH - totalW) / 2;
		c.drawBitmap(mBmpA, aX, mY, null);
		aX += mBmpA.getWidth() - PAD;
		c.drawBitmap(mBmpMAZE, aX, mY, null);
		// CLASSIC is right-aligned to the right edge of the MAZE bitmap.
		aX = aX + mBmpMAZE.getWidth() - mBmpCLASSIC.getWidth();
		// Its bitmap bottom lands at mY + 2·PAD, so its outline ends about where the MAZE outline
		// begins, near mY + PAD.
		c.drawBitmap(mBmpCLASSIC, aX, mY - mBmpCLASSIC.getHeight() + PAD * 2, null);
	}
	/** (1) 해제 */
	public void recycle(){
		// All three bitmaps are released, so drawAMAZE must not run after this.
		mBmpA.recycle();
		mBmpMAZE.recycle();
		mBmpCLASSIC.recycle();
	}
}
