package com.teldebex.game.amaze.classic.play.engin;

/**
 * Runs the engine's game logic while running, one process() call per frame.
 */
public class PlayEnginThread extends Thread {
	/**
	 * The steps count process() calls as frames (the loading step sparks 10 particles each), so
	 * they are paced at the 30 frames a second the engine's other threads use.
	 */
	private static final long	PERIOD		= 1000 / 30;

	private final PlayEngin		mEngin;
	private volatile boolean	mRunning	= false;

	public PlayEnginThread(PlayEngin engin) {
		mEngin = engin;
	}

	public void setRunning(boolean running) {
		mRunning = running;
	}

	@Override
	public void run() {
		while (mRunning) {
			mEngin.process();
			try {
				sleep(PERIOD);
			} catch (InterruptedException e) {
			}
		}
	}
}
