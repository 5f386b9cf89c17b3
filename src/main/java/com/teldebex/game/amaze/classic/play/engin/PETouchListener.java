/*
 * Turns finger drags into small position changes and passes them to the player through the same
 * applySensor call that tilt input uses. Each press clears the player's sensor cache. isActivate
 * reports whether a finger is down, so the sensor can be held off while touch is in use.
 */
package com.teldebex.game.amaze.classic.play.engin;

import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.play.engin.player.Player;

/**
 * Player를 터치로 제어하기 위한 클래스
 *
 */
public class PETouchListener {
	private float mDownX;
	private float mDownY;
	
	private boolean mIsDown = false;
	
	private Player mPlayer;
	
	public PETouchListener(Player player){
		this.mPlayer = player;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction()&MotionEvent.ACTION_MASK;
		float evx = event.getX();
		float evy = event.getY();
		
		switch(action){
		case MotionEvent.ACTION_DOWN:
			mIsDown = true;
			mDownX = evx;
			mDownY = evy;
			
			this.mPlayer.eraseSensorCache();
			break;
		case MotionEvent.ACTION_MOVE:
			// The change is measured from the previous event, not from the first touch, because
			// the anchor moves each time. A move from (100,200) to (103,195) sends (3,-5).
			float diffX = evx - mDownX;
			float diffY = evy - mDownY;
			
			this.mPlayer.applySensor(diffX, diffY);
			
			mDownX = evx;
			mDownY = evy;
			mIsDown = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsDown = false;
			break;
		}
		
		return true;
	}

	public boolean isActivate() {
		return this.mIsDown ;
	}

}
