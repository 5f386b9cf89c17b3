/*
 * Checks that stars written through CoreDB's star record are read back by stage, and that
 * StarsByStage reflects them and its last cleared stage. It also checks that StarsByStage picks up
 * later writes only after reset.
 */
package com.teldebex.game.amaze.classic.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarRecordTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void starsAreSavedAndReadBackByStage() {
		CoreDB db = new CoreDB(context);
		assertEquals(-1, db.mStarRecord.getStarByStage(1));

		db.mStarRecord.setStarAtStage(1, 2);
		db.mStarRecord.setStarAtStage(2, 3);
		// Writing stage 1 again replaces its count, so the read below expects 3, not the earlier
		// 2.
		db.mStarRecord.setStarAtStage(1, 3);

		assertEquals(3, db.mStarRecord.getStarByStage(1));
		StarsByStage stars = new StarsByStage(context);
		assertEquals(3, stars.getStarCount(1));
		assertEquals(3, stars.getStarCount(2));
		assertEquals(-1, stars.getStarCount(3));
		assertEquals(2, stars.getLastClearStage());
	}

	@Test
	public void resetPicksUpLaterSaves() {
		StarsByStage stars = new StarsByStage(context);
		assertEquals(0, stars.getLastClearStage());
		new CoreDB(context).mStarRecord.setStarAtStage(5, 1);
		// The StarsByStage built before this save does not see it until reset is called.
		assertEquals(-1, stars.getStarCount(5));
		stars.reset();
		assertEquals(1, stars.getStarCount(5));
		assertEquals(5, stars.getLastClearStage());
	}
}
