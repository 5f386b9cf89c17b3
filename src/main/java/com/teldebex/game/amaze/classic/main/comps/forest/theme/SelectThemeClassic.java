/*
 * Builds the bitmaps for the classic theme of a stage-selection screen: a labelled button, the
 * normal and locked cell backgrounds, a star and the ten digits. Each image comes from a vector
 * path, taken either from an SVG path string or from BBText glyphs. The path is scaled with a
 * Matrix, offset into place using its computed bounds, and drawn with anti-aliased paints that
 * carry shadow layers. The constructor must set mContext before building the locked background,
 * because the stone texture used there is made from that context. The public static helpers let
 * other code reuse the same rounded-rect button look.
 */
package com.teldebex.game.amaze.classic.main.comps.forest.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SVG2PathMaker;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.TextureStone;
import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.main.comps.forest.AMForestPlaySelectStage;
import com.teldebex.game.amaze.classic.mapinfo.PropByThemeClassic;

public class SelectThemeClassic extends SelectThemeAbstract
{
	private Context mContext;
	private Bitmap  mCellBGBitmap;
	private Bitmap  mCellBGLockBitmap;
	private Bitmap  mStarBitmap;

	/**
	 * Passes the theme properties and a width of two thirds of AREA_WIDTH, with a height of one
	 * third of that, using integer division; for example, AREA_WIDTH 900 gives 600 by 200. All
	 * three cached bitmaps are then built at once, square bitmaps BOX_SIZE on a side.
	 */
	public SelectThemeClassic(Context context)
	{
		super(new PropByThemeClassic(), SizedActivity.AREA_WIDTH*2/3, SizedActivity.AREA_WIDTH*2/3/3);

		mContext = context;

		int size = AMForestPlaySelectStage.BOX_SIZE;
		mCellBGBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		makeRoundRect(mCellBGBitmap, 0xff254541, 0xff7a694c);

		mCellBGLockBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		makeLockBG(mCellBGLockBitmap);

		makeStar((int)(size/4.5f));
	}

	/**
	 * Fits the star path to starWidth with a 3-pixel margin on each side, keeping its aspect
	 * ratio. For example, a starWidth of 20 leaves 14 pixels for the path's width. The bitmap
	 * height is the scaled path height rounded up, plus 6 for the top and bottom margins, so the
	 * star and its shadow of radius pad are not clipped.
	 */
	private void makeStar(int starWidth)
	{
		String path = "m 1621.87,2448.978 c 6.9234,-6.853 -4.0474,-9.2811 -9.3851,-9.3853 -18.3387,-2.775 -36.7575,-5.119 -55.0452,-8.1686 -12.1268,-3.5547 -14.8681,-16.6724 -20.3546,-26.3687 -6.5543,-13.044 -12.7393,-26.2904 -19.5297,-39.205 -5.6049,-6.108 -8.9876,3.994 -11.1169,8.1924 -8.216,16.4008 -16.0472,33.0109 -24.5088,49.2782 -7.127,10.4353 -20.4496,8.9888 -31.3663,11.2104 -14.4313,2.2027 -28.941,3.9919 -43.3222,6.459 -7.5406,3.4435 1.0211,9.7823 4.3564,13.1045 13.0597,12.8819 26.4374,25.4623 39.2942,38.5364 7.722,10.0038 2.23,22.2275 0.9687,33.297 -2.3649,14.4056 -5.1474,28.758 -7.2455,43.1977 0.9447,8.236 9.6184,2.0519 13.8087,-0.093 16.287,-8.4399 32.3859,-17.2746 48.793,-25.4626 11.9,-4.253 21.8281,4.7491 31.9661,9.3685 12.9698,6.7007 25.7601,13.7816 38.8447,20.2393 8.1245,1.6463 4.9236,-8.514 4.1781,-13.1621 -2.9939,-18.0979 -6.4221,-36.1389 -9.1391,-54.2731 -0.3671,-12.6319 11.262,-19.2926 18.7883,-27.5071 10.0051,-9.7525 20.0101,-19.505 30.0152,-29.2575 z";

		Path starPath = SVG2PathMaker.makePath(path);

		int pad = 3;

		RectF rect = new RectF();
		starPath.computeBounds(rect, true);

		float scale = (starWidth-2*pad)/rect.width();

		Matrix m = new Matrix();
		m.postScale(scale, scale);
		starPath.transform(m);

		starPath.computeBounds(rect, true);

		int h = (int)rect.height()+1;

		h += 6;

		// Moves the scaled bounds' top-left corner to (pad, pad) so that the margin holds on the
		// top and left edges.
		starPath.offset(-rect.left+pad, -rect.top+pad);

		mStarBitmap = Bitmap.createBitmap(starWidth, h, Bitmap.Config.ARGB_8888);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xffceaa52);
		p.setShadowLayer(pad, 0, 0, 0xff000000);

