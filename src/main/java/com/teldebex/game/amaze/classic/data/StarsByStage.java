/*
 * Caches every stage's star count in memory, loaded through its own CoreDB at construction and on
 * each reset, along with the highest stage found.
 */
package com.teldebex.game.amaze.classic.data;

import android.content.Context;

import java.util.Hashtable;

public class StarsByStage {
	private Hashtable<Integer, Integer> mHash;
	private CoreDB mDB;
	private int mLastClearStage;

	public StarsByStage(Context context) {
		mHash = null;
		mLastClearStage = 0;

		mDB = new CoreDB(context);
		reset();
	}

	public void reset() {
		mHash = new Hashtable<>();
		mLastClearStage = mDB.mStarRecord.getStars(mHash);
	}

	public int getStarCount(int stage) {
		if( mHash.containsKey(stage) ) {
			return mHash.get(stage);
		} else {
			// -1 marks a stage with no stored record, matching StarRecord.getStarByStage.
			return -1;
		}
	}

	public int getLastClearStage() {
		return mLastClearStage;
	}
}
