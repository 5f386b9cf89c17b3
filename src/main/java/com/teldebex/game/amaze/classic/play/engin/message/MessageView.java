/*
 * Draws a panel that slides up over the play area to show a pause or stage-clear message, then
 * handles taps on its buttons. show picks the title, resets positions and sets a target height.
 * Each draw call eases the panel toward that target, draws the top strip and title, and then draws
 * overlapping background strips down to the screen bottom. The options, stars and buttons are
 * drawn on fixed strip rows. hide sets the target to the screen bottom, and draw switches the view
 * to invisible once the panel is back there. Button releases call exit, retry, resume or next on
 * the play field.
 */
package com.teldebex.game.amaze.classic.play.engin.message;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.SoundFXManager;
import com.teldebex.game.amaze.classic.main.comps.forest.ForestTextWrapper;
import com.teldebex.game.amaze.classic.play.engin.PlayEnginProcField;
import com.teldebex.game.amaze.classic.play.engin.message.options.SimpleOptions;
import com.teldebex.game.amaze.classic.play.engin.message.star.StarRate;

public class MessageView {
	public static final int MESSAGE_TYPE_INVISIBLE = 0;
	public static final int MESSAGE_TYPE_PAUSE = 1;
	public static final int MESSAGE_TYPE_STAGE_CLEAR = 2;
	//
	private float mGoY;
	private ForestTextWrapper mText;
	private ForestTextWrapper mTextPAUSE;
	private ForestTextWrapper mTextStageClear;
	//
	private int mType = MESSAGE_TYPE_INVISIBLE;
	private float mY;
	private float mX; 
	
	private MessageViewBG mBG;
	private StarRate mStars;
	private SimpleOptions mOptions;
	
	/**
	 * Strip row at which the buttons are drawn, worked out in show.
	 */
	private int mBtnIDX = 0;
	private MessageButton mBtnExit;
	private MessageButton mBtnNext;
	private MessageButton mBtnRetry;
	private MessageButton[] mBtns;
	/**
	 * Slide offset for the buttons. It starts at half a button height and shrinks to zero once the
	 * star animation ends. Taps are ignored until it reaches zero.
	 */
	private float mButtonsYDelta;
	private MessageButton mDownButton = null;
	
	private SoundFXManager mSound;
	private PlayEnginProcField mField;
	
	public MessageView(PlayEnginProcField field) {
		mField = field;
		mBG = new MessageViewBG();
		mSound = SoundFXManager.getInstance(field.getContext());
		// Each button is a square a quarter of the area width wide, leaving one quarter for the
		// gaps around three buttons.
		int wh = SizedActivity.AREA_WIDTH / 4;
		mBtnExit = new MessageButton(wh, wh, "m 932.186,1701.5 c 47.33333,0 94.6667,0 142,0 13.9501,0.8426 11.73,-20.7882 -1.6284,-18 -46.7905,0 -93.58107,0 -140.3716,0 -12.93059,-0.5758 -12.93059,18.5758 0,18 z m -46,-27 c -13.1099,-0.5982 -22.59851,15.3357 -15.82747,26.5798 5.96933,12.3793 25.68561,12.3793 31.65494,0 6.70465,-11.4157 -2.59115,-27.0334 -15.82747,-26.5798 z m 188,72 c -47.3333,0 -94.66667,0 -142,0 -13.95009,-0.8426 -11.73002,20.7882 1.6284,18 46.79053,0 93.5811,0 140.3716,0 12.9834,0.2034 13.1194,-18.1126 0,-18 z m -188,-9 c -13.1099,-0.5982 -22.59851,15.3357 -15.82747,26.5798 5.96933,12.3793 25.68561,12.3793 31.65494,0 6.70465,-11.4157 -2.59115,-27.0334 -15.82747,-26.5798 z m 0,63 c -13.1099,-0.5982 -22.59851,15.3357 -15.82747,26.5798 5.96933,12.3793 25.68561,12.3793 31.65494,0 6.70465,-11.4157 -2.59115,-27.0334 -15.82747,-26.5798 z m 188,9 c -47.3333,0 -94.66667,0 -142,0 -13.95009,-0.8426 -11.73002,20.7882 1.6284,18 46.79053,0 93.5811,0 140.3716,0 12.9834,0.2034 13.1194,-18.1126 0,-18 z");
		mBtnNext = new MessageButton(wh, wh, "m 1566.925,1748.507 c -48.975,-27.3343 -97.95,-54.6687 -146.925,-82.003 -7.0906,-4.1421 -8.5698,4.8367 -7.839,9.8871 0,54.198 0,108.3959 0,162.5939 -0.1548,8.2293 8.3614,4.9278 12.3115,1.7777 47.5142,-27.7832 95.0283,-55.5665 142.5425,-83.3497 4.1268,-1.7501 4.0713,-7.2396 -0.09,-8.906 z");
		mBtnRetry = new MessageButton(wh, wh, "m 1353.186,1746.5 c -5.6667,0 -11.3333,0 -17,0 0.5444,-37.2601 -24.7893,-72.9923 -60.0916,-84.9112 -33.9306,-12.365 -74.6956,-1.7389 -97.9618,26.0127 -24.9009,27.8561 -29.02,71.5902 -10.0227,103.6968 17.027,30.2684 53.2092,49.4966 87.8549,44.2244 20.3039,-4.3118 38.3261,-15.7204 54.4402,-28.3967 6.9005,-5.551 1.0057,-13.2121 -4.5094,-16.8263 -8.7718,-8.5592 -18.2611,1.3471 -25.5389,6.5377 -13.9159,9.7214 -31.5083,15.7839 -48.3985,11.0494 -29.0148,-6.1554 -50.8203,-35.0199 -48.6902,-64.6288 0.9283,-29.5916 25.4698,-56.0555 54.8941,-59.2518 28.8792,-4.2711 58.8446,14.5027 67.7138,42.2878 0.5573,5.4641 7.7305,19.7569 0.045,20.206 -5.7164,0.426 -11.8704,-1.0545 -17.2,1.2119 -2.3809,4.7685 4.3224,7.8463 6.8274,11.2463 7.401,7.2205 14.4555,14.8243 22.0828,21.7942 6.5701,4.6078 12.9711,-1.0599 17.1956,-5.894 7.4694,-7.5989 15.2099,-14.9467 22.504,-22.7078 2.86,-3.368 -0.6878,-6.0824 -4.1446,-5.6506 z");
		mBtns = new MessageButton[] { mBtnExit, mBtnRetry, mBtnNext };
		mButtonsYDelta = mBtnExit.getHeight() / 2;
		//
		mStars = new StarRate(field.getContext(), wh * 3, wh);
		int optSize = wh*8/10;
		mOptions = new SimpleOptions(field, optSize, optSize);
	}
	
