/*
 * Checks that both BBPath classes, built at a corner from the same SVG path, shift the shape so
 * its bounds start at that corner.
 */
package com.teldebex.game.amaze.classic.framework;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BBPathTest {
	/** A 50 by 60 triangle whose bounds start at (100, 200). */
	private static final String SVG = "M 100,200 L 150,200 L 150,260 z";

	@Test
	public void aPathMadeAtACornerReportsItsBoundsThereBeforeAnyScaleOrMove() throws Exception {
		for (Object path : new Object[] { new BBPath(10, 20, SVG),
				new com.teldebex.game.amaze.classic.libs.font.BBPath(10, 20, SVG) }) {
			assertEquals(10f, bound(path, "left"), 0.01f);
			assertEquals(20f, bound(path, "top"), 0.01f);
			// Right is 10 plus the triangle's width of 50, so 60; bottom is 20 plus its height of
			// 60, so 80.
			assertEquals(60f, bound(path, "right"), 0.01f);
			assertEquals(80f, bound(path, "bottom"), 0.01f);
		}
	}

	/**
	 * Calls a declared no-argument method by name through reflection, because the accessor may not
	 * be public, and unboxes its Float result.
	 */
	private static float bound(Object path, String name) throws Exception {
		Method m = path.getClass().getDeclaredMethod(name);
		m.setAccessible(true);
		return (Float) m.invoke(path);
	}
}
