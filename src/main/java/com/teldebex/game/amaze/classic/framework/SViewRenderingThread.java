/*
 * Locks the surface's canvas, draws the SView into it while holding the holder's monitor, and
 * posts it, over and over until another thread clears the volatile flag through setRunning(false).
 */
package com.teldebex.game.amaze.classic.framework;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the SView into its surface, frame after frame, while running.
 */
public class SViewRenderingThread extends Thread {
	private final SurfaceHolder	mHolder;
	private final SView			mView;
	private volatile boolean	mRunning	= false;

	public SViewRenderingThread(SurfaceHolder holder, SView view) {
		mHolder = holder;
		mView = view;
	}

	public void setRunning(boolean running) {
		mRunning = running;
	}

	public boolean isRunning() {
		return mRunning;
	}

	@Override
	public void run() {
		while (mRunning) {
			Canvas c = mHolder.lockCanvas();
			if (c == null) {
				// No surface to draw into yet.
				try {
					sleep(16);
				} catch (InterruptedException e) {
				}
				continue;
			}
			try {
				synchronized (mHolder) {
					mView.draw(c);
				}
			} finally {
				// In finally, so the canvas is posted even when draw throws.
				mHolder.unlockCanvasAndPost(c);
			}
		}
	}
}
