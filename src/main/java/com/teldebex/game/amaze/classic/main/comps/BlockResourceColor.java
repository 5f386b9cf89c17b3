/*
 * Holds the fill colour, line colour, shadow radius and shadow offsets used to render one block.
 */
package com.teldebex.game.amaze.classic.main.comps;

//한개의 블록에 소요되는 색상 및 그림자정보  
public class BlockResourceColor {
	public int mColorBG, mColorLine;
	
	/**
	 * The renderers add size and offset to get the bitmap margins reserved for the shadow.
	 */
	public float mShadowSize, mShadowDX, mShadowDY;
	
	public BlockResourceColor(int aColorBG, int aColorLine, float aShadowSize, float aShadowDX, float aShadowDY) {
		mColorBG = aColorBG;
		mColorLine = aColorLine;
		mShadowSize = aShadowSize;
		mShadowDX = aShadowDX;
		mShadowDY = aShadowDY;
	}
	
}
