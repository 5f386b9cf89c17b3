/*
 * Animates the bottom decoration: five staggered block strips rise from below the area into
 * overlapping rows, and then the logo rises behind the front rows. draw must run every frame. It
 * eases a vertical canvas offset toward the value set by show or hide, draws the strips back to
 * front, and switches to the logo phase once the last strip arrives.
 */
package com.teldebex.game.amaze.classic.main.comps.bottom;

import android.app.Activity;
import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.AMazeMainInterfaceShowHide;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;

import java.util.ArrayList;

public class CompBottom implements AMazeMainInterfaceShowHide {

	private static final int LINES = 5;
	private ArrayList<AMazeBlockLine> mBlocks;
	
	private Logo mLogo;
	private float mLogoBottom = 0;
	private float mLogoGoBottom = 0;
	
	private boolean animComplete = false;
	
	/**
	 * The logo is drawn just before this strip index, so strips 2, 1 and 0 paint over its lower
	 * part.
	 */
	private int mLogoFrontBlockIDX = 2;
	
	private float mCanvasTranslateGoY = 0;
	private float mCanvasTranslateY = 0;
	
	
	private float mBlocksTop;
	
	
	private int mBlockSize;
	
	public float getTop() {
		return mBlocksTop;
	}

	public float getHidedTop() {
		// Top of the strips once hide has pushed the canvas down by the full hide distance.
		return mBlocksTop + computeHideHeight();
	}
	
	public boolean isAnimComplete() {
		return animComplete;
	}
	
	public void draw(Canvas c) {
		// Eases the offset by a third per frame and undoes the translation at the end, so later
		// drawing on the canvas is unaffected.
		mCanvasTranslateY += (mCanvasTranslateGoY - mCanvasTranslateY) / 3;
		c.translate(0, mCanvasTranslateY);
		if (animComplete == false) {
			// Draws the highest index first: later strips sit higher, so lower strips paint over
			// them.
			final int S = mBlocks.size() - 1;
			for (int i=S; i>=0; i--) {
				mBlocks.get(i).draw(c);
			}
			// Only the last strip is checked. It starts lowest and ends highest, so with the same
			// easing it has the largest gap and arrives last.
			animComplete = mBlocks.get(S).isDrawComplete();
			AMazeBlockLine aLine = mBlocks.get(mLogoFrontBlockIDX);
			// While strips move, the logo stays one logo height below the area. Its target follows
			// strip 2's current y plus padding, so the target is final once the animation
			// completes.
			mLogoBottom = SizedActivity.AREA_HEIGHT + mLogo.getHeight();
			mLogoGoBottom = (aLine.getY() + aLine.getVPadding()) + mLogo.getHeight()/10; 
		} else {
			final int S = mBlocks.size() - 1;
			for (int i=S; i>=0; i--) {
				if (i == mLogoFrontBlockIDX) {
					mLogoBottom+= (mLogoGoBottom - mLogoBottom)/3;
					mLogo.setGoBottom(mLogoBottom);
					mLogo.drawAMAZE(c);
				}
				mBlocks.get(i).draw(c);
			}
		}
		c.translate(0, -mCanvasTranslateY);
	}
	

	public CompBottom(Activity aActivity) {
		mLogo = new Logo(aActivity, SizedActivity.AREA_WIDTH * 3 / 4);
		mBlocks = new ArrayList<AMazeBlockLine>();
		int N = 3 * 2;
		// Six blocks per area width.
		mBlockSize = SizedActivity.AREA_WIDTH / N;
		BlockResourceColor aColor = new BlockResourceColor(0xFF254541, 0xFF7A694C, AMazeBlockLine.SHADOW_SIZE, AMazeBlockLine.SHADOW_DX, AMazeBlockLine.SHADOW_DY);
		AMazeBlockLine aLine;
		int line, x, y;
		for (line=0; line<LINES; line++) {
			// Odd lines shift half a block left for the stagger. Targets climb by blockSize/2 - 7
			// per line, so rows overlap. Start positions are below the area and lower for each
			// later line.
			x = -(mBlockSize/2) * (line % 2);
			y = SizedActivity.AREA_HEIGHT - (mBlockSize/2 - 7) * (line+1);//조금 띄운다.
			if (line % 2 == 0) {
			}
			aLine = new AMazeBlockLine(aColor, mBlockSize);
			aLine.initPos(x, SizedActivity.AREA_HEIGHT + mBlockSize + mBlockSize/2 * line, y);
			mBlocks.add(aLine);
			// Ends as the last line's target, the highest row.
			mBlocksTop = y; 
		}
	}

	private float computeHideHeight() {
		// Distance that pushes the strips down until only half a block of the top row stays above
		// the bottom edge of the area.
		return SizedActivity.AREA_HEIGHT - getTop() - mBlockSize/2 ;
	}
	
	@Override
	public void hide() {
		mCanvasTranslateGoY = computeHideHeight();
	}

	@Override
	public void show() {
		mCanvasTranslateGoY = 0;
	}
	
}
