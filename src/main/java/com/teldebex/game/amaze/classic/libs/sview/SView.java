/*
 * Hosts a drawing surface and forwards draw, resize and surface create/destroy events to an
 * engine. Creating the surface starts an SViewThread built from the holder, this view and the
 * frame rate. Destroying it stops that thread and waits for it, and focus changes reuse both
 * paths.
 */
package com.teldebex.game.amaze.classic.libs.sview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SView extends SurfaceView implements SurfaceHolder.Callback {

	private SViewThread mThread = null;
	private SViewEnginAbstract mEngin;
	private int mFPS;

	public SView(Context context, SViewEnginAbstract engin, int fps) {
		super(context);
		mFPS = fps;
		this.getHolder().addCallback(this);
		mEngin = engin;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (canvas != null) {
			mEngin.draw(canvas);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		mEngin.resize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A thread already started when focus came back keeps running.
		if (mThread != null && mThread.isRunning()) return;
		mEngin.surfaceCreated();

		// A fresh thread is built each time because a Java thread that has finished cannot be
		// started again.
		mThread = new SViewThread(holder, this, mFPS);
		mThread.setRunning(true);
		mThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mEngin.surfaceDestroyed();

		boolean retry = true;
		mThread.setRunning(false);
		// join is retried after each interruption, so this method returns only once the thread has
		// ended.
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	// Stops the drawing thread while the window has no focus and restarts it afterwards
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!hasFocus) {
			if (mThread != null && mThread.isRunning()) {
				surfaceDestroyed(getHolder());
			}
		} else {
			if (mThread != null && !mThread.isRunning()) {
				surfaceCreated(getHolder());
			}
		}
	}
}
