/*
 * Surface view that hosts the game and forwards drawing and resizing to its SViewEngin. It owns a
 * rendering thread and a sensor refresh thread, starts both when the surface is created and joins
 * both when it is destroyed. Focus changes reuse those two callbacks to stop the threads when
 * focus is lost and restart them when it returns. applySensor pushes the listener's latest tilt
 * into the activity.
 */
package com.teldebex.game.amaze.classic.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.SensorEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SView extends SurfaceView implements SurfaceHolder.Callback {
	private SViewRenderingThread	mThread			= null;
	public RBRotationSensorListener	mSensorListener	= null;

	private SViewEngin				mEngin;

	private SensorRefreshThread		mSensorThread;

	public SView(Context context, SViewEngin engin) {
		super(context);

		getHolder().addCallback(this);
		this.mEngin = engin;

		this.mSensorListener = new RBRotationSensorListener();
	}

	public SensorEventListener getSensorListener() {
		return this.mSensorListener;
	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas == null) return;
		super.draw(canvas);

		this.mEngin.draw(canvas);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		this.mEngin.resize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Threads already started when focus came back keep running.
		if (this.mThread != null && this.mThread.isRunning()) return;
		this.mEngin.surfaceCreated();

		this.mThread = new SViewRenderingThread(holder, this);
		this.mThread.setRunning(true);
		this.mThread.start();

		// 센서 처리
		this.mSensorThread = new SensorRefreshThread(this, 30);
		this.mSensorThread.setRunning(true);
		this.mSensorThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.mEngin.surfaceDestroyed();

		// 스레드 종료시점 처리
		boolean retry = true;
		this.mThread.setRunning(false);
		// join is retried after each interrupt, so this method returns only once the rendering
		// thread has ended; the sensor thread is stopped the same way below.
		while (retry) {
			try {
				this.mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}

		retry = true;
		this.mSensorThread.setRunning(false);
		while (retry) {
			try {
				this.mSensorThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	public void applySensor() {
		this.mEngin.mZSFW.applySensor(this.mSensorListener.mFx, this.mSensorListener.mFy);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// Restarts only when the threads were created earlier and have since stopped.
			if (this.mThread != null) {
				if (!this.mThread.isRunning()) {
					surfaceCreated(getHolder());
				}
			}
		} else {
			if (this.mThread != null && this.mThread.isRunning()) {
				surfaceDestroyed(getHolder());
			}
		}
	}
}
