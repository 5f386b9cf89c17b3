/*
 * Wraps one stone-textured word and eases its vertical position toward tGoY each time it is drawn;
 * contain tests against the box placed by the latest draw call.
 */
package com.teldebex.game.amaze.classic.scene.play.message.text;

import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.PlayActivity;

public class ForestTextWrapper {

	private ForestText mText;
	public float tX;
	public float tY, tGoY;
	public float tHideY, tShowY;
	
	public ForestTextWrapper(PlayActivity main, String text, float height, float limitWidth){
		mText = new ForestText( main, text, height, limitWidth );
	}

	public void recycle(){
		mText.recycle();
	}
	/** 단어 높이 반환 */
	public float getHeight() {
		return mText.getHeight();
	}
	/** 단어 폭 반환 */
	public float getWidth(){
		return mText.getWidth();
	}
	public void draw(Canvas c, float x, float y, boolean isDown){
		// Closes a third of the remaining gap per frame: tY 0 and tGoY 30 give 10, then about
		// 16.7.
		tY += (tGoY - tY) / 3;
		mText.setXBottom( tX + x, tY + y );
		if( isDown ){
			// The pressed look drops the word by its height over PAD, so a 60-pixel word moves 6
			// pixels; only the canvas shifts, so hit tests keep the unshifted box.
			float downY = mText.getHeight()/ForestText.PAD;
			c.translate(0, downY);
			mText.draw(c);
			c.translate(0, -downY);
		}
		else
		mText.draw(c);
	}
	public boolean contain(float x, float y){
		return mText.contain(x, y);
	}

}
