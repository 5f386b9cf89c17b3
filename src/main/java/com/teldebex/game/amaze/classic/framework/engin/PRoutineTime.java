package com.teldebex.game.amaze.classic.framework.engin;

/**
 * 주어진 시간(초) 동안 유효한 루틴.
 * 
 *
 */
public abstract class PRoutineTime extends PRoutine
{
	protected long mEndTime;
	
	/**
	 * @param sec 이 루틴이 유효한 시간(초)
	 */
	public PRoutineTime(float sec)
	{
		// The deadline is fixed at construction, not at first run; e.g. 1.5 sec ends 1500 ms
		// later.
		mEndTime = System.currentTimeMillis() + (int)(sec * 1000);
	}
	
	@Override
	public boolean isActive() 
	{
		return System.currentTimeMillis() < mEndTime;
	}
}
