/*
 * Moves one particle a step by its integer velocity on each draw, paints the pool's cached circle
 * bitmap of its current size there, then slows and shrinks it. init must run before the first
 * draw. Once its size falls below the minimum, the particle hands itself back to the pool's free
 * list through remove.
 */
package com.teldebex.game.amaze.classic.scene.play.action.particle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.game.amaze.classic.framework.ZSFW;

public class CParticle {

    /**
     * Set PARTICLE_SIZE_MAX 1/20 of screen width
     */
    protected static int PARTICLE_SIZE_MAX = ZSFW.PANE_WIDTH / 20;
    /**
     * The shrink step per frame is one twentieth of the largest size, raised to 1 when that rounds
     * down to 0; for example, a maximum of 18 gives 1 and a maximum of 40 gives 2.
     */
    protected static int PARTICLE_SIZE_MIN = ((PARTICLE_SIZE_MAX / 20 <= 0) ? 1
            : PARTICLE_SIZE_MAX / 20);

    private int mX = 0;
    private int mY = 0;
    private int mDX = 0;
    private int mDY = 0;
    private float mSize = 10.0f;
    protected int mColor = 0;
    protected int mColorLine = 0;
    protected int mAlpha = 0;

    protected ParticlePool mPool = null;

    public CParticle(ParticlePool pool) {
        super();
        this.mPool = pool;
    }

    public void init(int color, int colorLine, int fromX, int fromY, int dx,
                     int dy) {
        this.mX = fromX;
        this.mY = fromY;
        this.mDX = dx;
        this.mDY = dy;
        this.mSize = PARTICLE_SIZE_MAX;
        this.mColor = color;
        this.mColorLine = colorLine;
        mAlpha = 255;
    }

    public void draw(Canvas c, Paint p, Paint pLine) {
        this.mX += this.mDX;
        this.mY += this.mDY;
        c.drawBitmap(mPool.mPBmps.get(this.mColor, this.mColorLine, (int) this.mSize), this.mX - this.mSize, this.mY - this.mSize, null);
        // The compound assignment multiplies as a double and truncates back to int, so a speed of
        // 10 goes 9, 8, 7 and so on, and a speed of 1 becomes 0.
        this.mDX *= 0.9;
        this.mDY *= 0.9;
        this.mSize -= PARTICLE_SIZE_MIN;
        // The rest of this method still runs on the particle after it has been handed back.
        if (mSize < PARTICLE_SIZE_MIN) {
            mPool.remove(this);
        }
        // Bouncing only flips the velocity sign and does not clamp the position. The y bounds are
        // checked only when x is inside the pane.
        if (this.mX < 0 || this.mX > ZSFW.PANE_WIDTH) {
            this.mDX *= -1;
        } else {
            if (this.mY < 0 || this.mY > ZSFW.PANE_HEIGHT) {
                this.mDY *= -1;
            }
        }
    }

}
