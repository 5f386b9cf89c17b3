/*
 * Base for a theme selection panel that owns one bitmap, painted by the overridable makeBitmap
 * from within the constructor, so a subclass override runs before the subclass's own fields are
 * initialised. The panel slides vertically: show and hide set a start offset and a target, and
 * each draw call eases the offset toward the target. Digit bitmaps are built lazily by the
 * subclass's makeDigitBitmaps, which must fill mDigitBmps so that indices 0 to 9 hold the digit
 * images.
 */
package com.teldebex.game.amaze.classic.main.comps.forest.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.mapinfo.PropByTheme;

public abstract class SelectThemeAbstract
{
	public static final float SHADOW_SIZE = 7;
	public static final float SHADOW_DX   = 2;
	public static final float SHADOW_DY   = 2;

	protected Bitmap	mDigitBmps[] = null, mBmp;
	private RectF		mRect;
	
	PropByTheme			mProp;
	
	/**
	 * Equal to the bitmap height, this offset pushes the bottom-anchored panel fully below its
	 * resting place.
	 */
	private float		mHideY;
	private float		mCanvasTranslateY;
	private float		mCanvasTranslateGoY;

	public SelectThemeAbstract(PropByTheme prop, int WIDTH, int HEIGHT)
	{
		mProp = prop;
		
		mBmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		makeBitmap();
		mRect = new RectF(0, 0, WIDTH, HEIGHT);

		mHideY = mBmp.getHeight();
	}
	
	public Bitmap[] getDigitBitmap(int val)
	{
		if(mDigitBmps == null) {
			makeDigitBitmaps();
		}

		// The length of the decimal string gives the digit count. Digits are then stored from the
		// last slot backwards, so 305 yields the images for 3, 0 and 5 in that order.
		final int len = new StringBuilder(val + "").length();
		Bitmap ret[] = new Bitmap[len];
		int i = len - 1;
        while(val > 0) {
            Bitmap bitmap = mDigitBmps[val%10];
            ret[i--] = bitmap;
            val /= 10;
        }
		return ret;
	}

	public int totalStageCount()
	{
		return mProp.getMaxStage();
	}
	
	public abstract Bitmap getStarBitmap();
	
	public abstract Bitmap getCellBGBitmap();
	
	public abstract Bitmap getCellBGLockBitmap();

	public abstract int getThemeIntentValue();
	
	public abstract void makeDigitBitmaps();

	public Bitmap getBitmap()
	{
		return mBmp;
	}
	
	public float	getHeight()
	{
		return mBmp.getHeight();
	}
	
	/**
	 * The panel slides in from the fully lowered offset up to rest at 0, and hide reverses this.
	 */
	public void		show()
	{
		mCanvasTranslateY   = mHideY;
		mCanvasTranslateGoY = 0;
	}

	public void		hide()
	{
		mCanvasTranslateY = 0;
		mCanvasTranslateGoY = mHideY;
	}
	
	protected void makeBitmap()
	{
		new Canvas(mBmp).drawColor(Color.LTGRAY);
	}
	
	public void draw(Canvas canvas, float drawAreaLeft, float drawAreaBottom)
	{
		// Each frame closes one third of the remaining distance; e.g. from 300 toward 0 the offset
		// goes 300, 200, 133.3 and so on, approaching 0 without ever reaching it exactly.
		mCanvasTranslateY += (mCanvasTranslateGoY - mCanvasTranslateY) / 3;
		mRect.offsetTo(drawAreaLeft, drawAreaBottom - mRect.height());

		canvas.translate(0, mCanvasTranslateY);
		canvas.drawBitmap(mBmp, mRect.left, mRect.top, null);
		canvas.translate(0, -mCanvasTranslateY);
	}

	/**
	 * The hit area is the resting rectangle, without the slide offset that draw applies.
	 */
	public boolean contain(float x, float y)
	{
		return mRect.contains(x, y);
	}
	
	/**
	 * True when hiding and the slide-out is within one pixel of its target.
	 */
	public boolean isHided()
	{
		return  mCanvasTranslateGoY == mHideY && Math.abs(mCanvasTranslateGoY - mCanvasTranslateY) < 1;
	}
}
