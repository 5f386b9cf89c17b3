/*
 * Owns the live particles and a recycle list, adds bursts at a point and draws them each frame. A
 * particle removes itself during its own draw, which moves it to the recycle list for reuse by
 * later addParticle calls. Colors rotate through three fill and line pairs kept together by index,
 * so ParticleBmps always sees the same pairing.
 */
package com.teldebex.game.amaze.classic.play.engin.actions.particles;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.game.amaze.classic.libs.AMColors;
import com.teldebex.game.amaze.classic.libs.SizedActivity;

import java.util.ArrayList;

public class ParticlePool {
	private static final int[] COLORS = { AMColors.COLOR_BLUE_BG, AMColors.COLOR_GREEN_BG, AMColors.COLOR_RED_BG };
	private static final int[] LINE_COLORS = { AMColors.COLOR_BLUE_LINE, AMColors.COLOR_GREEN_LINE, AMColors.COLOR_RED_LINE };
	/**
	 * Static, so every pool shares the rotation; the very first particle takes index 1.
	 */
	private static int COLOR_IDX = 0;

	private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Starting speed per axis is random in about plus or minus half of this; AREA_WIDTH 800 gives
	 * values truncated from the range -100 to under 100.
	 */
	private int mParticleDistance = SizedActivity.AREA_WIDTH / 4;

	private ArrayList<CParticle> mParticles;

	private ArrayList<CParticle> mRecycle;

	protected ParticleBmps mPBmps;

	public ParticlePool() {
		mPBmps = new ParticleBmps();

		mParticles = new ArrayList<CParticle>();
		mRecycle = new ArrayList<CParticle>();

		pLine.setColor(0xff555555);
		pLine.setStyle(Paint.Style.STROKE);
	}

	public boolean isParticlesEmpty() {
		return mParticles.size() == 0;
	}

	public void addParticle(int fromX, int fromY) {
		COLOR_IDX = (COLOR_IDX + 1) % COLORS.length;
		int color = COLORS[COLOR_IDX];
		int colorLine = LINE_COLORS[COLOR_IDX];
		CParticle cp = null;
		// Reuses the oldest recycled particle; init resets all of its motion, size and color
		// state.
		if (mRecycle.size() > 0) {
			cp = mRecycle.remove(0);
		} else {
			cp = new CParticle(this);
		}
		if (cp != null) {
			cp.init(color, colorLine, fromX, fromY,
					(int) ((Math.random() - 0.5) * mParticleDistance),
					(int) ((Math.random() - 0.5) * mParticleDistance));
			mParticles.add(cp);
		}
	}

	/**
	 * Called by a particle from inside its own draw, while the loop in draw below is running.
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

	private CParticle tmpDrawParticle;

	public void draw(Canvas c) {
		p.setAlpha(255);
		// Size is reread on each pass, so removals during the loop don't overrun; the particle
		// that slides into a removed slot waits until the next frame.
		for (int i = 0; i < mParticles.size(); i++) {
			tmpDrawParticle = mParticles.get(i);
			if (tmpDrawParticle != null) {
				tmpDrawParticle.draw(c, p, pLine);
			}
		}
	}
}
