/*
 * Pre-renders the ON and OFF labels into two bitmaps of the same size with different paints, so
 * each option box can draw its state by blitting a bitmap. Call recycle only when no box will draw
 * either bitmap again.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.options;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.BBText;

public class AOptionOnOffRes {

	private Bitmap mBmpOn;
	private Bitmap mBmpOff;
	
	/**
	 * A single Paint is reused, so its colour and shadow are reset before the OFF label is drawn.
	 */
	public AOptionOnOffRes(int width, int height) {
		mBmpOn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		mBmpOff = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		
		BBText bText = BBText.makeBBText();
		Paint p = new Paint();
		p.setColor(0xFFFFFFFF);
		p.setShadowLayer(5, 0, 0, 0xFFFFFFFF);
		makeStrBmp(mBmpOn, p, bText, "ON");
		
		p.setColor(0x99000000);
		p.setShadowLayer(1, 1, 1, 0x77ffffff);
		makeStrBmp(mBmpOff, p, bText, "OFF");
	}
	
	public void recycle() {
		mBmpOn.recycle();
		mBmpOff.recycle();
	}
	
	/**
	 * Both bitmaps have the same size, so the OFF bitmap's width serves for either label.
	 */
	public int getWidth() {
		return mBmpOff.getWidth();
	}
	
	public void drawOn(Canvas c, float x, float y) {
		draw(c, mBmpOn, x, y);
	}
	
	public void drawOff(Canvas c, float x, float y) {
		draw(c, mBmpOff, x, y);
	}
	
	private void draw(Canvas c, Bitmap bmp, float x, float y) {
		c.drawBitmap(bmp, x, y, null);
	}
	

	
	private void makeStrBmp(Bitmap bmp, Paint paint, BBText bText, String str) {
		// The arithmetic is integer before conversion, so a width of 105 gives 94 rather than
		// 94.5, and a height of 50 gives 20.
		float packWidth = bmp.getWidth()*9/10;
		float packHeight = bmp.getHeight()*4/10;
		float scale = bText.computeScale(packHeight);
		Path path = bText.makePath(str, scale, scale);
		RectF rect = new RectF();
		path.computeBounds(rect, true);
		
		// Squeeze the text horizontally if it is wider than the allowed width
		if(rect.width() > packWidth) {
			Matrix m = new Matrix();
			float ax = packWidth / rect.width();
			m.postScale(ax, 1);
			path.transform(m);
			path.computeBounds(rect, true);
		}
		
		// Moves the bounds to the origin and then adds half the leftover space: a 60x20 path with
		// left 3 and top -15 in a 100x50 bitmap is shifted by 17 and 30, so it lands at (20,15).
		path.offset(-rect.left+(bmp.getWidth()-rect.width())/2, -rect.top+(bmp.getHeight()-rect.height())/2);
		
		
		Canvas c = new Canvas(bmp);
		c.drawPath(path, paint);
		
	}

}
