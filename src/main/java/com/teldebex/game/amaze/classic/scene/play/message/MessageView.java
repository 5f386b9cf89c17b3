/*
 * Slides a message panel up from the bottom of the pane for pause or stage-clear, drawing a title,
 * star rating, pause options and three buttons, and turns touches into scene actions. show picks
 * the text and sets targets, hide moves the targets off-screen, and draw, called each frame, eases
 * the panel toward its target and goes invisible once it is hidden. Buttons become tappable only
 * after their own slide-in ends, which waits for the star animation, and onTouch routes events to
 * the options first when paused.
 */
package com.teldebex.game.amaze.classic.scene.play.message;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;
import com.teldebex.game.amaze.classic.scene.play.message.options.SimpleOptions;
import com.teldebex.game.amaze.classic.scene.play.message.star.StarRate;
import com.teldebex.game.amaze.classic.scene.play.message.text.ForestTextWrapper;

public class MessageView {
	
	public static final int MESSAGE_TYPE_INVISIBLE  = 0;
	public static final int MESSAGE_TYPE_PAUSE		= 1;
	public static final int MESSAGE_TYPE_STAGE_CLEAR = 2;
	
	public MessageView(ScenePlay scene) {
		mType = MESSAGE_TYPE_INVISIBLE;
		mTextStageClear = null;
		mTextPAUSE = null;
		mBtnIDX = 0;
		mDownButton = null;
		

		mScene = scene;
		mBG = new MessageViewBG();
		mSound = SoundFXManager.getInstance(mScene.getContext());
		
		///버튼용 그림 그리기
		int btnSize = ZSFW.PANE_WIDTH / 4;
		mBtnExit = new MessageButton(btnSize, btnSize,
			"m 932.186,1701.5 " + 
			"c 47.33333,0 94.6667,0 142,0 " + 
			"13.9501,0.8426 11.73,-20.7882 -1.6284,-18 " + 
			"-46.7905,0 -93.58107,0 -140.3716,0 " + 
			"-12.93059,-0.5758 -12.93059,18.5758 0,18 " +
			"z " + 
			"m -46,-27 " + 
			"c -13.1099,-0.5982 -22.59851,15.3357 -15.82747,26.5798 " + 
			"5.96933,12.3793 25.68561,12.3793 31.65494,0 " + 
			"6.70465,-11.4157 -2.59115,-27.0334 -15.82747,-26.5798 " + 
			"z " + 
			"m 188,72 " + 
			"c -47.3333,0 -94.66667,0 -142,0 " + 
			"-13.95009,-0.8426 -11.73002,20.7882 1.6284,18 " + 
			"46.79053,0 93.5811,0 140.3716,0 " + 
			"12.9834,0.2034 13.1194,-18.1126 0,-18 " +
			"z " + 
			"m -188,-9 " + 
			"c -13.1099,-0.5982 -22.59851,15.3357 -15.82747,26.5798 " +
			"5.96933,12.3793 25.68561,12.3793 31.65494,0 " + 
			"6.70465,-11.4157 -2.59115,-27.0334 -15.82747,-26.5798 " + 
			"z " +
			"m 0,63 " + 
			"c -13.1099,-0.5982 -22.59851,15.3357 -15.82747,26.5798 " +
			"5.96933,12.3793 25.68561,12.3793 31.65494,0 " + 
			"6.70465,-11.4157 -2.59115,-27.0334 -15.82747,-26.5798 " + 
			"z " +
			"m 188,9 "+
			"c -47.3333,0 -94.66667,0 -142,0 "+
			"-13.95009,-0.8426 -11.73002,20.7882 1.6284,18 "+
			"46.79053,0 93.5811,0 140.3716,0 "+
			"12.9834,0.2034 13.1194,-18.1126 0,-18 "+
			"z");
		
		mBtnNext = new MessageButton(btnSize, btnSize, 
			"m 1566.925,1748.507 " + 
			"c -48.975,-27.3343 -97.95,-54.6687 -146.925,-82.003 " + 
			"-7.0906,-4.1421 -8.5698,4.8367 -7.839,9.8871 " + 
			"0,54.198 0,108.3959 0,162.5939 " + 
			"-0.1548,8.2293 8.3614,4.9278 12.3115,1.7777 " + 
			"47.5142,-27.7832 95.0283,-55.5665 142.5425,-83.3497 " + 
			"4.1268,-1.7501 4.0713,-7.2396 -0.09,-8.906 " +
			"z");
		
		mBtnRetry = new MessageButton(btnSize, btnSize,
			"m 1353.186,1746.5 " + 
			"c -5.6667,0 -11.3333,0 -17,0 " + 
			"0.5444,-37.2601 -24.7893,-72.9923 -60.0916,-84.9112 " + 
			"-33.9306,-12.365 -74.6956,-1.7389 -97.9618,26.0127 " + 
			"-24.9009,27.8561 -29.02,71.5902 -10.0227,103.6968 " + 
			"17.027,30.2684 53.2092,49.4966 87.8549,44.2244 " + 
			"20.3039,-4.3118 38.3261,-15.7204 54.4402,-28.3967 " + 
			"6.9005,-5.551 1.0057,-13.2121 -4.5094,-16.8263 " + 
			"-8.7718,-8.5592 -18.2611,1.3471 -25.5389,6.5377 " + 
			"-13.9159,9.7214 -31.5083,15.7839 -48.3985,11.0494 " + 
			"-29.0148,-6.1554 -50.8203,-35.0199 -48.6902,-64.6288 " + 
			"0.9283,-29.5916 25.4698,-56.0555 54.8941,-59.2518 " + 
			"28.8792,-4.2711 58.8446,14.5027 67.7138,42.2878 " + 
			"0.5573,5.4641 7.7305,19.7569 0.045,20.206 " + 
			"-5.7164,0.426 -11.8704,-1.0545 -17.2,1.2119 " + 
			"-2.3809,4.7685 4.3224,7.8463 6.8274,11.2463 " + 
			"7.401,7.2205 14.4555,14.8243 22.0828,21.7942 " + 
			"6.5701,4.6078 12.9711,-1.0599 17.1956,-5.894 " + 
			"7.4694,-7.5989 15.2099,-14.9467 22.504,-22.7078 " + 
			"2.86,-3.368 -0.6878,-6.0824 -4.1446,-5.6506 " +
			"z");
		
		mBtns = new MessageButton[] {
				mBtnExit, mBtnRetry, mBtnNext
		};
		// Buttons start half their height below their rest position; drawButtons eases this offset
		// down to zero.
		mButtonsYDelta = mBtnExit.getHeight()/2;
		
		mStars = new StarRate(mScene, btnSize*3, btnSize);
		
		// The options area is 80% of the button size on each side.
		mOptions = new SimpleOptions(mScene, btnSize*8/10, btnSize*8/10);
	}
	
