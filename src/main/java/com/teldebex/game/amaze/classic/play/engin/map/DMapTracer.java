/*
 * Keeps a trail of visited map cells. trace converts a point to a cell through the map, paints
 * that cell translucent red onto an offscreen bitmap and counts a move with the engine's
 * processor. draw copies the bitmap that has built up onto a given canvas at the origin.
 */
package com.teldebex.game.amaze.classic.play.engin.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.play.engin.PlayEngin;

public class DMapTracer  {
	RectF rect = new RectF();
	private PlayEngin mEngin;
	private DMap mMap;
	private int beforeCol;
	private int beforeRow;
	
	private Bitmap mBmp;
	private Canvas mCanvas;
	
	private Paint paint;
	
	public DMapTracer(PlayEngin engin, DMap map,int mapWidth,int mapHeight) {
		mMap = map;
		mEngin = engin;
		beforeCol = -1;
		beforeRow = -1;
		
		// The trail bitmap is sized once, to the dimensions passed in. Marks build up on it, and
		// nothing in this class clears them.
		mBmp = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBmp);
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x33ff0000);
	}
	
	protected void trace(float x, float y) {
		int [] cr = mMap.computeColRow(x, y);
		
		// Only the last painted cell is remembered, so leaving a cell and returning counts again;
		// cells valued Color.LTGRAY are skipped.
		if(!(beforeCol == cr[0]&&beforeRow == cr[1])	&& (mMap.getValue(cr[0], cr[1]) != Color.LTGRAY)) {
			mMap.toRect(rect, cr[0], cr[1]);
			mCanvas.drawRect(rect, paint);
			mEngin.getProc().countMove();
			beforeCol = cr[0];
			beforeRow = cr[1];
		}
		
	}
	public void draw(Canvas c) {
		c.drawBitmap(mBmp, 0, 0, null);
	}
}
