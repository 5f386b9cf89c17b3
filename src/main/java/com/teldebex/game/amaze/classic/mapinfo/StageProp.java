package com.teldebex.game.amaze.classic.mapinfo;

/**
 * 
 * PropByTheme class 를 위한 Property 컨테이너 클래스
 *
 */

public class StageProp {
	/**
	 * column 갯수
	 */
	private int mCols;
	
	/**
	 * 레벨
	 */
	private int mLevel;
	
	/**
	 * 
	 * @param cols - 갯수
	 * @param level - 레벨
	 */
	public StageProp(int cols, int level){
		// The values are stored as given, with no range check.
		mCols = cols;
		mLevel = level;
	}
	
	/**
	 * col 을 리턴한다.
	 */
	public int getCols(){
		return mCols;
	}
	
	/**
	 * 레벨을 리턴한다.
	 */
	public int getLevel(){
		return mLevel;
	}
}
