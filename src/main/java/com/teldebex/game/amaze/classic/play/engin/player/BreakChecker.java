/*
 * Moves the ball toward a requested top-left position without letting it pass into any map cell
 * whose color is Color.LTGRAY. The path is split into steps no longer than half the ball's width,
 * and at each sample the map is notified of the ball's center and the cell under the leading edge
 * on each moving axis is tested. A hit clamps the player against that cell through its break
 * methods, and the check runs again from the clamped spot.
 */
package com.teldebex.game.amaze.classic.play.engin.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SoundFXManager;
import com.teldebex.game.amaze.classic.play.engin.map.DMap;

public class BreakChecker {
	private Player mPlayer;
	private DMap mMap;

	private RectF compR;
	private RectF current;
	private RectF tmpRect;
	private SoundFXManager mSound;

	public BreakChecker(Context context, Player player, DMap map) {
		compR = new RectF();
		tmpRect = new RectF();
		
		mPlayer = player;
		mMap = map;
		
		mSound = SoundFXManager.getInstance(context);
	}
	
	/**
	 * Compares squared distance with r squared, so no square root is needed.
	 */
	private boolean isInnerDistance(float xS, float yS, float xE, float yE, float r) {
		return (xE - xS) * (xE - xS) + (yE - yS) * (yE - yS) < r * r;
	}
	
	/**
	 * Sweeps the ball from its current spot toward (goL, goT), stops at the first Color.LTGRAY cell,
	 * then re-runs from the clamped spot so the other axis still moves.
	 */
	public void check(float goL, float goT) {
		// This is the player's own rect, not a copy, so the break calls below move it in place.
		current = mPlayer.mCurrent;
		float checkR = current.width() / 2;
		float dx = goL - current.left;
		float dy = goT - current.top;
		
		compR.set(current);
		
		// Returning here also keeps steps from being zero, which would divide by zero in dx/steps.
		if (dx == 0 && dy == 0) {
			return;
		}

		float maxDelta = dx * dx > dy * dy ? Math.abs(dx) : Math.abs(dy);
		// Example: a width of 20 and dx of 30 give ceil(30 / 10) = 3 steps, so samples fall at 0,
		// 10, 20 and 30.
		int steps = (int) Math.ceil(Math.abs(maxDelta) / (current.width() / 2));
		
		float reCheckL = goL;
		float reCheckT = goT;
		
		// The bound is inclusive so the last sample lands exactly on the target.
		for (int i=0;i<=steps;i++) {
			compR.offsetTo(current.left+(dx/steps)*i, current.top+(dy/steps)*i);

			mMap.tracePlayer(compR.centerX(), compR.centerY());
			// offset 된 compR 위치로 판단한다.
			if (dx < 0) {
				if (mMap.computeCellRect(tmpRect, compR.left, compR.centerY()) == Color.LTGRAY) {
					mPlayer.breakLeft(tmpRect.right, compR.top);
					reCheckL = tmpRect.right;
					// A horizontal hit skips the vertical test for this sample; the re-run below
					// still moves the other axis.
					break;
				}
			} 
			else if (dx > 0) {
				if (mMap.computeCellRect(tmpRect, compR.right, compR.centerY()) == Color.LTGRAY) {
					mPlayer.breakRight(tmpRect.left, compR.top);
					// Subtracting the width puts the ball's right edge on the cell's left edge.
					reCheckL = tmpRect.left - current.width();
					break;
				}
			}
			
			if (dy < 0) {
				if (mMap.computeCellRect(tmpRect, compR.centerX(), compR.top) == Color.LTGRAY) {
					mPlayer.breakTop(compR.left, tmpRect.bottom);
					reCheckT = tmpRect.bottom;
					break;
				}
			} 
			else if (dy > 0) {
				if (mMap.computeCellRect(tmpRect, compR.centerX(), compR.bottom) == Color.LTGRAY) {
					mPlayer.breakBottom(compR.left, tmpRect.top);
					reCheckT = tmpRect.top - current.height();
					break;
				}
			}
		}
		// Recursion ends only when a sweep hits nothing, so each re-run starts from a position
		// already clamped.
		if (goL == reCheckL && goT == reCheckT) {
			mPlayer.offsetTo(goL, goT);
		} 
		else {
			check(reCheckL, reCheckT);
		}
		
		return;
	}
}
