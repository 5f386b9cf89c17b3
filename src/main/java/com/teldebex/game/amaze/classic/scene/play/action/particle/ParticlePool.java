/*
 * Owns the live particles, a free list of spent ones and the bitmap cache they share. spark adds a
 * burst of particles at one point, and each gets the next colour of a fixed three-colour cycle and
 * a random velocity. draw advances and paints every live particle, and a particle that has shrunk
 * away calls remove, which moves it to the free list for addParticle to reuse. isParticlesEmpty
 * reports when a burst has fully faded.
 */
package com.teldebex.game.amaze.classic.scene.play.action.particle;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.libs.AMColors;

import java.util.ArrayList;

public class ParticlePool {

    private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CParticle tmpDrawParticle;

    private static final int[] COLORS = new int[]{
            AMColors.COLOR_BLUE_BG, AMColors.COLOR_GREEN_BG, AMColors.COLOR_RED_BG
    };
    private static final int[] LINE_COLORS = new int[]{
            AMColors.COLOR_BLUE_LINE, AMColors.COLOR_GREEN_LINE, AMColors.COLOR_RED_LINE
    };
    /**
     * The index is static, so the colour cycle carries on across all pools. It is advanced before
     * use, so the first particle takes index 1.
     */
    private static int COLOR_IDX = 0;
    private int mParticleDistance = ZSFW.PANE_WIDTH / 4;

    protected ParticleBmps mPBmps = new ParticleBmps();
    /**
     * mParticles holds the particles being drawn. mRecycle holds removed ones awaiting reuse by
     * addParticle.
     */
    private ArrayList<CParticle> mParticles = new ArrayList<CParticle>();
    private ArrayList<CParticle> mRecycle = new ArrayList<CParticle>();

    public ParticlePool() {
        pLine.setColor(0xff555555);
        pLine.setStyle(Paint.Style.STROKE);
    }

    public void recycle() {
        mPBmps.recycle();
    }

    public boolean isParticlesEmpty() {
        return mParticles.size() == 0;
    }

    public void addParticle(int fromX, int fromY) {
        COLOR_IDX = (COLOR_IDX + 1) % COLORS.length;
        int color = COLORS[COLOR_IDX];
        int colorLine = LINE_COLORS[COLOR_IDX];
        CParticle cp = null;
        if (mRecycle.size() > 0) {
            cp = mRecycle.remove(0);
        } else {
            cp = new CParticle(this);
        }
        if (cp != null) {
            // Each velocity component is (random - 0.5) times the distance, truncated toward zero.
            // A distance of 200 gives integers from -100 to 99.
            cp.init(color, colorLine, fromX, fromY, (int) ((Math.random() - 0.5) * mParticleDistance), (int) ((Math.random() - 0.5) * mParticleDistance));
            mParticles.add(cp);
        }
    }

    /**
     * Removing from mParticles shifts the later particles down one index.
     */
    public void remove(CParticle cp) {
        mRecycle.add(cp);
        mParticles.remove(cp);
    }

    public void spark(int x, int y, int sparkCount) {
        for (int i = 0; i < sparkCount; i++) {
            addParticle(x, y);
        }
    }

    public void draw(Canvas c) {
        p.setAlpha(255);
        // particles may remove themselves while drawing, so the size is re-read each pass
        for (int i = 0; i < mParticles.size(); i++) {
            tmpDrawParticle = mParticles.get(i);
            if (tmpDrawParticle != null) {
                tmpDrawParticle.draw(c, p, pLine);
            }
        }
    }

}