	public void recycle() {
		mBtnExit.recycle();
		mBtnNext.recycle();
		mBtnRetry.recycle();
		mBG.recycle();
		mStars.recycle();
		mOptions.recycle();
		if(mTextPAUSE != null) mTextPAUSE.recycle();
		if(mTextStageClear != null) mTextStageClear.recycle();
	}
	
	public boolean isVisible() {
		return mType != MESSAGE_TYPE_INVISIBLE;
	}
	
	public void hide() {
		mGoY = ZSFW.PANE_HEIGHT;
		mText.tGoY = mText.tHideY;
	}
	
	public void show(int messageType, int starCount) {
		mType = messageType;
		// The line bitmap is wider than the pane, so a negative mX centres it.
		mX = -(mBG.mBmpLine.getWidth() - ZSFW.PANE_WIDTH) / 2; 
		mY = ZSFW.PANE_HEIGHT;
		mGoY = ZSFW.PANE_HEIGHT/2;
		
		// Four equal gaps surround three buttons: with a pane 800 wide, buttons are 200 and the
		// gap is 50, so Exit sits at 50, Retry at 300 and Next at 550.
		float gap = (ZSFW.PANE_WIDTH - mBtnExit.getWidth() * 3) / 4;
		float hh = mBG.mBmpLine.getHeight() / 2;
		// Repeats the row layout of draw at the resting position mGoY; the row count there minus 2
		// gives the second-to-last row, where the buttons go. This index stays fixed while the
		// panel moves.
		float btnIDXSY = mGoY + (mBG.mBmpLine.getHeight() - mBG.mBmpTop.getHeight());
		mBtnIDX = (int)Math.ceil((ZSFW.PANE_HEIGHT - btnIDXSY) / hh) - 2;
		
		mBtnExit.setXPos(gap);
		mBtnRetry.setXPos((ZSFW.PANE_WIDTH - mBtnNext.getWidth()) / 2);
		mBtnNext.setXPos(ZSFW.PANE_WIDTH - mBtnNext.getWidth() - gap);		
		
		// Each title text is built on first use and then reused; for any other type mText keeps
		// its previous value.
		switch(messageType) {
			case MESSAGE_TYPE_PAUSE  : {
				if(mTextPAUSE == null) {
					mTextPAUSE = new ForestTextWrapper(mScene.mMain,"PAUSE",
							mBG.mLeafSize, ZSFW.PANE_WIDTH - mBG.mLeafSize);
				}
				mText = mTextPAUSE;
				break;
			}
				
			case MESSAGE_TYPE_STAGE_CLEAR : {
				if(mTextStageClear == null) {
					mTextStageClear = 
						new ForestTextWrapper(mScene.mMain,"CLEAR", 
								mBG.mLeafSize, ZSFW.PANE_WIDTH - mBG.mLeafSize);
				}
				mText = mTextStageClear;
				mStars.setStarCount(starCount);
				break;
			}
		};
		
		if(mText != null) {
			// The title starts twice its height below its shown position and targets the shown
			// position.
			mText.tShowY = mBG.mBmpTop.getHeight()/2 +
					mText.getHeight()/10.0f;
			mText.tHideY = mText.tShowY + mText.getHeight()*2;
			mText.tGoY = mText.tShowY;
			mText.tY = mText.tHideY;
			mText.tX = (mBG.mBmpLine.getWidth() - mText.getWidth())/2.0f;
		}
	}
	
	
	public void draw(Canvas c) {
		if(mType == MESSAGE_TYPE_INVISIBLE) {
			return;
		}
		
		
		// Each frame covers a third of the remaining distance, so the panel slows down as it nears
		// mGoY.
		float dy = mGoY - mY;
		mY += dy / 3; //<- 애니메이션 
		
		// Only hide sets mGoY to the pane height; once the panel is within 5 pixels of it, drawing
		// stops from the next frame.
		if((mGoY == ZSFW.PANE_HEIGHT) && (dy < 5)) {
			mType = MESSAGE_TYPE_INVISIBLE;
		}
		
		c.drawBitmap(mBG.mBmpTop, mX, mY, null);
		if(mText != null) {
			mText.draw(c, mX, mY, false);
		}
		
		// Line strips are stacked every half strip height, so neighbouring strips overlap; enough
		// rows are drawn to reach the bottom of the pane from the current position.
		float hh = (float)(mBG.mBmpLine.getHeight() / 2);
		float sy = mY + (mBG.mBmpLine.getHeight() - mBG.mBmpTop.getHeight());
		int N = (int) Math.ceil((ZSFW.PANE_HEIGHT - sy) / hh);
		
		float y = sy;
		
		for(int row = 0; row < N; row++) {
			
			// Row 2 carries the options only when paused, row 3 the stars, and row mBtnIDX the
			// buttons; each is drawn before that row's strip.
			if( (row == 2) && (mType == MESSAGE_TYPE_PAUSE) ){
				mOptions.draw(c, y);
			}
			
			if(row == 3) {
				mStars.draw(c, y);
			}
			
			if(row == mBtnIDX) {
				drawButtons(c, y);
			}
			
			c.drawBitmap(mBG.mBmpLine, mX, y, null);
			y += hh;
		}
	}
	
