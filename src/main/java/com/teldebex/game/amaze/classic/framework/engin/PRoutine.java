package com.teldebex.game.amaze.classic.framework.engin;

/**
 * 씬이 1Frame 단위를 랜더링할 때마다 실행되는 루틴.
 * 
 *
 */
public abstract class PRoutine 
{
	/**
	 * 이 루틴이 계속 실행되어야 하면 true, 끝나서 end()가 호출되어야 하면 false를 돌려준다. 
	 * @return
	 */
	public abstract boolean isActive();
	
	/**
	 * Called once per frame while isActive() is true; end() follows on the first frame it is
	 * false.
	 */
	public abstract void run();
	
	public abstract void end();
}
