/*
 * Draws a rounded box with an inner line pattern into square bitmaps and caches one bitmap per
 * color object and size. The private constructor parses the two vector paths once and moves them
 * so their bounds start at the origin; the single instance comes from makeBlockResource. get looks
 * up a bitmap or builds it. makeBmp rescales the shared paths in place to fit the requested size
 * minus the shadow margin, then draws the outline and then the pattern. Because the paths and
 * paints are shared, each makeBmp call sets their scale and colors again for its own request.
 */
package com.teldebex.game.amaze.classic.scene.main.comps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.SVG2PathMaker;

import java.util.Hashtable;

public class BlockBoxResource {

	
	/**
	 * Created on the first makeBlockResource call and reused after that.
	 */
	private static BlockBoxResource instance = null;

	
	private Path	mPathOut;
	private Path	mPathLine;

	
	/**
	 * Fills the outer shape; every makeBmp call rewrites its color and shadow.
	 */
	private Paint	 paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Draws the pattern with a fixed faint shadow; only its color changes per bitmap.
	 */
	private Paint	pLine = new Paint(Paint.ANTI_ALIAS_FLAG);

	
	/**
	 * The outer key is the color object and the inner key is the bitmap side length in pixels.
	 * BlockResourceColor does not override equals or hashCode, so two instances with the same
	 * values are cached separately.
	 */
	private Hashtable<BlockResourceColor, Hashtable<Integer, Bitmap> > mHashByColor;

	
	// outer box shape
	static String mAMaze_Graphic__BoxLargeOut = "m 453.5,522.5 c -105.33755,0.0676 -210.67852,-0.13521 -316.01394,0.10149 -42.855659,1.01124 -78.095245,42.13779 -73.98606,84.53117 0.06758,103.12664 -0.135209,206.25669 0.101491,309.38119 1.011562,42.85545 42.137829,78.09521 84.531169,73.98615 103.12664,-0.0676 206.25669,0.13521 309.38119,-0.10149 42.85524,-1.01185 78.09499,-42.13796 73.98615,-84.53117 -0.0676,-103.12667 0.13521,-206.25675 -0.10149,-309.38128 C 530.12626,556.06522 493.96374,521.68654 453.5,522.5 z";
	// inner line pattern
	static String mAMaze_Graphic__BoxLargeLine = "M 1110.5,0.5 C 1005.1624,0.56757981 899.82148,0.36478578 794.48606,0.60149088 751.6304,1.6127339 716.39081,42.739275 720.5,85.132662 c 0.0676,103.126638 -0.13521,206.256688 0.10149,309.381188 1.01156,42.85545 42.13783,78.09521 84.53117,73.98615 103.12664,-0.0676 206.25674,0.13521 309.38124,-0.10149 42.8552,-1.01185 78.0949,-42.13796 73.9861,-84.53117 -0.068,-103.12667 0.1352,-206.25675 -0.1015,-309.381279 C 1187.1263,34.065222 1150.9637,-0.31346203 1110.5,0.5 z m 60,378 c 1.2343,41.15616 -37.9856,76.23922 -78.6327,72 -17.6012,5.32844 -11.419,-16.67127 -20.5819,-25.95967 C 1058.5336,402.93026 1032.55,394.19096 1008.5612,396.5 952.70326,396.31599 896.822,396.86927 840.97871,396.2212 810.7539,394.0131 788.95213,363.8347 792.5,334.54081 c 0.18339,-71.18451 -0.36839,-142.39225 0.27879,-213.5621 2.20778,-30.225082 32.38643,-52.026685 61.6804,-48.47871 71.1844,0.183385 142.39203,-0.368394 213.56181,0.278789 30.2246,2.20837 52.0269,32.386391 48.479,61.680401 -0.1229,58.57226 0.2465,117.15695 -0.1859,175.72139 -1.5421,22.25926 -24.4547,35.38009 -45.0998,32.31942 -64.1302,-0.12362 -128.27286,0.24745 -192.39521,-0.18588 -22.25976,-1.54154 -35.37972,-24.45479 -32.31909,-45.09985 0.12267,-46.13014 -0.24616,-92.27268 0.18586,-138.39502 1.54115,-22.26013 24.45465,-35.37999 45.09987,-32.31925 46.13008,0.12267 92.27257,-0.24617 138.39487,0.18587 22.2596,1.54181 35.3801,24.45465 32.3194,45.09986 -0.2405,34.10799 0.4832,68.26446 -0.3657,102.34186 -3.8231,17.88343 -23.9436,14.0717 -37.5323,14.37241 -36.57072,-0.23727 -73.18939,0.4788 -109.72959,-0.3657 -17.88343,-3.8231 -14.0717,-23.94363 -14.37241,-37.53229 0.77868,-19.66243 -1.65945,-39.73456 1.41455,-59.10837 7.74248,-16.23886 27.5214,-9.60517 41.78957,-10.99364 17.8965,0.75379 36.19319,-1.62407 53.80224,1.41455 15.28754,7.11739 15.27274,35.04905 0,42.1709 -18.77601,3.33616 -38.35779,0.0409 -57.34153,1.88616 -9.95481,8.33177 -0.0315,21.83665 11.6209,17.52839 19.9823,-0.89461 40.45103,2.00503 60.05627,-1.88602 19.7798,-8.5111 13.6649,-31.65183 14.658,-48.64463 3.4896,-18.77352 -13.8124,-33.92083 -31.95919,-30.46935 -30.95176,0.31124 -61.96656,-0.63156 -92.87769,0.48759 -19.11348,3.33271 -20.16221,24.00334 -19.16312,39.4308 0.30872,28.29881 -0.62815,56.66025 0.48759,84.91849 3.33271,19.11348 24.00334,20.16221 39.4308,19.16312 46.29822,-0.32051 92.66101,0.64407 138.91851,-0.48759 19.1135,-3.33271 20.1622,-24.00334 19.1631,-39.4308 -0.1416,-40.12354 0.2852,-80.26143 -0.2169,-120.37587 -1.7627,-25.15183 -27.3989,-41.05412 -51.0688,-37.70574 -54.33443,0.14261 -108.68326,-0.2865 -163.00856,0.21684 -25.15243,1.76207 -41.05426,27.39883 -37.70574,51.06889 0.14261,54.33429 -0.28651,108.68301 0.21684,163.0082 1.76269,25.15194 27.39875,41.05459 51.06889,37.70607 72.33426,-0.14382 144.68307,0.28815 217.00817,-0.21686 25.1514,-1.76338 41.0545,-27.39886 37.7061,-51.06887 -0.2026,-66.94654 0.4077,-133.91879 -0.3098,-200.84907 C 1131.7278,75.321108 1098.904,50.572456 1066.5408,54.5 987.1521,54.703338 907.73763,54.091248 828.3652,54.809763 795.3206,57.271494 770.57215,90.095845 774.5,122.45919 c 0.20334,79.38865 -0.40875,158.80307 0.30976,238.17545 2.46204,33.04438 35.28607,57.79315 67.64943,53.86536 56.80069,0.11516 113.61056,-0.23084 170.40551,0.17389 17.6972,-2.21912 52.5445,26.03202 41.2442,35.82611 -83.65315,-0.24322 -167.33712,0.48945 -250.97073,-0.37173 -38.929,-2.93641 -68.84163,-41.22489 -64.63817,-79.58746 0.24529,-95.79704 -0.49224,-191.62514 0.37171,-287.402639 2.93578,-38.929489 41.22471,-68.841976 79.58748,-64.638171 95.79693,0.24529 191.62491,-0.492242 287.40231,0.371711 38.9291,2.936377 68.8421,41.224687 64.6385,79.587483 0,93.346936 0,186.693866 0,280.040806 z";
	
