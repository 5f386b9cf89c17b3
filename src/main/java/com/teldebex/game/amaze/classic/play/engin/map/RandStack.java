/*
 * Hands out the indices 0..N-1 in shuffled order. init fills and shuffles the array, and next
 * returns one index per call, then -1 once all have been used. shake reshuffles and restarts from
 * the first entry. count and next need init first, because the array starts null.
 */
package com.teldebex.game.amaze.classic.play.engin.map;

import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapTool;

public class RandStack {
	private int[] mStack = null;
	private int idx = 0;
	public void init(int N) {
		mStack = new int[N];
		for(int i=0;i<N;i++) {
			mStack[i] =i;
		}
		shake();
	}
	public int count() {
		return mStack.length;
	}
	public int next() {
		int gnr;
		if(idx<mStack.length) {
			gnr = mStack[idx++];
		}else{
			gnr = -1;
		}
		return gnr;
	}
	public void shake() {
		
		// Makes length/2 swaps, each pairing an index in 0..half with one in half..last (both
		// inclusive).
		int n = mStack.length/2;
		int lastIDX = mStack.length-1;
		int half = mStack.length/2;
		int idx1,idx2,tmp;
		for(int i=0;i<n;i++) {
			idx1 = MapTool.MAKE_RANDOM_INT(0,half);
			idx2 = MapTool.MAKE_RANDOM_INT(half,lastIDX);
			tmp=mStack[idx1];
			mStack[idx1] = mStack[idx2];
			mStack[idx2] = tmp;
		}
		
		idx=0;
	}
}
