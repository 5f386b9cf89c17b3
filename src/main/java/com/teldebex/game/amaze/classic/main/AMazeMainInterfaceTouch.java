/*
 * Touch callback with masked action and coordinates; returning true stops the engine's dispatch
 * loop.
 */
package com.teldebex.game.amaze.classic.main;

import android.view.MotionEvent;

public interface AMazeMainInterfaceTouch {
	public boolean onTouch(MotionEvent event, int action, float x, float y);
}
