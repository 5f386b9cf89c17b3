package com.teldebex.game.amaze.classic.libs.sview;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the SView into its surface fps times a second while running.
 */
public class SViewThread extends Thread {
	private final SurfaceHolder	mHolder;
	private final SView			mView;
	private final long			mPeriod;
	private volatile boolean	mRunning	= false;

	public SViewThread(SurfaceHolder holder, SView view, int fps) {
		mHolder = holder;
		mView = view;
		mPeriod = 1000 / fps;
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
			// A null canvas means no surface to draw into; the frame is skipped.
			if (c != null) {
				try {
					synchronized (mHolder) {
						mView.onDraw(c);
					}
				} finally {
					mHolder.unlockCanvasAndPost(c);
				}
			}
			try {
				sleep(mPeriod);
			} catch (InterruptedException e) {
			}
		}
	}
}
