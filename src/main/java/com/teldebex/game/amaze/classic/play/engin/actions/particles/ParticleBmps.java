/*
 * Caches particle bitmaps per fill color and size, drawing each one on first request. Each is a
 * filled circle with a drop shadow and concentric stroked rings in the line color.
 */
package com.teldebex.game.amaze.classic.play.engin.actions.particles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Hashtable;

public class ParticleBmps {

	private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mShadowSize = 2;
	private int mShadowDX, mShadowDY;


	/**
	 * Keyed by fill color, then size; lineColor is not in the key, so the first line color
	 * requested for a color and size is kept, and callers need a fixed pairing of fill to line
	 * color.
	 */
	private Hashtable<Integer, Hashtable<Integer, Bitmap>> mHashByColor = new Hashtable<Integer, Hashtable<Integer, Bitmap>>();

	public ParticleBmps() {
		mShadowDY = 1;
		p.setShadowLayer(mShadowSize, mShadowDX, mShadowDY, 0xff000000);
		pLine.setStyle(Paint.Style.STROKE);
		pLine.setStrokeWidth(3);
		pLine.setShadowLayer(1, 0, 0, 0x77000000);
	}


	public Bitmap get(int color, int lineColor, int size) {
		if (mHashByColor.containsKey(color) == false) {
			mHashByColor.put(color, new Hashtable<Integer, Bitmap>());
		}
		Hashtable<Integer, Bitmap> hash = mHashByColor.get(color);

		if (hash.containsKey(size) == false) {
			hash.put(size, makeBmp(color, lineColor, size));
		}
		return hash.get(size);
	}


	private Bitmap makeBmp(int colorBG, int colorLine, int size) {
		// The side leaves shadow room: size 20 gives 44 pixels, with the fill centered at (22, 21)
		// and radius 19, and rings at 19, 14 and 9, since shadow dx is 0 and dy is 1.
		int ssize = size * 2 + mShadowSize * 2;
		Bitmap bmp = Bitmap.createBitmap(ssize, ssize, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		float cx = mShadowSize + size - mShadowDX, cy = mShadowSize + size
				- mShadowDY;
		p.setColor(colorBG);
		c.drawCircle(cx, cy, size - 1, p);

		pLine.setColor(colorLine);
		for (float r = size - 1; r > 5; r = r - 5) {
			c.drawCircle(cx, cy, r, pLine);
		}
		return bmp;
	}
}
