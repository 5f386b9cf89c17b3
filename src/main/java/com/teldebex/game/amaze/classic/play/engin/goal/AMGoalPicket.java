/*
 * Declares an empty public class with no fields or methods.
 */
package com.teldebex.game.amaze.classic.play.engin.goal;

public class AMGoalPicket {
}
