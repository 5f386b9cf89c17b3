package com.teldebex.game.amaze.classic.libs.mapinfo;

/**
 * 스테이지 진행에 따른 변경사항을 저장하고 있는 클래스의 부모 클래스
 *
 */
abstract public class PropByTheme 
{
	/**
	 * Stage numbers start at 1; getMaxStage() is the last valid number.
	 */
	abstract public StageProp getStageProp(int nStage);
	abstract public int getMaxStage();
}
