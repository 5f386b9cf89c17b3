/*
 * Wraps a ForestText with vertical animation: each draw eases tY a third of the way toward tGoY,
 * and callers move the text by setting tGoY. The bottom sits at tY plus the caller's y and the
 * left edge at tX plus the caller's x. The pressed state is drawn a tenth of the height lower.
 */
package com.teldebex.game.amaze.classic.main.comps.forest;

import android.content.Context;
import android.graphics.Canvas;

public class ForestTextWrapper {
	public float tShowY;             //표시될 경우
	public float tHideY;             //시작되는 경우
	public float tY;                   //움직이는 현재 위치
	public float tGoY;              //tText가 이동되야하는 위치
	public float tX;                 //tText가 표시될 x 상대위치
	private ForestText mText;
	public ForestTextWrapper(Context context, String string, float size, float limitWidth) {
		super();
		mText = new ForestText(context, string, size, limitWidth);
	}
	public float getHeight() {
		return mText.getHeight();
	}
	public float getWidth() {
		return mText.getWidth();
	}
	public void draw(Canvas c, float x, float y, boolean isDown) {
		tY += (tGoY - tY)/3f;
		mText.setXBottom(tX+x, tY+y);
		if (isDown) {
			float downY = mText.getHeight()/10f;
			c.translate(0, downY);
			mText.draw(c);		
			c.translate(0, -downY);
		} else {
			mText.draw(c);
		}
		
	}
	public boolean contain(float evx, float evy) {
		return mText.contain(evx, evy);
	}
	
}