	/**
	 * Moving both paths so their bounds start at (0,0) lets makeBmp scale them about the origin
	 * without them drifting away from it.
	 */
	private BlockBoxResource() 
	{
		mPathOut = SVG2PathMaker.makePath(mAMaze_Graphic__BoxLargeOut);
		mPathLine = SVG2PathMaker.makePath(mAMaze_Graphic__BoxLargeLine);
		mHashByColor = new Hashtable<BlockResourceColor, Hashtable<Integer,Bitmap>>();
		
		RectF rect  = new RectF();
		mPathOut.computeBounds(rect, true);
		mPathOut.offset(-rect.left, -rect.top);
		mPathLine.computeBounds(rect, true);
		mPathLine.offset(-rect.left, -rect.top);

		pLine.setStyle(Paint.Style.FILL_AND_STROKE);
		pLine.setShadowLayer(1.0f, 0, 0, 0x77000000);

	}
	
	public static BlockBoxResource makeBlockResource()
	{
		if ( instance == null )
		{
			instance = new BlockBoxResource();
		}
		return instance;
	}
	
	/**
	 * Builds at most one bitmap per color object and size; later calls return the same Bitmap
	 * instance, so all callers share it.
	 */
	public Bitmap get( BlockResourceColor r, int wh)
	{
		// construct box resource.
		
		if ( mHashByColor.containsKey(r) == false )
		{
			mHashByColor.put(r, new Hashtable<Integer, Bitmap>());
		}
		Hashtable<Integer, Bitmap> hash = mHashByColor.get(r);
		if ( hash.containsKey(wh) == false )
		{
			hash.put(wh, makeBmp(r, wh));
		}
		return hash.get(wh);
	}
	
