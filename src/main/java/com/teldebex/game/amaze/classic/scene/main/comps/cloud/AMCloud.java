package com.teldebex.game.amaze.classic.scene.main.comps.cloud;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.AppInstallChecker;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PElementGeo;
import com.teldebex.game.amaze.classic.scene.main.SceneMain;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;

/**
 * Prebuilt cloud bitmap of overlapping leaves laid out by the pattern below. It starts at the
 * right edge and slides to (x, y); hide() slides it back out to the right. A tap opens the
 * clover-field game's store page.
 */
public class AMCloud extends PElementGeo {

	private SceneMain mScene;
	private SoundFXManager mSound;
	private float mShowX;
	private boolean mIsDown = false;
	private Bitmap mBmp;

	public AMCloud(SceneMain scene, BlockResourceColor color, float x, float y, int leafSize) {
		mScene = scene;
		mSound = SoundFXManager.getInstance(scene.getContext());
		mShowX = x;
		moveTo(ZSFW.PANE_WIDTH, y);

		float shadowSize		= color.mShadowSize;
		float shadowPaddingX	= color.mShadowDX;
		float shadowPaddingY	= color.mShadowDY;

		int[][] leafPattern = {
			{0,1,1,1,1,0,0,0},
			{1,1,1,1,1,0,0,0},
			{1,1,1,1,1,1,1,1},
			{1,1,1,1,1,1,0,0},
			{0,1,1,1,1,0,0,0},
		};
		// Step between leaves is the leaf size minus the shadow margin on both sides, so leaves
		// overlap. For example, leaf 40, shadow 2 and dx 1 give 40 - 6 = 34.
		float xpadding = leafSize - (shadowSize + shadowPaddingX) * 2;
		float ypadding = leafSize - (shadowSize + shadowPaddingY) * 2;

		// One step per column, plus the shadow margin on both sides. The +1 covers the truncation
		// of the int cast.
		int width = (int) (leafPattern[0].length * xpadding + (shadowSize + shadowPaddingX) * 2) + 1;
		// Rows are half a step apart, so the height ends at the last row's leaf bottom. The bitmap
		// is the touch area, so it must not reach the panes below.
		int height = (int) ((leafPattern.length - 1) * ypadding / 2 + leafSize) + 1;
		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(mBmp);
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();
		for (int row = 0 ; row < leafPattern.length ; ++row) {
			int[] patternRow = leafPattern[row];
			// Odd rows shift by half a step so the leaves stagger.
			float magicPadding = row % 2 == 0 ? 0 : xpadding / 2;
			for (int col = 0 ; col < patternRow.length ; ++col) {
				if (patternRow[col] == 1) {
					x = col * xpadding + magicPadding;
					// Rows are only half a step apart, so each row overlaps the one above.
					y = row * ypadding / 2;
					c.drawBitmap(mBlockResource.get(color, leafSize), x, y, null);
				}
			}
		}
	}

	public void hide() {
		mScene.moveMotion(this, null, null, 0, ZSFW.PANE_WIDTH, mY);
	}

	public void show() {
		mScene.moveMotion(this, null, null, 0, mShowX, mY);
	}

	@Override
	public float width() {
		return mBmp.getWidth();
	}

	@Override
	public float height() {
		return mBmp.getHeight();
	}

	@Override
	public void rendering(Canvas c) {
		c.drawBitmap(mBmp, mX, mY, null);
	}

	@Override
	public void recycle() {
		mBmp.recycle();
	}

	@Override
	public boolean onTouch(int action, float x, float y, MotionEvent event) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mSound.click();
			mIsDown = true;
			break;
		case MotionEvent.ACTION_UP:
			// The store opens only when the finger is lifted inside the cloud.
			if (mIsDown && contains(x, y)) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppInstallChecker.PKG_NAME_CloverField));
				mScene.mMain.startActivity(i);
			}
			mIsDown = false;
			break;
		}
		return true;
	}
}
