/*
 * Draws a round tile made of an outer circle and an inner ring pattern into square bitmaps, with
 * one bitmap cached per color object and size. The single instance parses both paths once and
 * moves them to the origin. get builds a bitmap on a cache miss through makeBmp, which scales the
 * shared paths in place to the size minus the shadow margin and draws the circle and then the
 * rings.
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

public class BlockCircleResource {

	
	/**
	 * Created on the first makeBlockResource call and reused after that.
	 */
	private static BlockCircleResource instance = null;

	
	private Path	mPathOut;
	private Path	mPathLine;

	
	private Paint	 paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint	pLine = new Paint(Paint.ANTI_ALIAS_FLAG);

	
	/**
	 * Keyed first by color object, by identity because BlockResourceColor has no equals or
	 * hashCode, and then by side length in pixels.
	 */
	private Hashtable<BlockResourceColor, Hashtable<Integer, Bitmap> > mHashByColor;

	
	// outer circle shape
	static String mAMaze_Graphic__CircleLargeOut = "m 1656.5,720.5 c 1.1795,84.93712 -53.4135,166.85156 -131.9231,199.02565 -77.1268,33.5913 -172.9361,16.21042 -233.104,-42.67003 -60.9703,-56.65165 -83.2164,-149.98512 -54.7598,-228.13538 27.5177,-81.0047 107.0921,-140.72985 192.6716,-143.93918 83.1932,-5.37724 166.3485,42.84374 203.485,117.3846 15.5619,30.2824 23.6821,64.29501 23.6303,98.33434 z";
	// inner ring pattern
	static String mAMaze_Graphic__CircleLargeLine = "m 972.5,666.5 c -35.04397,-1.33795 -63.25032,36.98434 -51.57215,70.05744 9.13099,33.61742 53.61468,49.28072 81.76345,28.71985 29.5324,-18.35745 31.8015,-65.34381 4.1571,-86.44587 C 997.28904,670.88882 984.92937,666.45008 972.5,666.5 z m 0,90 c -27.70497,1.35774 -46.46407,-33.91137 -29.8517,-56.12783 14.2673,-23.50708 53.53417,-19.68798 63.0226,6.11511 10.3834,22.85275 -8.04806,50.6911 -33.1709,50.01272 z m 0,-144 c -54.68461,-1.30146 -104.75646,45.08152 -107.68508,99.69053 -5.35983,53.52333 35.46629,106.26186 88.56748,114.6226 52.7949,10.71269 109.3875,-24.67356 123.0205,-76.74707 15.5625,-50.63926 -12.6867,-109.46334 -61.8647,-129.07878 C 1001.2843,615.36772 986.89299,612.48607 972.5,612.5 z m 0,198 c -51.50047,1.5684 -96.35217,-48.12534 -89.53533,-99.20187 3.70221,-49.6376 54.25954,-88.71944 103.2413,-79.76111 49.37253,6.21755 85.84823,58.63232 74.46553,107.10094 -7.8072,40.98101 -46.4096,72.53787 -88.1715,71.86204 z m 0,-252 c -74.78027,-1.46265 -144.96868,55.88498 -158.70873,129.35139 -15.79177,70.66308 22.77437,148.35234 88.47509,178.67363 64.88926,32.552 150.04254,13.86565 195.24064,-42.97803 48.1366,-56.22382 49.2069,-145.69836 2.4406,-203.06363 C 1069.8637,581.7343 1021.5933,558.13187 972.5,558.5 z m 0,306 c -67.73771,1.37909 -131.03914,-51.65366 -141.75084,-118.50987 -12.76106,-64.30604 24.94099,-133.68625 85.69996,-158.17376 60.10094,-26.62741 136.39578,-4.96346 173.48338,49.32427 39.8258,53.88421 33.9804,135.11281 -13.1958,182.71039 -26.732,28.30751 -65.2874,44.88046 -104.2367,44.64897 z m 0,-360 c -84.93715,-1.17942 -166.85132,53.41385 -199.02558,131.92327 -33.59153,77.12677 -16.21027,172.93584 42.67014,233.10367 56.65153,60.97016 149.98483,83.21675 228.13504,54.7599 81.0045,-27.51794 140.7299,-107.09206 143.9393,-192.67155 5.3772,-83.19327 -42.8441,-166.34823 -117.3848,-203.48492 C 1040.5518,512.56852 1006.5393,504.44817 972.5,504.5 z m 0,414 C 889.72746,919.67428 810.35256,862.85766 784.90336,784.00422 758.314,708.2728 783.71024,617.93525 846.55377,567.7137 c 65.03309,-55.5171 166.58013,-60.32927 236.64973,-11.39831 67.912,44.35828 101.8207,132.89036 81.659,211.28965 -18.979,83.10162 -97.0585,147.56505 -182.17348,150.63732 -3.39343,0.17202 -6.79123,0.25765 -10.18902,0.25764 z";
	

	
	
	/**
	 * Both paths are moved so their bounds start at the origin, so later scaling keeps them
	 * anchored there.
	 */
	private BlockCircleResource() 
	{
		mPathOut = SVG2PathMaker.makePath(mAMaze_Graphic__CircleLargeOut);
		mPathLine = SVG2PathMaker.makePath(mAMaze_Graphic__CircleLargeLine);
		mHashByColor = new Hashtable<BlockResourceColor, Hashtable<Integer,Bitmap>>();
		
		RectF rect  = new RectF();
		mPathOut.computeBounds(rect, true);
		mPathOut.offset(-rect.left, -rect.top);
		mPathLine.computeBounds(rect, true);
		mPathLine.offset(-rect.left, -rect.top);

		pLine.setStyle(Paint.Style.FILL_AND_STROKE);
		pLine.setShadowLayer(1.0f, 0, 0, 0x77000000);

	}
	
	public static BlockCircleResource makeBlockResource()
	{
		if ( instance == null )
		{
			instance = new BlockCircleResource();
		}
		return instance;
	}
	
	/**
	 * A cache miss costs one new ARGB bitmap; a hit returns the same shared Bitmap instance.
	 */
	public Bitmap get( BlockResourceColor r, int wh)
	{
		// construct circle resource.
		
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
	 * Ignores wh; the shadow size plus dy is truncated, so 2.0 and 1.0 give 3.0.
	 */
	public float getVPadding(BlockResourceColor r, int wh)
	{
		return (int) (r.mShadowSize+r.mShadowDY);
	}


	private Bitmap makeBmp(BlockResourceColor r, int wh) {

		// For a 100 pixel tile with a shadow size of 2 and offsets of 1, tx and ty are 3, leaving
		// a 94 by 94 drawing area.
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
		// The ratio is taken against the path's current bounds, so repeated calls with different
		// sizes each end at the right size.
		float sx = width/rect.width();
		float sy = height/rect.height();
		m.postScale(sx, sy);
		mPathOut.transform(m);
		
		
		// adjust circle pos.
		mPathOut.computeBounds(rect, true);
		mPathOut.offset(-rect.left, -rect.top);
		
		
		// Without the reset, the line path would also get the outline's scale.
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

		
		// The margin shift keeps the right and down shadow inside the bitmap; the second translate
		// restores the canvas.
		c.translate(tx, ty);
		c.drawPath(mPathOut, paint);
		
		c.drawPath(mPathLine, pLine);
		c.translate(-tx, -ty);
		
		return bmp;
	}
}
