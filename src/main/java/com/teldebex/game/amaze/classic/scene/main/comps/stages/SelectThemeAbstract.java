/*
 * Base class for stage-select themes, providing the cell, lock, star and digit bitmaps that the
 * stage pane draws. Subclasses build the digit bitmaps, which are created lazily on the first
 * getDigitBitmap call and indexed by digit value 0 to 9. The stage count comes from the theme
 * properties.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.stages;

import android.graphics.Bitmap;

import com.teldebex.game.amaze.classic.libs.mapinfo.PropByTheme;

public abstract class SelectThemeAbstract {
	public static final float SHADOW_SIZE = 7.f;
	public static final float SHADOW_DX = 2.f;
	public static final float SHADOW_DY = 2.f;
	
	protected Bitmap[] mDigitBmps = null;
	PropByTheme mProp;
	
	public SelectThemeAbstract(PropByTheme prop, int boxSize, int digitSize) {
		mProp = prop;
	}
	
	abstract public void makeDigitBitmaps();
	abstract public Bitmap getStarBitmap();
	abstract public Bitmap getCellBGBitmap();
	abstract public Bitmap getCellBGLockBitmap();
	
	
	public void recycle() {
		for(int i=0; i<mDigitBmps.length; i++)
			mDigitBmps[i].recycle();
	}
	
	/**
	 * Splits the number into its digit bitmaps, from the least significant digit backward; e.g.
	 * 205 yields entries for 2, 0 and 5 in that order.
	 */
	public Bitmap[] getDigitBitmap(int number) {
		if(mDigitBmps==null)
			makeDigitBitmaps();
		
		String text = "" + number;
		int len = text.length();
		
		Bitmap[] ret = new Bitmap[len];
		for(int i=len-1; number > 0;i--) {
			ret[i] = mDigitBmps[number%10];
			number = number/10;
		}
		
		return ret;
	}

	public int totalStageCount() {
		return mProp.getMaxStage();
	}
}
