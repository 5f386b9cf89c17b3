package com.teldebex.game.amaze.classic.mapinfo;

/**
 *
 * 각 테마가 가지고 있는 모든 프로퍼티의 기본 클래스
 * 
 * 스테이지별 프로퍼티을 리턴하고, 최대 스테이지 수를 알려준다.
 *
 */

public abstract class PropByTheme {
	
	/**
	 * 테마별 스테이지 및 프로퍼티를 가지고 있는 클래스
	 */
	public PropByTheme(){
	}
	
	/**
	 * 각 스테이지의 프로퍼티를 리턴한다
	 * @param stage - 스테이지
	 */
	public abstract StageProp getStageProp(int stage);
	
	/**
	 * 테마의 최대 스테이지 수를 리턴한다.
	 */
	public abstract int getMaxStage();
	
}
