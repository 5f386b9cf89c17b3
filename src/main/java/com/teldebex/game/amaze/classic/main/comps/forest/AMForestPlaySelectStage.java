/*
 * Draws the selected theme's stages as a grid of 5 rows with as many columns as needed, and lets
 * the user slide it sideways. Stages are numbered column first, so stage index = row + col*5.
 * reset must run before draw or onTouch, because it sizes the rectangle list and the left scroll
 * limit. Each draw eases the scroll and vertical offsets toward their targets and repositions
 * every rectangle, and findST hit-tests against those positions. Touches start in click mode; a
 * horizontal move over 10 pixels switches to sliding mode until the finger lifts, and then the
 * fling velocity sets a new scroll target.
 */
package com.teldebex.game.amaze.classic.main.comps.forest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.SoundFXManager;
import com.teldebex.game.amaze.classic.main.comps.forest.theme.SelectThemeAbstract;
import com.teldebex.game.amaze.classic.main.comps.forest.theme.StageRectWithValue;

import java.util.ArrayList;

public class AMForestPlaySelectStage implements AMForestPlay.AMFPController {
	//스테이지 칸
	public final static int BOX_SIZE = (int)(SizedActivity.AREA_WIDTH/4.5f);        //각 스테이지 칸
	public final static int DIGIT_SIZE = BOX_SIZE/3;           //각 스테이지 번호 숫자 크기
	/**
	 * Three boxes and four gaps fill the width exactly; with a width of 720, BOX_SIZE is 160 and
	 * the gap is (720-480)/4 = 60.
	 */
	public final static float BOX_X_GAP = (SizedActivity.AREA_WIDTH-(BOX_SIZE*3))/4f;

	private final static int ROWS = 5;                    //칸이 5개(한가로로)
	private final static int APAGE_COLS = 3;              //페이지 넘어가는 개념의 페이지 크기 - 3컬럼 단위로 넘어가는 개념.
	
	private AMForestPlay mAMFP;
	private SelectThemeAbstract mSelectedTheme;
	private int mTotalCount = 0;
	private int mColsPerRow = 0;  //한줄에 칼럼이 몇개인지.
	
	private ArrayList<StageRectWithValue> mCellRects;
	private float mLineHeight;
	private float mDownX = 0;
	private boolean isSliding = false;
	/**
	 * Compared by identity in drawAStageRow to draw the pressed cell shifted down.
	 */
	private StageRectWithValue mDownedRect = null;    //touch동안 눌려진 rect
	/**
	 * mSlidingX is the applied horizontal offset; mSlidingGoX is the target it eases toward while
	 * not sliding.
	 */
	private float mSlidingGoX = 0; 
	private float mSlidingX = 0;
	private float mSlidingXMin;
	private VelocityTracker mVelocityTracker;
	/**
	 * After reset the cells start one box lower and settle upward to offset 0.
	 */
	private float mCellGoY;
	private float mCellY;
	protected SoundFXManager mSound;
	
	public AMForestPlaySelectStage(AMForestPlay amfp) {
		mAMFP = amfp;
		mSound = SoundFXManager.getInstance(amfp.getContext());
		// Half the line bitmap height is the vertical step between drawn lines.
		mLineHeight = mAMFP.mBmpLine.getHeight()/2;
		mCellRects = new ArrayList<StageRectWithValue>();
	}
	
	public Context getContext() {
		return mAMFP.getContext();
	}
	
	@Override
	public void reset(Object obj) {
		mSelectedTheme = (SelectThemeAbstract)obj;
		mTotalCount = mSelectedTheme.totalStageCount();
		// With 32 stages this gives ceil(6.4) = 7 columns; at width 720 the grid spans 7*160 +
		// 8*60 = 1600, so the minimum offset is -880.
		mColsPerRow = (int)Math.ceil(mTotalCount/(float)ROWS);  //한줄에 칼럼이 몇개인지.
		// Negative of how far the grid (columns plus gaps on both sides) exceeds the screen width,
		// or 0 when it fits. Sliding further left than this is pulled back.
		mSlidingXMin = Math.min(0, -(mColsPerRow*BOX_SIZE + (mColsPerRow+1)*BOX_X_GAP - SizedActivity.AREA_WIDTH));
		
		// Rectangles are interchangeable, because drawAStageRow repositions and renumbers each one
		// every frame, so trimming from the front only fixes the count.
		while (mCellRects.size() > mTotalCount) {
			mCellRects.remove(0);
		}
		for (int i=mCellRects.size(); i<mTotalCount; i++) {
			mCellRects.add(new StageRectWithValue(0, 0, BOX_SIZE, BOX_SIZE));
		}
		mCellY = BOX_SIZE;
		mCellGoY = 0;
	}
	
