package com.teldebex.game.amaze.classic.scenebottom;

import android.graphics.Canvas;

import com.teldebex.game.amaze.classic.PlayActivity;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PAction;

public class CompBottom {
	
	private int mLogoFrontBlockIDX = 3;
	/** PlayActivity */
	private PlayActivity mMain;
	/** BottomBlockLine */
	private BottomBlockLine mLine;
	/** Bottom Logo */
	private Logo mLogo;
	/** [!] 블럭의 크기 */
	private int mBlockSize;
	public int getBlockSize(){ return mBlockSize; }
	/** 블럭의 세로간격 */
	private int mBlockGap;
	/** (22) 현재 움직임의 비율 */
	private float mGoRate = 0;
	/** 움직이기전 y값 1 */
	private float mGoBeforeY;
	/** 목표 움직일곳 */
	private float mGoY;
	/** 현재 y값 */
	private float mY;

	/** (01) 감춰질 Y값 */
	private final int mHideY;
	/** (01) 보여질 Y값 */
	private final int mShowY;
	/** 당겨 올려질 Y값 */
	private final float PULL_UP_Y;
	/** 로고가 그려질 상단 한계 Y값 */
	private final float Y_TOP_LIM;
	/** 올라온 Y값 */
	public int getShowY(){ return mShowY; }
	
	public CompBottom(PlayActivity activity) {
		mMain = activity;
		// (1) 생성
		mLogo = new Logo( activity, activity.mTextureStone, ZSFW.PANE_WIDTH * 3 / 4 );
		int N = 6;
		// Pane 720 gives block 120, gap 53, mHideY = H-60 and mShowY = H-240.
		mBlockSize = ZSFW.PANE_WIDTH / N;
		mLine = new BottomBlockLine( mBlockSize );
		mBlockGap = mBlockSize / 2 - 7;
		mLogo.addDY( -mBlockSize / 3f );
		
		// (2) 가시설정
		mHideY = ZSFW.PANE_HEIGHT - mBlockSize / 2;
		mShowY = ZSFW.PANE_HEIGHT - mBlockSize * 2;
		mGoY = mHideY;
		mY = mGoY;
		
		// Pulling up to minus the logo height moves the panel's top above the screen.
		PULL_UP_Y = -mLogo.getHeight();
		Y_TOP_LIM = mShowY - mBlockGap / 2f;
	}

	/** (2)
	 * 움직임 설정 
	 * @param ypos
	 */
	private void motionSet(float ypos) {
		mGoBeforeY = mY;
		mGoY = ypos;
		// Rendering multiplies the rate by 1.5 each frame, so from 0.01 it reaches 1 after 12
		// frames. From pullUp's 0.1 it takes 6.
		mGoRate = 0.01f;
	}
	
	/** (1) 감춘다 */
	public void hide(){
		motionSet( mHideY );
	}
	/** (1) 올라온다 */
	public void show(){
		motionSet( mShowY );
	}
	/** (0.11)
	 * 화면을 위로 잡아 올린다
	 */
	public void pullUp(PAction afterAction){
		mMain.showLoading(null);
		mGoAfterAction = afterAction;
		motionSet( PULL_UP_Y );
		mGoRate = 0.1f;
	}
	/** (0.11)
	 * 아래로 내린다
	 */
	public void pushDown(){
		motionSet( ZSFW.PANE_HEIGHT + mLogo.getHeight() );
		mMain.hideLoading(null);
	}
	
	/** pullUp 이후 행해질 명령서 */
	private PAction mGoAfterAction;
	/** 움직임 그림그리기
	 * @param c
	 */
	public void rendering(Canvas c) {
		// Checked before the update, so the action runs once, one frame after the motion
		// completes. motionSet does not clear it, so it fires after whichever motion ends next.
		if( mGoRate == 1 && mGoAfterAction != null ){
			mGoAfterAction.doAction();
			mGoAfterAction = null;
		}
		if( mGoRate < 1 ){
			mGoRate *= 1.5f;
			if( mGoRate > 1 )
				mGoRate = 1;
			mY = mGoBeforeY + ( mGoY - mGoBeforeY ) * mGoRate;
		}
		int y = (int) mY;
		for (int i = 1; ; i++) {
			// Odd rows shift left half a block, staggering the blocks.
			int x = -(mBlockSize / 2) * (i % 2);
			
			// Logo 보다 아래쪽일 때만 그리기
			if( mY > Y_TOP_LIM && i == mLogoFrontBlockIDX ){
				c.translate(0, mY);
				mLogo.drawAMAZE(c);
				c.translate(0, -mY);
			}
			mLine.draw(c, x, y);
			
			y += mBlockGap;
			// Stops once enough rows cover the logo and the next row would start below the pane.
			// Above the limit, the logo is drawn last, pinned at Y_TOP_LIM, in front.
			if( i >= mLogoFrontBlockIDX && y > ZSFW.PANE_HEIGHT ){
				if( mY < Y_TOP_LIM ){
					// 로고를 상단 한계 위치에 고정하여 맨 앞에 그린다
					c.translate(0, Y_TOP_LIM);
					mLogo.drawAMAZE(c);
					c.translate(0, -Y_TOP_LIM);
				}
				break;
			}
			// Each row advances mBlockGap + 1.
			y++;
		}
	}

	/** (1.17) 해제 */
	public void recycle(){
		mLine.recycle();
		mLogo.recycle();
	}
}
