/*
 * Declares an empty class with no members or behaviour.
 */
package com.teldebex.game.amaze.classic.scene.play.goal;

public class AMGoalPicket {
}
