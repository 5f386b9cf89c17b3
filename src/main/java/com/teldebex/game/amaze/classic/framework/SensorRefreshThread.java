package com.teldebex.game.amaze.classic.framework;

/**
 * Hands the latest sensor values to the SView fps times a second while running.
 */
public class SensorRefreshThread extends Thread {
	private final SView			mView;
	private final long			mPeriod;
	private volatile boolean	mRunning	= false;

	public SensorRefreshThread(SView view, int fps) {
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
			mView.applySensor();
			try {
				sleep(mPeriod);
			} catch (InterruptedException e) {
			}
		}
	}
}
