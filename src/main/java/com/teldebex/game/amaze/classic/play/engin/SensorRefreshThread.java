package com.teldebex.game.amaze.classic.play.engin;

/**
 * Hands the latest sensor values to the engine fps times a second while running.
 */
public class SensorRefreshThread extends Thread {
	private final PlayEngin		mEngin;
	private final long			mPeriod;
	private volatile boolean	mRunning	= false;

	public SensorRefreshThread(PlayEngin engin, int fps) {
		mEngin = engin;
		mPeriod = 1000 / fps;
	}

	public void setRunning(boolean running) {
		mRunning = running;
	}

	@Override
	public void run() {
		while (mRunning) {
			mEngin.applySensor();
			try {
				sleep(mPeriod);
			} catch (InterruptedException e) {
			}
		}
	}
}