	private void drawButtons(Canvas c, float y) {
		// Buttons sit three quarters of their height above the row, minus the remaining delta;
		// with height 200 they start 50 above and settle 150 above. The delta shrinks by a third
		// per frame, but only after the stars finish, and snaps to 0 once below 1.
		float btnY  = (mBtnExit.getHeight() * 3 / 4);
		btnY -= mButtonsYDelta;
		btnY = y - btnY;
		if((mButtonsYDelta > 0) && mStars.animComplete()){
			mButtonsYDelta -= mButtonsYDelta / 3; 
			if(mButtonsYDelta < 1) mButtonsYDelta = 0;
		}
		
		for(int i = 0; i < mBtns.length; i++) {
			MessageButton btn = mBtns[i];
			btn.setYPos(btnY);
			if(btn == mDownButton) {
				//눌러진 버튼입니다.
				float ty = (float)(btn.getHeight()/10);
				c.translate(0, ty);
					btn.draw(c);
				c.translate(0, -ty);
			}else{
				btn.draw(c);
			}
		}
		
	}
	
	private MessageButton findButton(float x, float y) {
		// Returns null while the buttons are still sliding in, so they cannot be pressed
		// mid-animation.
		if(mButtonsYDelta == 0) for(int i = 0; i < mBtns.length; i++) {
			if(mBtns[i].isIn(x, y)) {
				return mBtns[i];
			}
		}
		
		return null;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		
		// When paused, the options see the event first and consume it if they handle it.
		if( (mType == MESSAGE_TYPE_PAUSE) && mOptions.onTouch(v, event)) {
			return true;
		}
	
		int action = event.getAction() & MotionEvent.ACTION_MASK;		
		float evx, evy;
		evx = event.getX();
		evy = event.getY();
		
		switch(action) {
		case MotionEvent.ACTION_DOWN : 
			// Down records the button under the finger and plays a click. Move checks again, so
			// dragging off clears the press and dragging onto another button selects that one.
			mDownButton = findButton(evx, evy);
			if(mDownButton != null) mSound.click();
			break;
		case MotionEvent.ACTION_UP :
			// The action fires only if the finger lifts over the same button it pressed; Next
			// resumes when paused and advances to the next stage otherwise.
			if(
				(mDownButton != null) &&
				(mDownButton == findButton(evx, evy))
			) {
				if(mDownButton == mBtnExit) mScene._____EXIT();
				else if(mDownButton == mBtnRetry) mScene._____RETRY();
				else if(mDownButton == mBtnNext) {
					if(mType == MESSAGE_TYPE_PAUSE) mScene._____RESUME();
					else mScene._____NEXT();
				}
				
				mDownButton = null;
			};
			break;
		case MotionEvent.ACTION_MOVE : 	
			mDownButton = findButton(evx, evy);
			break;
	}

	// Every path through this method reports the event as handled.
	return true;
	}
	
	private MessageViewBG mBG;
	private ForestTextWrapper mTextStageClear;
	private ForestTextWrapper mTextPAUSE;
	private ForestTextWrapper mText;
	private float mX, mY, mGoY;
	private int   mType;
	private SoundFXManager mSound;
	
	private MessageButton mBtnExit;
	private MessageButton mBtnNext;
	private MessageButton mBtnRetry;
	private int mBtnIDX;
	private StarRate mStars;
	private MessageButton mDownButton;
	private MessageButton mBtns[];
	private float mButtonsYDelta;
	private SimpleOptions mOptions;
	
	private ScenePlay mScene;
}
