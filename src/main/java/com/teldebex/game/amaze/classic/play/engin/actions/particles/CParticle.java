/*
 * One particle that drifts, slows and shrinks each frame, drawn from the pool's cached bitmaps and
 * handed back to the pool once it is too small.
 */
package com.teldebex.game.amaze.classic.play.engin.actions.particles;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.game.amaze.classic.libs.SizedActivity;

public class CParticle {
	/**
	 * Size starts at MAX and falls by MIN per frame; AREA_WIDTH 800 gives MAX 40 and MIN 2, so a
	 * particle draws at 40, 38 down to 2 over 20 frames.
	 */
	protected static int PARTICLE_SIZE_MAX = SizedActivity.AREA_WIDTH / 20;
	protected static int PARTICLE_SIZE_MIN = PARTICLE_SIZE_MAX / 20;

	protected ParticlePool mPool;

	private int mX = 0;

	private int mY = 0;

	private int mDX = 0;

	private int mDY = 0;

	private float mSize = 10;

	protected int mColor = 0;
	protected int mColorLine = 0;

	protected int mAlpha = 0;

	public CParticle(ParticlePool pool) {
		mPool = pool;
	}

	public void init(int color, int lineColor, int fromX, int fromY, int dx,
			int dy) {
		mX = fromX;
		mY = fromY;
		mDX = dx;
		mDY = dy;
		mSize = PARTICLE_SIZE_MAX;

		mColor = color;
		mColorLine = lineColor;

		mAlpha = 255;
	}

	public void draw(Canvas c, Paint p, Paint pLine) {
		mX += mDX;
		mY += mDY;

		// Offsetting by mSize places the bitmap's circle around the particle position.
		c.drawBitmap(mPool.mPBmps.get(mColor, mColorLine, (int) mSize), mX
				- mSize, mY - mSize, null);


		// Integer truncation brings speed to zero; 30 becomes 27, 24, 21, 18, 16 and so on.
		mDX = (int) (mDX * 0.9);
		mDY = (int) (mDY * 0.9);
		mSize -= PARTICLE_SIZE_MIN;

		if (mSize < PARTICLE_SIZE_MIN) {
			mPool.remove(this);
		}

		// bounce off the screen edges
		if (mX >= 0 && mX <= SizedActivity.AREA_WIDTH) {
			// Only one axis flips per frame: outside the width, dx flips and y is not checked.
			if (mY < 0 || mY > SizedActivity.AREA_HEIGHT) {
				mDY *= -1;
			}
		} else {
			mDX *= -1;
		}
	}
}