	public boolean isVisible() {
		return this.mType != MESSAGE_TYPE_INVISIBLE;
	}
	
	public void hide() {
		this.mGoY = SizedActivity.AREA_HEIGHT;
		this.mText.tGoY = this.mText.tHideY;
	}
	
	public void show(int messageType, int starCount) {
		this.mType = messageType;
		// The background bitmap is wider than the area, so a negative x centres it.
		this.mX = -(this.mBG.mBmpLine.getWidth()-SizedActivity.AREA_WIDTH)/2;
		this.mY = SizedActivity.AREA_HEIGHT;
		this.mGoY= SizedActivity.AREA_HEIGHT/2;
		// Splits the spare width into four equal gaps. With a width of 800, buttons are 200 wide,
		// the gap is 50, and the buttons sit at x 50, 300 and 550.
		float btnDX = (SizedActivity.AREA_WIDTH-mBtnExit.getWidth()*3)/4;
		float bmpLineHalfHeight = mBG.mBmpLine.getHeight()/2;
		float btnIDXSY = mGoY + (mBG.mBmpLine.getHeight() - mBG.mBmpTop.getHeight());
		// Uses the same strip count that draw computes, taken with the panel at its target. The
		// buttons go two rows above the last strip.
		mBtnIDX = (int) Math.ceil((SizedActivity.AREA_HEIGHT - btnIDXSY) / bmpLineHalfHeight) - 2;
		mBtnExit.setXPos(btnDX);
		mBtnRetry.setXPos((SizedActivity.AREA_WIDTH-mBtnNext.getWidth())/2);
		mBtnNext.setXPos(SizedActivity.AREA_WIDTH-mBtnNext.getWidth() - btnDX);
		
		switch (messageType) {
		case MESSAGE_TYPE_PAUSE:
			if (this.mTextPAUSE == null) {
				this.mTextPAUSE = new ForestTextWrapper(mField.getContext(), "PAUSE", this.mBG.mLeafSize, SizedActivity.AREA_WIDTH-this.mBG.mLeafSize);
			}
			this.mText = this.mTextPAUSE;
			break;
		case MESSAGE_TYPE_STAGE_CLEAR:
			if (this.mTextStageClear == null) {
				this.mTextStageClear = new ForestTextWrapper(mField.getContext(), "CLEAR", this.mBG.mLeafSize, SizedActivity.AREA_WIDTH-this.mBG.mLeafSize);
			}
			this.mText = this.mTextStageClear;
			mStars.setStarCount(starCount);
			break;
		}
		
		// The title starts at its hidden y and is set to move to its shown y, both relative to the
		// panel. For any type other than pause or clear, the previous title is kept.
		if (this.mText != null) {
			this.mText.tShowY = (mBG.mBmpTop.getHeight() / 2) + (this.mText.getHeight()/10.f);
			this.mText.tHideY = this.mText.tShowY + (this.mText.getHeight() * 2.f);
			this.mText.tGoY = this.mText.tShowY;
			this.mText.tY = this.mText.tHideY;
			this.mText.tX = (mBG.mBmpLine.getWidth() - this.mText.getWidth())/2.f;
		}
	}
	
