/*
 * Runs the main menu scene: the constructor paints the background once into a bitmap and builds a
 * moon, cloud, bottom strip and two forest menus placed to stand on the strip's top. Each frame
 * copies the background and draws the parts in layers. Touches go either to one component selected
 * through click, or to the forests in turn until one handles them. Clicking a component hides the
 * rest, and the back key either shows them again or asks whether to exit.
 */
package com.teldebex.game.amaze.classic.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.data.StarsByStage;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.libs.sview.SViewEnginAbstract;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.main.comps.bottom.CompBottom;
import com.teldebex.game.amaze.classic.main.comps.cloud.AMCloud;
import com.teldebex.game.amaze.classic.main.comps.forest.AMForestOptions;
import com.teldebex.game.amaze.classic.main.comps.forest.AMForestPlay;
import com.teldebex.game.amaze.classic.main.comps.moon.AMMoon;

public class MainEngin extends SViewEnginAbstract implements View.OnTouchListener {
	private Activity mActivity;
	private StarsByStage mStarsByStage;
	private Bitmap mBmp;
	private CompBottom mBottom;
	private AMazeMainInterfaceTouch[] mTouchables;
	private AMazeMainInterfaceShowHide[] mShowHideEnables;
	private AMForestOptions mForestOptions;
	private AMForestPlay mForestPlay;
	private AMCloud mCloud;
	private AMMoon mMoon;

	/**
	 * When set, this object receives every touch alone; click sets it and showAll clears it.
	 */
	private AMazeMainInterfaceTouch mOnlyTouchObj;
	/**
	 * True while components are hidden, making back restore them instead of opening the exit
	 * dialog.
	 */
	private boolean hasHideComps = false;

	public float getBottomCompTop() {
		return mBottom.getTop();
	}

	public float getBottomCompHidedTop() {
		return mBottom.getHidedTop();
	}

	public MainEngin(Activity activity) {
		super(activity);
		mActivity = activity;

		mStarsByStage = new StarsByStage(activity);

		// The background is drawn once at area size so each frame only copies the bitmap.
		mBmp = Bitmap.createBitmap(SizedActivity.AREA_WIDTH,
				SizedActivity.AREA_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBmp);
		Drawable dr = activity.getResources().getDrawable(R.drawable.grid_bg);
		dr.setBounds(0, 0, SizedActivity.AREA_WIDTH, SizedActivity.AREA_HEIGHT);
		dr.draw(canvas);

		mMoon = new AMMoon();

		mBottom = new CompBottom(activity);

		BlockResourceColor colorCloud = new BlockResourceColor(0xFFFEEFDF,
				0xFFCCCCCC, 2, 1, 1);
		mCloud = new AMCloud(activity, colorCloud, mMoon.getRadius() / 2,
				mMoon.getRadius() / 2, SizedActivity.AREA_WIDTH / 12);

		BlockResourceColor colorLeaf1 = new BlockResourceColor(0xFF6B6C30,
				0xFF847738, (int) (5 * SizedActivity.SIZE_RATE),
				(int) (2 * SizedActivity.SIZE_RATE),
				(int) (2 * SizedActivity.SIZE_RATE));
		BlockResourceColor colorLeaf2 = new BlockResourceColor(0xFF8A5A31,
				0xFF8E7D59, (int) (5 * SizedActivity.SIZE_RATE),
				(int) (2 * SizedActivity.SIZE_RATE),
				(int) (2 * SizedActivity.SIZE_RATE));

		int h = (int) (360 * SizedActivity.SIZE_RATE);
		mForestOptions = new AMForestOptions(activity, this, colorLeaf2,
				colorLeaf1, h);
		// Each forest's y is the strip top minus its height so it rests on the strip; with
		// SIZE_RATE 1 and a strip top of 700, h is 360 and y is 340.
		mForestOptions.moveTo(-SizedActivity.AREA_WIDTH / 5, mBottom.getTop() - h);
		h = (int) (520 * SizedActivity.SIZE_RATE);
		mForestPlay = new AMForestPlay(activity, this, colorLeaf1, colorLeaf2,
				h);
		mForestPlay.moveTo(SizedActivity.AREA_WIDTH / 4, mBottom.getTop() - h);

		// Dispatch order: the play forest is asked before the options forest.
		mTouchables = new AMazeMainInterfaceTouch[] { mForestPlay,
				mForestOptions };
		// The moon is not listed, so it stays visible when everything else is hidden.
		mShowHideEnables = new AMazeMainInterfaceShowHide[] { mCloud, mBottom,
				mForestOptions, mForestPlay };
	}

	public int getStarByStage(int stage) {
		return mStarsByStage.getStarCount(stage);
	}

	public int getLastClearStage() {
		return mStarsByStage.getLastClearStage();
	}

	public void showAll() {
		hasHideComps = false;

		for (int i = 0; i < mShowHideEnables.length; i++) {
			mShowHideEnables[i].show();
		}
		mOnlyTouchObj = null;
	}

	/**
	 * Comparison is by reference, so a forest passed in stays visible, while null hides every
	 * listed part; mOnlyTouchObj is not changed here.
	 */
	public void hideAll(AMazeMainInterfaceTouch excepObj) {
		hasHideComps = true;

		for (int i = 0; i < mShowHideEnables.length; i++) {
			if (mShowHideEnables[i] != excepObj) {
				mShowHideEnables[i].hide();
			}
		}
	}

	public void click(AMazeMainInterfaceTouch clickObj) {
		if (clickObj != null) {
			mOnlyTouchObj = clickObj;
			hideAll(clickObj);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking drops the pointer index bits, so secondary pointer events compare as plain
		// action codes.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float evx = event.getX();
		float evy = event.getY();

		if (mOnlyTouchObj != null) {
			// The selected object's return value is ignored, and no other touchable sees the
			// event.
			mOnlyTouchObj.onTouch(event, action, evx, evy);
		} else {
			for (int i = 0; i < mTouchables.length; i++) {
				if (mTouchables[i].onTouch(event, action, evx, evy)) {
					// Click Menu Item
					break;
				}
			}
		}
		// Always consuming keeps the view receiving the rest of each gesture after ACTION_DOWN.
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBmp, 0, 0, null);
		mMoon.draw(canvas);

		// Forests appear only after the bottom strip's animation completes; the bottom is drawn
		// last, over everything else.
		if (mBottom.isAnimComplete()) {
			mForestPlay.draw(canvas);
			mForestOptions.draw(canvas);
		}

		mCloud.draw(canvas);
		mBottom.draw(canvas);
	}

	@Override
	public void surfaceCreated() {
		// Runs on each surface creation, including when SView restarts its thread after focus
		// returns.
		mStarsByStage.reset();
	}

	@Override
	public void surfaceDestroyed() {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {
		// Back is always consumed: it first restores hidden parts, and only when nothing is hidden
		// does it ask to exit.
		case KeyEvent.KEYCODE_BACK:
			if (hasHideComps) {
				showAll();
			} else {
				exitDialog();
			}
			result = true;
			break;
		}
		return result;
	}

	public void exitDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
		alert.setTitle(R.string.app_name);
		alert.setMessage(R.string.question_exit);
		alert.setIcon(R.drawable.icon);
		alert.setPositiveButton(mActivity.getString(R.string.btn_tag_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						mActivity.finish();
					}
				});
		alert.setNegativeButton(mActivity.getResources().getString(
				R.string.btn_tag_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		alert.show();
	}
}
