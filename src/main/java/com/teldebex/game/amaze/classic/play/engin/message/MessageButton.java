/*
 * Renders an SVG icon once into a fixed-size bitmap through SelectThemeClassic, then draws and
 * hit-tests that bitmap at a movable position. The rect starts at the origin. setXPos and setYPos
 * each move one axis and keep the other.
 */
package com.teldebex.game.amaze.classic.play.engin.message;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SVG2PathMaker;
import com.teldebex.game.amaze.classic.main.comps.forest.theme.SelectThemeClassic;

public class MessageButton {
	private Bitmap mBmp;
	private RectF mRect;
	public MessageButton(int width, int height, String svg) {
		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Path p = SVG2PathMaker.makePath(svg);
		
		SelectThemeClassic.makeRoundRectButtonUIBitmap(mBmp, p);
		// The rect matches the bitmap size, so hit testing covers exactly the drawn image.
		mRect = new RectF(0,0, mBmp.getWidth(), mBmp.getHeight());
	}

	public int getHeight() {
		return mBmp.getHeight();
	}
	
	public int getWidth() {
		return mBmp.getWidth();
	}
	
	public void setXPos(float x) {
		mRect.offsetTo(x, mRect.top);
	}
	
	public void setYPos(float y) {
		mRect.offsetTo(mRect.left, y);
	}
	
	public void draw(Canvas c) {
		c.drawBitmap(mBmp, mRect.left, mRect.top, null);
	}
	
	public boolean isIn(float x, float y) {
		return mRect.contains(x, y);
	}
}
