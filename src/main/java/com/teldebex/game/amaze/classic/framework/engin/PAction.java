package com.teldebex.game.amaze.classic.framework.engin;

/**
 * Engin에서 실행될 Action.
 *
 */
public abstract class PAction
{
	/**
	 * The engine removes a queued action before running it, so it runs once.
	 */
	public abstract void doAction(); // 액션
}
