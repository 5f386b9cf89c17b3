/*
 * Animates one star flying in. After a frame delay it appears at five times the target size, with
 * its bottom on the target's bottom. It then plays a sound and shrinks onto the target rect.
 */
package com.teldebex.game.amaze.classic.play.engin.message.star;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SoundFXManager;

/**
 *
 * 결과창에 별 날라오는 것을 구현.
 */
public class StarShot {
	private final static float START_RATE = 0.1f;
	private Bitmap mBmp;
	private RectF mRect;
	
	private RectF mGoRect;
	private RectF mStartRect;
	
	
	private float mRate = START_RATE;
	private SoundFXManager mSound;
	
	private int mDelay;

	public StarShot(Bitmap bmp, SoundFXManager initSound, int delay, RectF goRect) {
		mSound = initSound;
		mBmp = bmp;
		mDelay = delay;
		mGoRect = new RectF(goRect);
		mRect = new RectF(goRect);
		// Adding twice the width and height on each side makes the start rect five times the
		// target in each direction.
		mRect.left -= mGoRect.width() * 2.0f;
		mRect.right += mGoRect.width() * 2.0f;
		mRect.top -= mGoRect.height() * 2.0f;
		mRect.bottom += mGoRect.height() * 2.0f;
		mRect.offsetTo(mRect.left, mGoRect.bottom - mRect.height());
		mStartRect = new RectF(mRect);
		
	}
	
	public void draw(Canvas c) {
		// A delay of d skips d + 1 frames before anything is drawn.
		if (mDelay < 0) {
			if (mRate == START_RATE) {
				mSound.starSet();
			}
			
			c.drawBitmap(mBmp, null, mRect, null);
			if (mRate < 1.0f) {
				// The rate goes 0.1, 0.23, 0.529, then is clamped to 1, so the star lands on the
				// fourth drawn frame. The sound plays only on the first drawn frame, while the
				// rate still equals its start value.
				mRate *= 2.3f;
				if (mRate > 1.0f) {
					mRate = 1.0f;
				}
				mRect.left = mStartRect.left + (mGoRect.left - mStartRect.left) * mRate;
				mRect.right = mStartRect.right + (mGoRect.right - mStartRect.right) * mRate;
				mRect.top = mStartRect.top + (mGoRect.top - mStartRect.top) * mRate;
				mRect.bottom = mStartRect.bottom + (mGoRect.bottom - mStartRect.bottom) * mRate;
			}
		}
		else {
			--mDelay;
		}
		
	}
	
	public boolean animComplete() {
		if (mRate >= 1.0f) {
			return true;
		}
		
		return false;
	}

}
