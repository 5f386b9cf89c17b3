/*
 * Contract for components the engine hides and shows together.
 */
package com.teldebex.game.amaze.classic.main;

public interface AMazeMainInterfaceShowHide {
	public void hide();
	public void show();
}
