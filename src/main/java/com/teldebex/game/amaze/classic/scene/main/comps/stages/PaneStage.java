/*
 * Stage-select pane that lays out one box per stage in a grid of 5 rows, with as many columns as
 * the stage count needs. The grid scrolls sideways by drag and fling, and a tap on an unlocked box
 * starts that stage. Rendering eases two values by a third toward their targets each frame:
 * mSlidingX toward mSlidingGoX for horizontal scroll, and mCellY toward mCellGoY for the slide-in
 * when the pane is activated. Box rectangles are repositioned during drawing, so touch hit-tests
 * use the positions from the last frame. Touch alternates between a click mode and a sliding mode.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.stages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PAction;
import com.teldebex.game.amaze.classic.scene.main.SceneMain;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.scene.main.comps.libs.PaneForest;

import java.util.ArrayList;

public class PaneStage extends PaneForest {
	public static final int BOX_SIZE = (int) (ZSFW.PANE_WIDTH / 4.5f);
	public static final int DIGIT_SIZE = BOX_SIZE / 3;
	/**
	 * Three boxes with four equal gaps exactly fill the pane width.
	 */
	public static final float BOX_X_GAP = (ZSFW.PANE_WIDTH - BOX_SIZE * 3) / 4.f;
	private static final int ROWS = 5;
	private static final int APAGE_COLS = 3;

	/**
	 * Horizontal travel, scaled for screen size, after which a press becomes a slide.
	 */
	private static final float SLIDE_DISTANCE = 10.f * ZSFW.SIZE_RATE;

	private VelocityTracker mVelocityTracker;
	private int mTotalCount = 0;
	private int mColsPerRow = 0;
	private float mDownX = 0f;

	private boolean isSliding = false;

	private StageRectWithValue mDownedRect = null;

	/**
	 * mSlidingX is the current scroll offset (0 or negative), mSlidingGoX its eased target, and
	 * mSlidingXMin the most negative offset allowed.
	 */
	private float mSlidingGoX = 0;
	private float mSlidingX = 0;
	private float mSlidingXMin;

	protected SoundFXManager mSound;

	private SceneMain mScene;
	private SelectThemeClassic mTheme;

	private float mLineHeight;
	private float mCellY;
	private float mCellGoY;

	private ArrayList<StageRectWithValue> mCellRects;

	public PaneStage(final SceneMain scene,
			BlockResourceColor defaultBlockColor,
			BlockResourceColor selectBlockColor) {
		// The tag action hands control to the scene's stage activation.
		super(scene.mMain, new PAction() {
			@Override
			public void doAction() {
				scene.activeStage();
			}
		}, "PLAY", ZSFW.PANE_WIDTH / 6, defaultBlockColor, selectBlockColor,
				ZSFW.PANE_WIDTH / 8);
		setTopTagXPosByLeafSize(1.5f);
		setTreeX(ZSFW.PANE_WIDTH - getTreeWidth());

		mScene = scene;
		mTheme = new SelectThemeClassic(mScene.mMain);
		mSound = SoundFXManager.getInstance(mScene.getContext());

		mLineHeight = mBmpLine.getHeight() / 2;
		mCellRects = new ArrayList<StageRectWithValue>();

		mTotalCount = mTheme.totalStageCount();
		// Columns round up; e.g. 23 stages give ceil(4.6) = 5 columns.
		mColsPerRow = (int) Math.ceil(mTotalCount / (float) ROWS);

		// This is minus the amount by which the full grid width exceeds the pane; e.g. pane 450,
		// box 100, gap 37.5, 5 columns gives 500 + 225 - 450 = 275, so the minimum is -275.
		mSlidingXMin = -(mColsPerRow * BOX_SIZE + (mColsPerRow + 1) * BOX_X_GAP - ZSFW.PANE_WIDTH);

		while (mCellRects.size() > mTotalCount)
			mCellRects.remove(0);
		// One rectangle per stage, created at the origin; the real positions are assigned in
		// drawAStageRow.
		for (int i = mCellRects.size(); i < mTotalCount; i++)
			mCellRects.add(new StageRectWithValue(0, 0, BOX_SIZE, BOX_SIZE));

		// Cells start one box height below their place, where drawAStageRow hides them; active()
		// then eases them up to 0.
		mCellY = BOX_SIZE;
		mCellGoY = mCellY;
	}

	@Override
	public void active(float x, float y) {
		super.active(x, y);
		mCellGoY = 0;
	}

	@Override
	public void moveDefaultPos() {
		super.moveDefaultPos();
		mCellGoY = BOX_SIZE;
	}

	@Override
	public void recycle() {
		super.recycle();
		mTheme.recycle();
	}

	private float computeStartY() {
		return mBmpLine.getHeight() - mBmpTop.getHeight();
	}

	@Override
	protected void renderingRows(Canvas canvas) {
		// While the finger drags, the scroll follows it directly; otherwise the target is clamped
		// and approached by a third per frame, e.g. offset -300 with minimum -275 moves to about
		// -291.7.
		if (isSliding == false) {
			checkSlidingArea();
			mSlidingX += (mSlidingGoX - mSlidingX) / 3;
		}

		float sy = computeStartY();
		drawStages(canvas, sy);
	}

	private void drawStages(Canvas canvas, float sy) {
		mCellY += (mCellGoY - mCellY) / 3;

		int line = 0;
		int stageRow = 0;
		float tx = mSlidingX;
		float yLimit = ZSFW.PANE_HEIGHT - mY;

		// Ruled lines are drawn every half line-bitmap height down to the bottom of the pane; the
		// first two carry no stages, then every even line hosts one stage row until all 5 rows are
		// placed.
		for (float y = sy; y < yLimit; y += mLineHeight, line++) {
			canvas.drawBitmap(mBmpLine, 0, y, null);
			if (line < 2)
				continue;

			if (line % 2 == 0 && stageRow < ROWS) {
				// Each row's box bottom sits two line steps below that line's y.
				drawAStageRow(canvas, stageRow, tx, y - BOX_SIZE + mLineHeight
						* 2);
				stageRow++;
			}
		}
	}

	private void drawAStageRow(Canvas canvas, int stageRow, float tx, float y) {
		// Rows stay hidden until the slide-in has moved cells more than one pixel above their
		// start offset.
		if (mCellY > (BOX_SIZE - 1))
			return;
		canvas.save();
		if (isActive())
			canvas.translate(-mX, 0);

		float x = BOX_X_GAP;
		float ty = BOX_SIZE / 5;
		for (int i = 0; i < mColsPerRow; i++) {
			// Stages run column-major: with 5 rows, row 0 holds stages 1, 6, 11, and so on; e.g.
			// row 2, column 3 gives index 17, which is stage 18.
			int stageIDX = stageRow + i * ROWS;
			if (stageIDX >= mCellRects.size())
				break;

			StageRectWithValue r = mCellRects.get(stageIDX);
			r.offsetTo((int) (x + tx), (int) (mCellY + y));
			r.setValue(stageIDX + 1);

			// The pressed box is drawn a fifth of a box lower, as pressed feedback.
			if (mDownedRect == r) {
				canvas.translate(0, ty);
				drawAStageBox(canvas, r, stageIDX + 1);
				canvas.translate(0, -ty);
			} else {
				drawAStageBox(canvas, r, stageIDX + 1);
			}


			x += BOX_SIZE + BOX_X_GAP;
		}

		canvas.restore();
	}

	private void drawAStageBox(Canvas canvas, RectF r, int stage) {
		// Boxes entirely outside the pane horizontally are skipped.
		if (r.right <= 0 || r.left >= ZSFW.PANE_WIDTH)
			return;
		int starCount = mScene.mMain.getStarByStage(stage);
		int nextStage = mScene.mMain.getLastClearStage()+1;
		
		// A negative star count marks an unplayed stage; it shows as locked unless it is the one
		// right after the last cleared stage.
		if (starCount < 0 && stage != nextStage) {
			canvas.drawBitmap(mTheme.getCellBGLockBitmap(), r.left, r.top, null);
			return;
		}
		canvas.drawBitmap(mTheme.getCellBGBitmap(), r.left, r.top, null);
		

		float starWidth = mTheme.getStarBitmap().getWidth();
		// The star strip is centred; e.g. a 100-pixel box with 3 stars 20 pixels wide starts 20
		// pixels in.
		float sx = r.left + (r.width() - (starCount * starWidth)) / 2;
		float sy = r.top + (r.height() / 9);
		
		int i;
		for (i = 0; i < starCount; i++)
			canvas.drawBitmap(mTheme.getStarBitmap(), sx + i * starWidth, sy, null);

		Bitmap[] digitBmp = mTheme.getDigitBitmap(stage);
		float digitWidth = 0;
		for (i = 0; i < digitBmp.length; i++)
			digitWidth += digitBmp[i].getWidth();
		float x = r.left + (BOX_SIZE - digitWidth) / 2;
		float y;
		// With stars, the digits go below them; otherwise they are centred vertically in the box.
		if(starCount>0)
			y = sy + mTheme.getStarBitmap().getHeight()*1.2f;
		else
			y = r.top + (r.height() - digitBmp[0].getHeight()) / 2;

		for (i = 0; i < digitBmp.length; i++) {
			canvas.drawBitmap(digitBmp[i], x, y, null);
			x += digitBmp[i].getWidth();
		}
	}

	/**
	 * Returns the first box containing the point, or null.
	 */
	private StageRectWithValue findST(float x, float y) {
		StageRectWithValue r;
		for (int i = 0; i < mCellRects.size(); i++) {
			r = mCellRects.get(i);
			if (r.contains(x, y))
				return r;
		}
		return null;
	}

	@Override
	public boolean onTouch(int action, float x, float y, MotionEvent event) {
		if (isActive() == false)
			return super.onTouch(action, x, y, event);

		if (isSliding) {
			onTouchSliding(event, action, x, y);
		} else {
			// Click hit-tests use y relative to the pane's top, matching the box positions.
			onTouchClick(action, x, y - mY);
		}
		return true;
	}

	private void onTouchClick(int action, float x, float y) {
		StageRectWithValue hitRect = findST(x, y);
		switch (action) {
		case MotionEvent.ACTION_UP:
			// The click fires on release only if the press survived, that is, the finger did not
			// leave the box or start a slide.
			if (mDownedRect != null)
				click(mDownedRect);

			mDownedRect = null;
			isSliding = false;

			if (mSlidingX > 0)
				mSlidingGoX = 0;
			break;
		case MotionEvent.ACTION_DOWN:
			mDownedRect = hitRect;
			if (hitRect != null)
				mSound.click();

			mDownX = x;
			mSlidingGoX = mSlidingX;
			break;
		case MotionEvent.ACTION_MOVE:
			if (hitRect == null)
				mDownedRect = null;
			// Past SLIDE_DISTANCE the gesture becomes a slide and cancels the press; the following
			// events go to onTouchSliding, which keeps mDownX as the drag origin.
			if (Math.abs(x - mDownX) > SLIDE_DISTANCE) {
				isSliding = true;
				mDownedRect = null;
			}
			break;
		}
	}

	private void onTouchSliding(MotionEvent event, int action, float x, float y) {
		if (mVelocityTracker == null)
			mVelocityTracker = VelocityTracker.obtain();

		mVelocityTracker.addMovement(event);

		switch (action) {
		case MotionEvent.ACTION_UP:
			// Units of 1 give the velocity in pixels per millisecond.
			mVelocityTracker.computeCurrentVelocity(1);
			float xSpeed = mVelocityTracker.getXVelocity();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			// The fling target is the current offset plus a third of the pane width per px/ms;
			// e.g. 1.5 px/ms on a 450-wide pane adds 225, later clamped by checkSlidingArea.
			mSlidingGoX = mSlidingX + ((ZSFW.PANE_WIDTH / 3) * xSpeed);
			mDownedRect = null;
			isSliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// The offset moves by each move event's delta, so the grid tracks the finger.
			mSlidingX += x - mDownX;
			mDownX = x;
			break;
		}
	}

	private void checkSlidingArea() {
		if (mSlidingX > 0)
			mSlidingGoX = 0;
		else if (mSlidingX < mSlidingXMin)
			mSlidingGoX = mSlidingXMin;
	}

	private void click(StageRectWithValue st) {
		int stage = st.getValue();
		// A stage plays only if it is at most one past the last cleared stage.
		if (mScene.mMain.getLastClearStage() + 1 >= stage)
			mScene.mMain.STAGE_PLAY(stage);
	}
}
