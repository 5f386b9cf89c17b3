/*
 * Holds a permutation of 0 to count−1 that is partly shuffled, then deals it out in order,
 * returning -1 once it is used up. init must be called before any other method.
 */
package com.teldebex.game.amaze.classic.scene.play.map;

import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapTool;

public class RandStack {
	private int[] mStack= null;
	private int idx = 0;
	
	public void init(int count){
		mStack = new int[count];
		for(int i = 0; i < count; i++) mStack[i] = i;
		shake();
	}
	
	public int count(){
		return mStack.length;
	}
	
	public int next(){
		
		if(idx < mStack.length){
			idx++;
			return mStack[idx - 1];
		}else{
			return -1;
		}
	}
	
	public void shake(){
		// For length 6, half is 3, so 3 swaps each pair an index in 0–3 with one in 3–5. The reset
		// of idx restarts dealing.
		int n = mStack.length / 2;
		int idx1, idx2;
		int lastIDX = mStack.length - 1;
		int half = mStack.length / 2;
		
		for(int i = 0; i < n; i++){
			idx1 = MapTool.MAKE_RANDOM_INT(0, half);
			idx2 = MapTool.MAKE_RANDOM_INT(half, lastIDX);
			int tmp = mStack[idx1];
			mStack[idx1] = mStack[idx2];
			mStack[idx2] = tmp;
		}
		idx = 0;
	}
}