	private float computeStartY() {
		return mAMFP.mY + (mAMFP.mBmpLine.getHeight() - mAMFP.mBmpTop.getHeight());
	}
	
	@Override
	public void draw(Canvas c) {
		// While the finger is sliding, the offset follows it directly and neither clamping nor
		// easing applies.
		if (! isSliding) {
			checkSlidingArea();
			mSlidingX += (mSlidingGoX - mSlidingX)/3f;
		}
		//기본high - 기본leafgap정도...
		float sy = computeStartY();
		drawStages(c, sy);		
	}

	private void drawStages(Canvas c, float sy) {
		// Each frame covers one third of the remaining distance, so the cells settle gradually
		// after reset.
		mCellY += (mCellGoY - mCellY)/3f;
		
		int leafLine = 0;   //sy에서부터 circle line갯수
		int stageRow = 0;   //STAGE상에서 ROW (0~ROWS-1)까지 - 왼쪽에서 오른쪽으로가는 하나의 ROW..
		float slidingX = mSlidingX;
		for(float y=sy; y<SizedActivity.AREA_HEIGHT; y+=mLineHeight) {
			c.drawBitmap(mAMFP.mBmpLine, mAMFP.mX, y, null);
			if (leafLine >= 2 && leafLine%2 == 0 && stageRow < ROWS) {
				// The box bottom is placed two line steps below the current line.
				drawAStageRow(c, stageRow, slidingX, y-BOX_SIZE+(mLineHeight*2));
				stageRow++;
			}
			leafLine++;
		}
	}
	
	private void drawAStageRow(Canvas c, int stageRow, float slidingX, float y) {
		//STAGE한 ROW선안의 칸의 시작 x
		float x = BOX_X_GAP;
		float touchDownDY = BOX_SIZE/5;                      //클릭될때 내려가는 정도...
		for (int col=0; col<mColsPerRow; col++) {
			// Column-major numbering: row 1, column 2 gives index 11, which shows as stage 12.
			int stageIDX = stageRow + col*ROWS;
			// With 32 stages the last column holds only rows 0 and 1, because indices 32 and above
			// stop the loop.
			if (stageIDX >= mCellRects.size()) break;

			StageRectWithValue aCellRect = mCellRects.get(stageIDX);
			aCellRect.offsetTo((int)(x + slidingX), (int)(mCellY + y));
			aCellRect.setValue(stageIDX + 1);
			// The pressed cell is shifted only on the canvas; its rectangle keeps its place, so
			// hit-testing is unaffected.
			if (mDownedRect == aCellRect) {
				c.translate(0, touchDownDY);
				drawAStageBox(c, aCellRect, stageIDX + 1);
				c.translate(0, -touchDownDY);
			} else {
				drawAStageBox(c, aCellRect, stageIDX + 1);
			}
			x += BOX_SIZE + BOX_X_GAP;
		}		
	}
	
	private void drawAStageBox(Canvas c, RectF rect, int stage) {
		// Cells entirely off either side of the area are not drawn.
		if (rect.right <= 0 || rect.left >= SizedActivity.AREA_WIDTH) return;
	
		//stage 정보를 가져온다...
		int starCount = mAMFP.getStarByStage(stage);
		int nextStage = mAMFP.getLastClearStage()+1;
		
		//stage 존재하면 > starCount >= 0
		//stage 플레이되지 않았으나 플레이 가능하면 > starCount < 0 && stage == nextStage
		//잠금상태 > starCount < 0 && stage != nextStage
		if (starCount >= 0 || stage == nextStage) {
			c.drawBitmap(mSelectedTheme.getCellBGBitmap(), rect.left, rect.top, null);
			float starWidth = mSelectedTheme.getStarBitmap().getWidth();
			// Stars are centred in the box; 3 stars 40 wide in a 160 box start 20 in from the left
			// edge.
			float starX = rect.left + (rect.width() - (starCount * starWidth))/2f;
			float starY = rect.top + (rect.height()/9);
			for (int i=0; i<starCount; i++) {
				c.drawBitmap(mSelectedTheme.getStarBitmap(), starX + i*starWidth, starY, null);	
			}
			//자릿수별 bitmap을 가져온다...
			Bitmap[] numBmps = mSelectedTheme.getDigitBitmap(stage);
			float w = 0;
			for (int i=0; i<numBmps.length;  i++) {
				w += numBmps[i].getWidth();
			}
			// The digits are centred from their summed widths.
			float x = (rect.left + (BOX_SIZE-w)/2f);
			float repY;
			// With stars, the digits go below the star row at 1.2 star heights; otherwise they are
			// centred vertically using the first digit's height.
			if (starCount > 0) { 
				repY = starY + (mSelectedTheme.getStarBitmap().getHeight() * 1.2f);
			} else {
				repY = rect.top + (rect.height() - numBmps[0].getHeight())/2f;
			}
			for (int i=0; i<numBmps.length; i++) {
				Bitmap bmp = numBmps[i];
				c.drawBitmap(bmp, x, repY, null);
				x += bmp.getWidth();
			}
		} else {   //starCount < 0 && stage != nextStage
			c.drawBitmap(mSelectedTheme.getCellBGLockBitmap(), rect.left, rect.top, null);
		}
	}
	
