/*
 * Holds the ball's drawn rect and a separate target rect that sensor input pushes around. Each
 * moveProc call eases the ball a third of the way toward the target, and BreakChecker decides
 * where it really stops. When the ball hits a wall, the break methods clamp both rects on that
 * axis. The constructor prerenders the ball once into a bitmap with a faint halo, and draw centers
 * that bitmap on the ball.
 */
package com.teldebex.game.amaze.classic.play.engin.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.play.engin.map.DMap;

public class Player {
	protected RectF mCurrent;
	/**
	 * Target position, built up by applySensor and reset to the ball by eraseSensorCache.
	 */
	private RectF mGo;
	private Bitmap mBmp;
	private float mRadius;
	private BreakChecker mChecker;
	public float getRadius() {
		return mRadius;
	}
	public Player(Context context, float x, float y, DMap map) {
		mRadius = map.getBallRadius();
		mCurrent = new RectF(x-mRadius, y-mRadius, x+mRadius, y+mRadius);
		mGo = new RectF(mCurrent);
		
		// The 15 extra pixels leave room for the halo around the ball.
		int w = (int) mCurrent.width() + 15;
		int h = (int) mCurrent.height() + 15;

		mBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		RectF bmpR = new RectF(0, 0, w, h);
		Canvas canvas = new Canvas(mBmp);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// 그림자 표시를 위해서...
		paint.setColor(0x11ffffff);
		// Each pass shrinks the oval by 2, so translucent layers stack toward the center. With a
		// width of 20, w is 35 and ovals 35, 33, ..., 21 are drawn, then the loop stops at 19.
		while (bmpR.width() > mCurrent.width()) {
			canvas.drawOval(bmpR, paint);
			
			bmpR.left += 1;
			bmpR.right -= 1;
			bmpR.top += 1;
			bmpR.bottom -= 1;
		}
		
		// 메인 색상
		paint.setColor(0xffffffff);
		// Grows the rect back from 19 to 21 so the solid ball covers the innermost halo ring.
		bmpR.left -= 1;
		bmpR.right += 1;
		bmpR.top -= 1;
		bmpR.bottom += 1;
		canvas.drawOval(bmpR, paint);
		
		mChecker = new BreakChecker(context, this, map);
	}
	
	public void eraseSensorCache() {
		mGo.set(mCurrent);
	}
	
	public void offsetTo(float l, float t) {
		mCurrent.offsetTo(l, t);
	}

	public void breakLeft(float l, float t) {
		mCurrent.offsetTo(l, t);
		// Clamping the target too stops later sensor input from pressing into the wall again.
		mGo.offsetTo(l, mGo.top);
	}

	public void breakRight(float l, float t) {
		mCurrent.offsetTo(l-mCurrent.width(), t);
		mGo.offsetTo(l-mCurrent.width(), mGo.top);
	}

	public void breakTop(float l, float t) {
		mCurrent.offsetTo(l, t);
		mGo.offsetTo(mGo.left, t);
	}

	public void breakBottom(float l, float t) {
		mCurrent.offsetTo(l, t-mCurrent.height());
		mGo.offsetTo(mGo.left, t-mCurrent.height());
	}
	
	public void applySensor(float dx, float dy) {
		mGo.offset(dx, dy);
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBmp, mCurrent.centerX()-mBmp.getWidth()/2, mCurrent.centerY()-mBmp.getHeight()/2, null);
	}
	
	public void stageClear(PointF cp) {
		mCurrent.offsetTo(cp.x-mCurrent.width()/2, cp.y-mCurrent.height()/2);
	}
	
	public void computeCenter(PointF ptf) {
		ptf.x = mCurrent.centerX();
		ptf.y = mCurrent.centerY();
	}

	public void moveProc() {
		// Example: a left of 0 and a target of 30 give 10 this frame, then 16.67 on the next frame
		// if the target stays put.
		float goLeft = mCurrent.left + (mGo.left - mCurrent.left) / 3;
		float goTop = mCurrent.top + (mGo.top - mCurrent.top) / 3;
		
		mChecker.check(goLeft, goTop);
	}
}
