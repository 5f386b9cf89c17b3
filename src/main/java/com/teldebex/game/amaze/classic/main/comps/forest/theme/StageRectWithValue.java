/*
 * StageRectWithValue is a RectF that also carries an integer value, which starts at 0, with a
 * getter and a setter.
 */
package com.teldebex.game.amaze.classic.main.comps.forest.theme;

import android.graphics.RectF;

public class StageRectWithValue extends RectF
{
	private int value = 0;

	public StageRectWithValue(float left, float top, float right, float bottom)
	{
		super(left, top, right, bottom);
	}

	public void setValue(int val)
	{
		value = val;
	}

	public int getValue()
	{
		return value;
	}
}