	/**
	 * (x,y) -> StageRect  
	 */
	private StageRectWithValue findST(float x, float y) {
		for (int i=0; i<mCellRects.size(); i++) {
			StageRectWithValue aCellRect = mCellRects.get(i);
			if (aCellRect.contains(x, y)) return aCellRect;
		}
		return null;
	}

	@Override
	public void onTouch(MotionEvent event, int action, float evx, float evy) {
		if (isSliding) {
			onTouchSliding(event, action, evx, evy);
		} else {
			onTouchClick(action, evx, evy);
		}
	}

	private void onTouchClick(int action, float evx, float evy) {
		StageRectWithValue st = findST(evx, evy);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownedRect = st;
			// The click sound plays only when the press lands on a cell.
			if (st != null) mSound.click(); 
			mDownX = evx;
			// Freezing the target at the current offset stops the easing from moving the grid
			// under the finger.
			mSlidingGoX = mSlidingX;
			break;
		case MotionEvent.ACTION_UP:
			if (mDownedRect != null) {
				click(mDownedRect);
			}
			mDownedRect = null;
			isSliding = false;  
			if (mSlidingX > 0) mSlidingGoX = 0;
			break;
		case MotionEvent.ACTION_MOVE: {
			// Leaving every cell cancels the press, so the later UP does not launch a stage.
			if (st == null) mDownedRect = null;
			// mDownX is not updated here, so the first sliding move adds the whole distance since
			// the press.
			if (Math.abs(evx - mDownX) > 10) {
				isSliding = true;    //sliding상태로 진입 > 이벤트처리가 달라진다.
				mDownedRect = null;
			}
			}
			break;
		}
		
	}

	private void onTouchSliding(MotionEvent event, int action, float evx, float evy) { 
		
		// The tracker is created on the first event after the switch to sliding, so the velocity
		// covers only the sliding part of the gesture.
		if (mVelocityTracker == null) {
            // Retrieve a new VelocityTracker object to watch the
            // velocity of a motion.
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Add a user's movement to the tracker.
        mVelocityTracker.addMovement(event);
		
        
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			//no response
			break;
		case MotionEvent.ACTION_UP:
			// Units of 1 give pixels per millisecond. A velocity of -2 at width 720 aims the
			// target 720 pixels further left, and checkSlidingArea later clamps it.
			mVelocityTracker.computeCurrentVelocity(1);
			float velocity = mVelocityTracker.getXVelocity();
			// Recycling and clearing the tracker makes the next sliding gesture obtain a fresh
			// one.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mSlidingGoX = mSlidingX + (velocity*(SizedActivity.AREA_WIDTH/2));
			mDownedRect = null;
			isSliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// An incremental delta from the previous event, so the grid tracks the finger one to
			// one.
			mSlidingX += (evx - mDownX);
			mDownX = evx;
			break;
		}
	}
	
	/**
	 * 슬라이딩 제한영역을 벗어난 경우 슬라이딩 제한 
	 */
	private void checkSlidingArea() {
		// Only the target is clamped; the offset can overshoot past 0 or mSlidingXMin and then
		// eases back.
		if (mSlidingX > 0) {
			mSlidingGoX = 0;
		} else if (mSlidingX < mSlidingXMin){
			mSlidingGoX = mSlidingXMin;
		}
	}
	
	private void click(StageRectWithValue clickedRect) {
		// play applies the unlock rule, so clicks on locked cells start nothing.
		mAMFP.play(mSelectedTheme.getThemeIntentValue(), clickedRect.getValue());
	}
	

}