	public void draw(Canvas c) {
		if (this.mType == MESSAGE_TYPE_INVISIBLE) return;
		
		float dy = this.mGoY - this.mY;
		// Each frame covers a third of the remaining distance: from 900 toward 450, mY becomes
		// 750, then 600, and so on.
		this.mY += dy / 3.f;
		
		// 숨김이 끝나면 다음 프레임부터 그리지 않는다.
		if (this.mGoY == SizedActivity.AREA_HEIGHT && dy < 5.f) {
			this.mType = MESSAGE_TYPE_INVISIBLE;
		}
		
		c.drawBitmap(mBG.mBmpTop, mX, mY, null);
		if (this.mText != null) {
			this.mText.draw(c, mX, mY, false);
		}
		
		//-----------------------------------------
		// 리니어를 반복해서 그린다.
		float bmpLineHalfHeight = mBG.mBmpLine.getHeight()/2;
		float sy = this.mY + (mBG.mBmpLine.getHeight() - mBG.mBmpTop.getHeight());
		// Strips advance by half their height, so they overlap. Enough are drawn to reach the
		// bottom of the area from the current panel position.
		int N = (int)Math.ceil((SizedActivity.AREA_HEIGHT - sy) / bmpLineHalfHeight);
		float y = sy;
		for (int row=0; row<N; row++) {
			// Options show only while paused, and mStars.draw runs on row 3 for every type, but
			// draws nothing until setStarCount (stage clear). Each is drawn before that row's
			// strip, so the strip paints over any overlap.
			if (row == 2 && this.mType == MESSAGE_TYPE_PAUSE) {
				mOptions.draw(c, y);
			}
			if (row == 3) {
				mStars.draw(c, y);
			}
			if (row == mBtnIDX) {
				drawButtons(c, y);
			}
			c.drawBitmap(mBG.mBmpLine, mX, y, null);
			y += bmpLineHalfHeight;
		}
	}
	
	private void drawButtons(Canvas c, float y) {
		// Lifts the buttons three quarters of their height above the row, then lowers them by the
		// remaining slide offset.
		float btnSY = y - (((mBtnExit.getHeight()*3/4)) - ( mButtonsYDelta));
		// The slide only starts after the star animation finishes. Each frame removes a third of
		// the offset, and the offset snaps to zero below 1 so findButton's exact zero test can
		// pass.
		if (mButtonsYDelta > 0 && mStars.animComplete()) {
			mButtonsYDelta -= mButtonsYDelta / 3;
			if (mButtonsYDelta < 1) {
				mButtonsYDelta = 0;
			}
		}
		for (int i=0; i<mBtns.length; i++) {
			MessageButton btn = mBtns[i];
			btn.setYPos(btnSY);
			// A pressed button is drawn a tenth of its height lower, and the canvas shift is
			// undone afterwards.
			if (btn == this.mDownButton) { // draw Button Down
				float ty = (float)(btn.getHeight()/10);
				c.translate(0, ty);
				btn.draw(c);
				c.translate(0, -ty);
			} else {
				btn.draw(c);
			}
		}
	}
	
	private MessageButton findButton(float x, float y) {
		// Returns null while the buttons are still sliding. Otherwise it returns the first hit in
		// the order exit, retry, next.
		if (mButtonsYDelta == 0) {
			for (int i=0; i<mBtns.length; i++) {
				if (mBtns[i].isIn(x, y)) {
					return mBtns[i];
				}
			}
		}
		return null;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		// While paused, the options get the event first. If they handle it, the buttons see
		// nothing.
		if (this.mType == MESSAGE_TYPE_PAUSE) {
			if (mOptions.onTouch(v, event)) {
				return true;
			}
		}
		
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float evx = event.getX();
		float evy = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownButton = findButton(evx, evy);
			if (mDownButton != null) {
				mSound.click();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Tracking on move means sliding off a button releases its pressed state.
			mDownButton = findButton(evx, evy);
			break;
		case MotionEvent.ACTION_UP:
			if (mDownButton != null) {
				// An action fires only when the finger lifts over the same button it pressed. The
				// next button resumes play when paused and goes to the next stage otherwise.
				if (mDownButton == findButton(evx, evy)) {
					if (mDownButton == mBtnExit) {
						mField._____EXIT();
					} else if (mDownButton == mBtnRetry) {
						mField._____RETRY();
					} else {
						if (mDownButton == mBtnNext) {
							if (mType == MessageView.MESSAGE_TYPE_PAUSE) {
								mField._____RESUME();
							} else {
								mField._____NEXT();
							}
						}
					}
					mDownButton = null;
				}
			}
			break;
		}
		
		// Every event is reported as handled, whether or not it hit a button.
		return true;
	}
}
