/*
 * Holds the fill and line colors and the shadow blur and offsets for one block bitmap; the caches
 * compare instances by identity.
 */
package com.teldebex.game.amaze.classic.scene.main.comps;

public class BlockResourceColor {

	public BlockResourceColor( 
			int bg, 
			int line,
			float shadowSize,
			float shadowDX,
			float shadowDY
			)
	{
		mColorBG	= bg;
		mColorLine	= line;
		mShadowSize	= shadowSize;
		mShadowDX		= shadowDX;
		mShadowDY		= shadowDY;
	}
	
	public int mColorBG;
	public int mColorLine;
	
	public float mShadowSize;
	public float mShadowDX;
	public float mShadowDY;
}
