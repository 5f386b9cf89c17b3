/*
 * Holds the full name of the app's C2D_MESSAGE permission as a string constant.
 */
package com.teldebex.game.amaze.classic;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE ="com.teldebex.game.amaze.classic.permission.C2D_MESSAGE";
	}
}