		Canvas c = new Canvas(mStarBitmap);
		c.drawPath(starPath, p);
	}


	/**
	 * Public entry to the private makeRoundRect, so callers can choose their own fill and outline
	 * colours.
	 */
	public static void makeRoundColorRect(Bitmap bmp, int bgColor, int outlineColor)
	{
		makeRoundRect(bmp, bgColor, outlineColor);
	}


	/**
	 * Draws a rounded frame inset 9 pixels from each edge. The outer path is filled in
	 * outlineColor, and a copy shrunk by thick on every side is filled in bgColor, which leaves a
	 * ring of outlineColor. For a 100x100 bitmap, rect is 82x82, the corner radius is 16.4 and
	 * thick is 3.28, so the scale factor is (82-6.56)/82, about 0.92.
	 */
	private static void makeRoundRect(Bitmap bmp, int bgColor, int outlineColor)
	{
		Canvas c = new Canvas(bmp);

		float padW = 9;
		float padH = 9;

		RectF rect = new RectF(padW, padH, bmp.getWidth()-padW, bmp.getHeight()-padH);

		float thick = rect.height()/5 / 5;

		Path pathOut = new Path();
			pathOut.addRoundRect(rect, rect.height()/5, rect.height()/5, Path.Direction.CCW);

		Path pathIn = new Path(pathOut);

		Matrix m = new Matrix();
			float sx = (rect.width()-2*thick)/rect.width();
			float sy = (rect.height()-2*thick)/rect.height();
			m.postScale(sx, sy);
		pathIn.transform(m);

		RectF inR = new RectF();
		pathIn.computeBounds(inR, true);
		// Scaling also drew the inner rect toward (0,0), so it is moved back onto the outer centre.
		pathIn.offset(rect.centerX()-inR.centerX(), rect.centerY()-inR.centerY());

		Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
			// The shadow values are the inherited SHADOW_SIZE, SHADOW_DX and SHADOW_DY constants,
			// so this frame's shadow matches other theme art that uses them.
			pLine.setShadowLayer(SHADOW_SIZE, SHADOW_DX, SHADOW_DY, 0xff000000);
			pLine.setColor(outlineColor);
		c.drawPath(pathOut, pLine);
		c.drawPath(pathOut, pLine);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(bgColor);
			// A faint translucent 1-pixel glow softens the inner edge against the ring.
			p.setShadowLayer(1, 0, 0, 0x55ffffff);
		c.drawPath(pathIn, p);
	}


	/**
	 * Paints the standard rounded frame and then centres txt on it, with the glyph scale requested
	 * from BBText for a target of the bitmap height divided by 2.5. The offset first moves the
	 * path's bounds to the origin, then adds half the spare width and height. For example, text 60
	 * wide on a 200-wide bitmap ends up starting at x = 70.
	 */
	public static void makeRoundRectButtonUIBitmap(Bitmap bmp, String txt)
	{
		makeRoundRect(bmp, 0xff254541, 0xff7a694c);

		Canvas c = new Canvas(bmp);
		BBText bText = BBText.makeBBText();
		float scale = bText.computeScale(bmp.getHeight()/2.5f);
		Path strPath = bText.makePath(txt, scale, scale);

		RectF strRect = new RectF();
		strPath.computeBounds(strRect, true);
		strPath.offset(-strRect.left+(bmp.getWidth()-strRect.width())/2, (-strRect.top+(bmp.getHeight()-strRect.height())/2));

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xff7a694c);
		p.setShadowLayer(2, 1, 1, 0xaa000000);

		c.drawPath(strPath, p);
	}

	/**
	 * Behaves like the text variant, but it scales and offsets the caller's path in place, so the
	 * Path passed in is changed. bmp.getHeight()/2 uses integer division before dividing by the
	 * path height. A height of 201 therefore targets a shape 100 high.
	 */
	public static void makeRoundRectButtonUIBitmap(Bitmap bmp, Path path)
	{
		makeRoundRect(bmp, 0xff254541, 0xff7a694c);

		Canvas c = new Canvas(bmp);

		RectF strRect = new RectF();
		path.computeBounds(strRect, true);

		float scale = bmp.getHeight()/2/strRect.height();
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		path.transform(m);

		path.computeBounds(strRect, true);
		path.offset(-strRect.left+(bmp.getWidth()-strRect.width())/2, (-strRect.top+(bmp.getHeight()-strRect.height())/2));

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xff7a694c);
		p.setShadowLayer(2, 1, 1, 0xaa000000);

		c.drawPath(path, p);
	}

	/**
	 * Fills the inherited mBmp with the frame and the label CLASSIC.
	 */
	@Override
	protected void makeBitmap()
	{
		makeRoundRectButtonUIBitmap(mBmp, "CLASSIC");
	}

	@Override
	public Bitmap getCellBGBitmap()
	{
		return mCellBGBitmap;
	}

	@Override
	public Bitmap getCellBGLockBitmap()
	{
		return mCellBGLockBitmap;
	}

	@Override
	public Bitmap getStarBitmap()
	{
		return mStarBitmap;
	}

	/**
	 * Renders the digits 0 to 9 into mDigitBmps, indexed by digit value. The horizontal scale is
	 * 90% of the vertical one, which narrows the glyphs. Each bitmap is cropped to its own glyph
	 * plus shadowSize on every side. For example, a glyph 20.4 wide gives (int)24.4+1 = 25. The
	 * glyph is placed at (1,1), which is shadowSize minus the shadow offset, so the blur shifted
	 * by (1,1) stays inside the bitmap.
	 */
	@Override
	public void makeDigitBitmaps()
	{
		BBText bText = BBText.makeBBText();

		float scaleY = bText.computeScale(AMForestPlaySelectStage.BOX_SIZE/3.5f);
		float scaleX = scaleY*0.9f;

		RectF strRect = new RectF();

		int shadowSize = 2;
		int shadowDX = 1;
		int shadowDY = 1;

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xff7a694c);
		p.setShadowLayer(shadowSize, shadowDX, shadowDY, 0xaa000000);

		mDigitBmps = new Bitmap[10];

		for(int i=0;i<10;i+=1)
		{
			Path strPath = bText.makePath(i+"", scaleX, scaleY);

			strPath.computeBounds(strRect, true);

			int w = (int)(strRect.width()+shadowSize*2)+1;
			int h = (int)(strRect.height()+shadowSize*2)+1;

			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(bmp);

			strPath.offset(-strRect.left+(shadowSize-shadowDX), -strRect.top+(shadowSize-shadowDY));

			c.drawPath(strPath, p);

			mDigitBmps[i] = bmp;
		}
	}

	@Override
	public int getThemeIntentValue()
	{
		return 1;
	}


	/**
	 * Stretches the irregular box outline to fill the bitmap minus a 9-pixel margin, with separate
	 * x and y scales. It draws that outline with the shared shadow, covers it with the stone
	 * texture, and then composites the lock on top.
	 */
	private void makeLockBG(Bitmap bmp)
	{
		Path humbleBox = SVG2PathMaker.makePath(
				"m 186.21988,1866.3422 c -8.91994,-1.7176 -17.70345,-4.9291 -26.89814,-3.6377 -9.3487,-0.3443 -18.51657,2.1579 -27.71645,2.8856 -6.21559,-1.0555 -12.39777,-3.4888 -18.63371,-3.7051 -9.94577,1.9549 -19.924456,3.5956 -30.094886,3.4064 -10.696585,0.6792 -21.572268,-1.3605 -32.015777,1.7738 -4.055682,0.387 -8.524892,3.1762 -11.925682,-0.241 -4.085291,-2.4275 -8.170582,-4.855 -12.255873,-7.2825 0.745537,-7.5046 1.38999,-15.0062 -0.284506,-22.4406 -0.541147,-9.2935 -4.26404,-18.1454 -5.679189,-27.1515 2.979967,-10.0507 5.843898,-20.1259 6.771043,-30.6097 1.177267,-7.9148 0.566013,-16.0766 0.111573,-24.011 -2.149536,-9.0941 -4.725744,-18.1274 -4.490318,-27.5614 -1.497547,-8.6853 2.552815,-16.8248 4.213913,-25.1993 -2.378424,-10.754 -4.407514,-21.556 -4.700747,-32.5958 -0.613945,-6.5172 1.963771,-12.8525 2.76636,-19.289 8.31156,-1.7724 16.452624,-5.1082 25.087177,-3.9186 10.075774,0.8276 20.224513,-0.9459 30.237943,-0.081 7.464384,0.9267 14.918901,3.7377 22.399789,1.5134 9.80842,-1.6559 19.81569,-2.8999 29.6942,-3.284 9.83546,3.0583 19.66197,6.1571 29.98159,7.0237 9.42779,1.6653 18.99073,-0.7877 28.48357,-1.0136 8.11976,-0.9388 16.22995,-1.1582 24.31933,0.1879 6.7412,0.3707 13.25957,2.1611 19.85147,3.4831 2.94442,16.0234 4.66561,32.361 5.59263,48.5655 -1.25824,6.2189 -4.00135,12.3789 -4.34234,18.6341 0.87693,7.6712 4.26167,15.3322 1.93392,23.0164 -2.30322,10.1675 -2.49902,20.6281 -2.19192,30.9877 1.291,9.8117 2.75349,19.5852 6.14892,28.9273 1.85001,3.8172 1.87833,7.5059 -0.65531,11.014 -1.74944,4.4875 -4.70458,8.8662 -5.73826,13.4184 1.24351,6.4389 4.10787,12.7391 4.30761,19.2672 -0.40988,5.061 -0.81976,10.1219 -1.22964,15.1829 -6.34568,1.5266 -12.47607,4.6518 -18.95912,5.1584 -11.43789,-0.02 -22.74808,-0.9908 -34.08917,-2.4237 z");

		Canvas c = new Canvas(bmp);
		// outline
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setShadowLayer(SHADOW_SIZE, SHADOW_DX, SHADOW_DY, 0xff000000);
		{
			float padW = 9;
			float padH = 9;

			RectF rect = new RectF();
			humbleBox.computeBounds(rect, true);

			float scaleX = (bmp.getWidth()-2*padW)/rect.width();
			float scaleY = (bmp.getHeight()-2*padH)/rect.height();

			Matrix m = new Matrix();
			m.postScale(scaleX, scaleY);
			humbleBox.transform(m);

			// The bounds are computed again after scaling, because the transformed path no longer
			// starts at its original origin.
			humbleBox.computeBounds(rect, true);
			humbleBox.offset(-rect.left+padW, -rect.top+padH);

			humbleBox.computeBounds(rect, true);
		}

		c.drawPath(humbleBox, p);
		c.drawPath(humbleBox, p);

		// texture
		TextureStone ts = TextureStone.makeTextureStone(mContext);
		ts.wrapPathByStoneTextureBright(bmp, humbleBox, 1);

		// lock
		Bitmap lockBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		drawLock(lockBmp);
		c.drawBitmap(lockBmp, 0, 0, null);
		lockBmp.recycle();
	}

	/**
	 * Scales the lock path uniformly to 1/2.5 of the bitmap height and centres it horizontally. It
	 * then centres it vertically and raises it by a fifth of its own height. For example, on a
	 * 100-pixel bitmap the lock is 40 high and its top sits at 30 - 8 = 22.
	 */
	private void drawLock(Bitmap bmp)
	{
		String path = "m 480.186,2772.5 c -4.54167,0 -9.08333,0 -13.625,0 0.0313,-16.2347 1.09992,-33.3122 -7.12155,-48.0282 -10.08167,-20.721 -32.77173,-34.6363 -55.9321,-32.9718 -13.77945,-0.4774 -28.22563,0.4536 -40.06276,8.3474 -20.33428,12.2337 -31.18468,36.5492 -29.63359,59.8644 0,4.2628 0,8.5255 0,12.7882 -6.92559,0.6457 -14.90865,-1.9136 -20.6875,2.9375 -4.86439,5.8648 -2.28306,13.9468 -2.9375,20.9607 0,36.7006 0,73.4012 0,110.1018 -0.1451,8.9298 9.36409,10.7899 16.37002,10 51.20999,0 102.41999,0 153.62998,0 8.92983,0.1451 10.78994,-9.3641 10,-16.37 0,-39.21 0,-78.42 0,-117.63 0.11179,-5.3585 -4.64019,-10.1114 -10,-10 z m -71,70.458 c -0.11964,16.1157 0.24077,32.2555 -0.18283,48.3559 -2.13791,11.8345 -20.59972,7.2401 -17.81717,-4.1303 0,-14.7418 0,-29.4837 0,-44.2256 -16.78391,-5.2092 -23.57533,-27.997 -12.63615,-41.6127 9.61321,-13.8723 32.20376,-14.4169 42.47076,-1.0199 11.9132,13.712 5.60719,36.9977 -11.83461,42.6326 z m 43.375,-70.458 c -34.91667,0 -69.83333,0 -104.75,0 0.12999,-14.9292 -1.55074,-30.8922 6.74057,-44.2005 8.56456,-15.8083 26.56662,-25.4364 44.44817,-23.9355 13.84799,-0.932 28.39396,2.6204 38.3086,12.915 11.89155,11.13 16.32362,27.887 15.25366,43.7461 -6.6e-4,3.8246 0.001,7.6519 -0.001,11.4749 z";

		Path lock = SVG2PathMaker.makePath(path);

		RectF rect = new RectF();
		lock.computeBounds(rect, true);

		float scale = (bmp.getHeight()/2.5f)/rect.height();

		Matrix m = new Matrix();
		m.postScale(scale, scale);
		lock.transform(m);

		lock.computeBounds(rect, true);
		lock.offset(-rect.left+(bmp.getWidth()-rect.width())/2, (-rect.top+(bmp.getHeight()-rect.height())/2)-rect.height()/5);

		lock.computeBounds(rect, true);

		TextureStone ts = TextureStone.makeTextureStone(mContext);
		ts.wrapStarEmbossUp(bmp, lock);
	}
}
