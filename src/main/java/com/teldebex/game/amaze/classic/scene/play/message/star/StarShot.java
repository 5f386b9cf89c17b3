/*
 * Animates one star shrinking from five times its size onto a target rectangle. Each draw call
 * either counts down the start delay, or draws the current rect and moves it toward the target.
 * The move uses a rate that grows geometrically, and animComplete reports when that rate reaches
 * 1.
 */
package com.teldebex.game.amaze.classic.scene.play.message.star;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.SoundFXManager;

public class StarShot {

    private static final float START_RATE = 0.1f;

    private Bitmap mBmp;
    private RectF  mGoRect;
    private RectF  mRect;
    private RectF  mStartRect;
    private float  mRate = START_RATE;
    private int    mDelay;
    private SoundFXManager mSound;

    public StarShot(Bitmap bmp, SoundFXManager sound, int delay, RectF goRect) {
        mSound = sound;
        mBmp = bmp;
        mDelay = delay;
        mGoRect = new RectF(goRect);
        mRect = new RectF(goRect);

        // Grows the rect by two widths and two heights on each side, making it 5x the target. Its
        // bottom is then aligned with the target's bottom, so the star shrinks down onto the
        // landing line.
        mRect.left -= mGoRect.width() * 2;
        mRect.right += mGoRect.width() * 2;
        mRect.top -= mGoRect.height() * 2;
        mRect.bottom += mGoRect.height() * 2;
        mRect.offsetTo(mRect.left, mGoRect.bottom - mRect.height());
        mStartRect = new RectF(mRect);
    }

    public void draw(Canvas c) {

        // A delay of d gives d + 1 blank frames, since the counter has to pass below zero; a delay
        // of 3 counts 3, 2, 1, 0 and shows the star on the fifth call.
        if (mDelay < 0) {
            // True only on the first visible frame, since the rate grows after it, so the sound
            // plays once.
            if (mRate == START_RATE) {
                mSound.starSet();
            }

            c.drawBitmap(mBmp, null, mRect, null);

            if (mRate < 1.0f) {
                // The rate goes 0.1, 0.23, 0.529, then 1.0 (1.217 clamped). The star is drawn at
                // its start rect, at 0.23 and at 0.529, then at its target on the fourth visible
                // frame.
                mRate *= 2.3f;
                if (mRate > 1.0f) {
                    mRate = 1.0f;
                }
                mRect.left = mStartRect.left + (mGoRect.left - mStartRect.left) * mRate;
                mRect.right = mStartRect.right + (mGoRect.right - mStartRect.right) * mRate;
                mRect.top = mStartRect.top + (mGoRect.top - mStartRect.top) * mRate;
                mRect.bottom = mStartRect.bottom + (mGoRect.bottom - mStartRect.bottom) * mRate;
            }
        } else {
            mDelay -= 1;
        }

    }

    public boolean animComplete() {
        return mRate >= 1.0f ? true : false;
    }

}
