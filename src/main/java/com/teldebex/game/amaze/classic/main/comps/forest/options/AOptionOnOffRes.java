/*
 * Renders the ON and OFF captions once into two bitmaps of the same size, so that drawing a toggle
 * label later is a single bitmap blit at the caller's coordinates. ON is bright with a white glow,
 * and OFF is a translucent dark with a light offset shadow.
 */
package com.teldebex.game.amaze.classic.main.comps.forest.options;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.BBText;

public class AOptionOnOffRes 
{
	private Bitmap			mBmpOn, mBmpOff;
	
	public AOptionOnOffRes(int typicalWidth, int typicalHeight) 
	{
		mBmpOn	= Bitmap.createBitmap(typicalWidth, typicalHeight, Bitmap.Config.ARGB_8888);
		mBmpOff	= Bitmap.createBitmap(typicalWidth, typicalHeight, Bitmap.Config.ARGB_8888);

		BBText bbtext = BBText.makeBBText();
		Paint paint = new Paint();
		paint.setColor(0xFFFFFFFF);
		paint.setShadowLayer(5.0f, 0, 0, 0xffffffff);
		makeStrBmp(mBmpOn, paint, bbtext, "ON");

		// The same Paint is reused, so both colour and shadow are reset before OFF is drawn.
		paint.setColor(0x99000000);
		paint.setShadowLayer(1.0f, 1, 1, 0x77FFFFFF);
		makeStrBmp(mBmpOff, paint, bbtext, "OFF");
	}

	/**
	 * Both bitmaps share the constructor's size, so either one gives the label width.
	 */
	public int getWidth()
	{
		return mBmpOff.getWidth();
	}
	
	public void drawOn(Canvas canvas, float x, float y)
	{
		draw(canvas, mBmpOn, x, y);
	}

	public void drawOff(Canvas canvas, float x, float y)
	{
		draw(canvas, mBmpOff, x, y);
	}
	
	private void draw(Canvas canvas, Bitmap bitmap, float x, float y)
	{
		canvas.drawBitmap(bitmap, x, y, null);
	}
	
	private void makeStrBmp(Bitmap bmp, Paint paint, BBText bbtext, String text) 
	{
		// Text must fit in 90% of the width and 40% of the height; the height sets the glyph
		// scale.
		int   MAX_WIDTH = bmp.getWidth()  * 9 / 10;
		int   MAX_HEIGHT= bmp.getHeight() * 4 / 10;
		final float scale = bbtext.computeScale(MAX_HEIGHT);
		Path path = bbtext.makePath(text, scale, scale);
		RectF r = new RectF();
		path.computeBounds(r, true);
		// Too-wide text is squeezed horizontally only; e.g. a 100 px bitmap allows 90 px, so a 120
		// px path gets xScale 0.75 while its height stays the same.
		if(r.width() > MAX_WIDTH) {
			Matrix m = new Matrix();
			float xScale = MAX_WIDTH / r.width();
			m.postScale(xScale, 1);
			path.transform(m);
			path.computeBounds(r, true);
		}
		
		// Subtracting the bounds' left and top first makes the centring independent of where the
		// glyph path starts.
		path.offset(-r.left + (bmp.getWidth() - r.width()) / 2, 
				     -r.top + (bmp.getHeight() - r.height()) / 2);

		Canvas canvas = new Canvas(bmp);
		canvas.drawPath(path, paint);
	}
}
