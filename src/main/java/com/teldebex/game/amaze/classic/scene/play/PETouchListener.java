/*
 * Turns finger drags into relative steering for a Player. Each move event passes the offset since
 * the previous event, and the pressed flag tells the scene whether touch steering is in progress.
 */
package com.teldebex.game.amaze.classic.scene.play;

import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.scene.play.player.Player;

public class PETouchListener {

	private Player 	mPlayer;

	private boolean mIsDown = false;

	private float mDownX;
	private float mDownY;

	public PETouchListener(final Player player){
		mPlayer = player;
	}

	public boolean onTouch(final View v, final MotionEvent event) {

		// Masking drops the pointer index bits, so only the action code is compared.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		float evx = event.getX();
		float evy = event.getY();

		switch(action){
		case MotionEvent.ACTION_DOWN:
			mIsDown = true;
			mDownX = evx;
			mDownY = evy;
			mPlayer.eraseSensorCache();
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = evx - mDownX;
			float dy = evy - mDownY;

			mPlayer.applySensor(dx, dy);
			// Re-anchoring makes each delta incremental: a down at (100,100) and a move to
			// (110,95) give (10,-5), and a further move to (112,95) gives (2,0).
			mDownX = evx; mDownY = evy;
			mIsDown = true;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsDown = false;
			break;
		}

		return true;
	}

	public boolean isActivate(){
		return mIsDown;
	}

}
