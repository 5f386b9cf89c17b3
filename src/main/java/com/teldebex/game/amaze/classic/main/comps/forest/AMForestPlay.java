/*
 * Adds a PLAY caption and a stage-selection mode to the forest menu block. A click sends the block
 * toward its expanded position. It also swaps the PLAY caption out for the STAGES caption and
 * installs a lazily created AMForestPlaySelectStage as the delegate controller. While the delegate
 * is set, body drawing and touches go to it instead of the base class, and show() clears it again.
 * play starts PlayActivity only for stages up to one past the last cleared stage.
 */
package com.teldebex.game.amaze.classic.main.comps.forest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.main.MainEngin;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.main.comps.forest.theme.SelectThemeClassic;
import com.teldebex.game.amaze.classic.play.PlayActivity;

public class AMForestPlay extends AMForest {

	//PLAY틀을 확장했을 때 나무와 STAGE들이 나타나는 부분의 y(bottom기준)
	protected float mExpandYPos;
	
	//PLAY버튼을 클릭한 이후 STAGE들이 있는 화면단계
	private AMForestPlaySelectStage mDelicateControllerSelectStage = null;
	
	/**
	 * Contract for a sub-screen that takes over body drawing and touch handling; reset receives
	 * the selected theme, which toSelectStage passes as a SelectThemeClassic.
	 */
	public interface AMFPController {
		public void reset(Object obj);
		public void draw(Canvas c);
		public void onTouch(MotionEvent event, int action, float evx, float evy);
	}
	/**
	 * Null sends drawBody and onTouch to the base class; non-null routes both to this controller.
	 */
	private AMFPController mDelicateController = null;      //=null:기본제어상태
	
	//선택된 테마 - stage일때 칸의 bg등을 보여줄때 사용.
	private SelectThemeClassic mSTClassic;
	
	
	private ForestTextWrapper mTextST;                         //"STAGES" 글자 표시 
	
	public AMForestPlay(Activity activity, MainEngin engin, BlockResourceColor colorLine, BlockResourceColor colorSBG, int treeHeight) {
		super(activity, engin, colorLine, colorSBG, treeHeight, SizedActivity.AREA_WIDTH/8);
		
		mSTClassic = new SelectThemeClassic(activity);
		
		
		// PLAY starts at its hide position, two caption heights below the show position, and eases
		// up because tGoY is set to tShowY.
		mText = new ForestTextWrapper(activity, "PLAY", mYGap * 1.5f, SizedActivity.AREA_WIDTH/2);
		mText.tShowY = mBmpTop.getHeight()/2 + mText.getHeight()/10f;
		mText.tHideY = mText.tShowY + mText.getHeight()*2;
		mText.tGoY = mText.tShowY;
		mText.tY = mText.tHideY;
		mText.tX = mXGap*2;
		
		mTextST = new ForestTextWrapper(activity, "STAGES", mYGap * 1.5f, SizedActivity.AREA_WIDTH - mXGap*3);
		mTextST.tShowY = mBmpTop.getHeight()/2 + mTextST.getHeight()/10f;
		mTextST.tHideY = mTextST.tShowY + mTextST.getHeight()*2;
		// STAGES starts hidden and stays there until click or toSelectStage moves its target to
		// tShowY.
		mTextST.tGoY = mTextST.tHideY;
		mTextST.tY = mTextST.tHideY;
		mTextST.tX = (mBmpLine.getWidth() - mTextST.getWidth())/2f;
		
		mTree = new ForestTree(activity, colorLine, colorSBG, (int)(mLeafSize/2.5f), mLeafSize*2);
		mTree.moveToX(SizedActivity.AREA_WIDTH - mTree.getWidth() - mTree.getWidth()/10);
		// The expanded position of the block equals the tree bitmap height.
		mExpandYPos = mTree.getHeight();
	}

	public Context getContext() {
		return mActivity;
	}
	
	public int getStarByStage(int stage) {
		return mEngin.getStarByStage(stage);
	}
	
	public int getLastClearStage() {
		return mEngin.getLastClearStage();
	}

	public void play(int theme, int stage) {
		//마지막으로 클리어한 스테이지 바로다음 스테이지부터 진행.
		//-> 스테이지를 클릭해서 플레이하기 위해서는 마지막으로 플레이한 스테이지와 연속된 숫자의 stage를 클릭해서 플레이할 수 있다.
		if (getLastClearStage() + 1 >= stage) {
			Intent i = new Intent(mActivity, PlayActivity.class);
			i.putExtra("THEME", theme);
			i.putExtra("STAGE", stage);
			mActivity.startActivity(i);
		}		
	}
	
	@Override
	protected void click() {
		mEngin.click(this);
		mText.tGoY = mText.tHideY;
		mTextST.tGoY = mTextST.tShowY;
		mGoY = mExpandYPos;
		// Centres the line bitmap horizontally in the play area.
		mGoX = (SizedActivity.AREA_WIDTH - mBmpLine.getWidth())/2;
		toSelectStage();
	}
	
	/**
	 * One controller is reused, but reset runs on every entry, so the stage count, column count
	 * and scroll limit are rebuilt from the theme each time.
	 */
	public void toSelectStage() {
		mTextST.tGoY = mTextST.tShowY;
		if (mDelicateControllerSelectStage == null) {
			mDelicateControllerSelectStage = new AMForestPlaySelectStage(this);
		}
		mDelicateController = mDelicateControllerSelectStage;
		mDelicateController.reset(mSTClassic);
	}
	
	/**
	 * top메뉴를 숨긴다.
	 */
	@Override
	public void hide() {
		// Only the canvas translation target moves, by one line bitmap width; the delegate
		// controller stays active.
		mCanvasTranslateGoX = mBmpLine.getWidth();
	}
	/**
	 * top메뉴를 보여주고 기본제어상태로 돌아간다.
	 */
	@Override
	public void show() {
		mCanvasTranslateGoX = 0;
		mText.tGoY = mText.tShowY;
		mTextST.tGoY = mTextST.tHideY;
		mGoY = mGoYDefault;
		mGoX = mGoXDefault;
		mDelicateController = null;
	}
	
	@Override
	protected void drawTop(Canvas c) {
		super.drawTop(c);
		// STAGES is drawn relative to the block position and never in the pressed state.
		mTextST.draw(c, mX, mY, false);
	}


	@Override
	protected void drawBody(Canvas c) {
		if (mDelicateController == null) {
			super.drawBody(c);
		} else {                     //세부단계
			mDelicateController.draw(c);
		}
	}
	@Override
	public boolean onTouch(MotionEvent event, int action, float evx, float evy) {
		if (mDelicateController == null) {
			return super.onTouch(event, action, evx, evy);
		} else {
			mDelicateController.onTouch(event, action, evx, evy);
			// In delegate mode every event counts as consumed.
			return true;
		}
	}

}
