/*
 * Base for engines driven by SView: it fetches the system vibrator for subclasses and declares the
 * drawing and surface hooks they must supply.
 */
package com.teldebex.game.amaze.classic.libs.sview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Vibrator;

public abstract class SViewEnginAbstract {
	protected Vibrator vibe;

	public SViewEnginAbstract(Context context) {
		vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public abstract void draw(Canvas canvas);

	public abstract void surfaceCreated();

	public abstract void surfaceDestroyed();

	public static int OPX;
	public static int OPY;

	/**
	 * The centre is kept in static fields shared by every engine; a 480x800 surface gives 240,400.
	 */
	public void resize(int width, int height) {
		OPX = width / 2;
		OPY = height / 2;
	}
}
