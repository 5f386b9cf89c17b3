/*
 * Holds a map column count and a level, both fixed at construction, with no setters.
 */
package com.teldebex.game.amaze.classic.libs.mapinfo;

/**
 * 스테이지의 맵 열 수와 레벨을 담는다.
 *
 */
public class StageProp 
{
	private int mCols; 
	private int mLevel;
	
	public StageProp(int nCols, int nLevel)
	{
		mCols = nCols;
		mLevel = nLevel;
	}
	
	public int getCols()
	{
		return mCols;
	}
	
	public int getLevel()
	{
		return mLevel;
	}
}