	/**
	 * Uses only the shadow settings, not wh; the sum is truncated, so a size of 2.0 and a dy of
	 * 1.0 give 3.0.
	 */
	public float getVPadding(BlockResourceColor r, int wh)
	{
		return (int) (r.mShadowSize+r.mShadowDY);
	}


	private Bitmap makeBmp(BlockResourceColor r, int wh) {

		// This margin is kept on each side for the shadow; with a size of 2 and offsets of 1 it is
		// 3 pixels, so a 100 pixel tile draws the box in a 94 by 94 area.
		int tx = (int) (r.mShadowSize + r.mShadowDX);
		int ty = (int) (r.mShadowSize + r.mShadowDY);

		paint.setShadowLayer(r.mShadowSize, r.mShadowDX, r.mShadowDY, 0xFF000000);
		paint.setColor(r.mColorBG);
		pLine.setColor(r.mColorLine);
		
		Bitmap bmp = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		

		int width = wh - tx*2;
		int height = wh - ty*2;
		
		
		RectF rect = new RectF();
		Matrix m = new Matrix();
		
		// adjust bg.
		mPathOut.computeBounds(rect, true);
		// The scale factors come from the path's current bounds, so the result fits width and
		// height whatever size an earlier call left the shared path at.
		float sx = width/rect.width();
		float sy = height/rect.height();
		m.postScale(sx, sy);
		mPathOut.transform(m);
		
		
		// adjust box pos.
		mPathOut.computeBounds(rect, true);
		// This pins the scaled path back to (0,0) so the canvas translate alone decides where it
		// lands.
		mPathOut.offset(-rect.left, -rect.top);
		
		
		// The reset stops the line path's scale from being compounded with the outline's.
		m.reset();

		// adjust line.
		mPathLine.computeBounds(rect, true);
		sx = width/rect.width();
		sy = height/rect.height();
		m.postScale(sx, sy);
		mPathLine.transform(m);
		
		
		// adjust line pos.
		mPathLine.computeBounds(rect, true);
		mPathLine.offset(-rect.left, -rect.top);

		
		// Drawing is shifted by the margin so the shadow, offset right and down, stays inside the
		// bitmap; the translate afterwards undoes the shift.
		c.translate(tx, ty);
		c.drawPath(mPathOut, paint);
		
		c.drawPath(mPathLine, pLine);
		c.translate(-tx, -ty);
		
		return bmp;
	}
}
