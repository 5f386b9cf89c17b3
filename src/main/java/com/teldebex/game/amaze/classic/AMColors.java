/*
 * Opaque ARGB color constants for stones, the gaps between them, three background and line pairs,
 * and the star; the 0xFF top byte of each gives full alpha.
 */
package com.teldebex.game.amaze.classic;

public class AMColors
{
	public static final int STONE_DEFAULT_COLOR = 0xFFC08F53;
	public static final int STONE_BETWEEN_DEFAULT_COLOR = 0xFF000000;
	
	public static final int COLOR_GREEN_BG = 0xFF6B6C30;
	public static final int COLOR_GREEN_LINE = 0xFF847738;
	
	public static final int COLOR_RED_BG = 0xFF8A5A31;
	public static final int COLOR_RED_LINE = 0xFF8E7D59;
	
	public static final int COLOR_BLUE_BG = 0xFF254541;
	public static final int COLOR_BLUE_LINE = 0xFF7A694C;
	
	public static final int COLOR_STAR = 0xFFCEAA52;
}
