/*
 * Bridges SView to the activity: drawing goes to ZSFW.draw, and each resize stores the surface
 * centre in the static OPX and OPY.
 */
package com.teldebex.game.amaze.classic.framework;

import android.graphics.Canvas;

public class SViewEngin {
	public ZSFW		mZSFW;
	public static int	OPX	= 0;
	public static int	OPY	= 0;

	public SViewEngin(ZSFW zsfw) {
		this.mZSFW = zsfw;
	}

	public void resize(int w, int h) {
		OPX = w / 2;
		OPY = h / 2;
	}

	protected void draw(Canvas c) {
		this.mZSFW.draw(c);
	}

	public void surfaceCreated() {
	}

	public void surfaceDestroyed() {
	}
}
