/*
 * Builds a glowing disc image once, in the constructor, as a square, partly transparent bitmap.
 * Each draw call then moves that image one pixel down and to the right until it reaches a fixed
 * offset, and paints it there.
 */
package com.teldebex.game.amaze.classic.main.comps.moon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.game.amaze.classic.libs.SizedActivity;

public class AMMoon {
	private Bitmap mBmp;
	private float mX = 0;
	private float mY = 0;
	
	private float mRadius;
	
	private float mXLim = 0;
	private float mYLim = 0;
	
	/**
	 * The bitmap is AREA_WIDTH on each side, so both axes share one size and mXLim always equals
	 * mYLim. For a width of 480, the radius is 120, the start is -240 and the limit is -180, so
	 * the image slides in over 60 draw calls.
	 */
	public AMMoon(){
		Bitmap bmp = Bitmap.createBitmap(SizedActivity.AREA_WIDTH, SizedActivity.AREA_WIDTH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xffd4ae59);
		
		float cx = bmp.getWidth() / 2;
		float cy = bmp.getHeight() / 2;
		mRadius = bmp.getWidth() / 4;
		
		mXLim = (- (bmp.getWidth() / 4)  - (bmp.getWidth() / 8));
		mYLim =  - (bmp.getHeight() / 4)  - (bmp.getHeight() / 8);
		
		// background
		paint.setShadowLayer(mRadius, 0, 0, 0x99ffffff);
		// The same glow is drawn five times on purpose: each pass stacks onto the last one and
		// makes the halo stronger.
		canvas.drawCircle(cx, cy, mRadius, paint);
		canvas.drawCircle(cx, cy, mRadius, paint);
		canvas.drawCircle(cx, cy, mRadius, paint);
		canvas.drawCircle(cx, cy, mRadius, paint);
		canvas.drawCircle(cx, cy, mRadius, paint);
		
		// A final pass with a small offset dark shadow gives the disc an edge on top of the halo.
		paint.setShadowLayer(2, 1, 1, 0x77000000);
		canvas.drawCircle(cx, cy, mRadius, paint);

		
		mX = - (bmp.getWidth() / 2) ;
		mY = - (bmp.getHeight() / 2) ;
		
		// The finished image is copied at alpha 200 into its own bitmap. The temporary bitmap can
		// then be recycled at once.
		mBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setAlpha(200);
		Canvas mBmpCanvas = new Canvas(mBmp);
		mBmpCanvas.drawBitmap(bmp, 0, 0, paint2);
		
		bmp.recycle();
	}
	
	public float getRadius(){
		return mRadius;
	}
	
	/**
	 * The position only grows and stops at the limits, so after the slide-in the moon stays still.
	 */
	public void draw(Canvas canvas){
		if(mX < mXLim)
			mX += 1;
		if(mY < mYLim)
			mY += 1;
		
		canvas.drawBitmap(mBmp, mX, mY, null);
	}
}
