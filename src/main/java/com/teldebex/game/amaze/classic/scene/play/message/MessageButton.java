/*
 * Holds one message-panel button: a bitmap rendered once from an SVG icon, plus a rect that tracks
 * where the button sits on screen. The setters move that rect one axis at a time, and the rect
 * serves both drawing and hit tests.
 */
package com.teldebex.game.amaze.classic.scene.play.message;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.SVG2PathMaker;
import com.teldebex.game.amaze.classic.scene.main.comps.stages.SelectThemeClassic;

public class MessageButton {

	public MessageButton(int width, int height, String svg) {
		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		SelectThemeClassic.makeRoundRectButtonUIBitmap(mBmp, SVG2PathMaker.makePath(svg));
		// The rect is exactly as large as the bitmap and stays at the origin until setXPos and
		// setYPos place it.
		mRect = new RectF(0, 0, mBmp.getWidth(), mBmp.getHeight());
	}
	
	public void recycle() {
		mBmp.recycle();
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
	
	private Bitmap mBmp;
	private RectF mRect;
}
