/*
 * Draws a "LOADING" text path centred on the pane over a translucent black fill. The text slides
 * in from the right edge on show and back out on hide. Each rendering call eases the horizontal
 * offset halfway toward its target, and once it is within 10 pixels the pending action runs once.
 * hide wraps its callback so the element disables itself first.
 */
package com.teldebex.game.amaze.classic.framework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.engin.PAction;
import com.teldebex.game.amaze.classic.framework.engin.PElement;

public class ResLoading extends PElement {
	private boolean	mIsEnable		= false;
	private float	mTransGoX		= 0;
	private float	mTransX			= 0;
	private PAction	mAfterAction	= null;
	private Path	mPath;
	private Paint	pPath;

	public ResLoading() {
		BBText text = BBText.makeBBText();
		float cSize = text.computeScale(ZSFW.PANE_WIDTH / 10);
		mPath = text.makePath("LOADING", cSize, cSize);
		RectF fpRect = new RectF();
		mPath.computeBounds(fpRect, true);
		mPath.offset( -fpRect.left + (ZSFW.PANE_WIDTH - fpRect.width()) / 2f, -fpRect.top + (ZSFW.PANE_HEIGHT - fpRect
				.height()) / 2f);

		pPath = new Paint(Paint.ANTI_ALIAS_FLAG);
		pPath.setColor(Color.WHITE);
	}

	public void show(PAction showAfterAction) {
		this.mAfterAction = showAfterAction;
		this.mTransX = ZSFW.PANE_WIDTH;
		this.mTransGoX = 0;
		this.mIsEnable = true;
	}

	public void hide(final PAction hideAfterAction) {
		mAfterAction = new PAction() {

			@Override
			public void doAction() {
				mIsEnable = false;
				if (hideAfterAction != null) {
					hideAfterAction.doAction();
				}
			}
		};
		this.mTransGoX = ZSFW.PANE_WIDTH;
	}

	public boolean isEnable() {
		return this.mIsEnable;
	}

	@Override
	public void rendering(Canvas c) {
		if (this.mIsEnable) {
			// Halving the gap each frame takes an offset of 480 heading for 0 through 240, 120,
			// 60, 30, 15 and 7.5, so the action fires on the sixth frame.
			mTransX += (mTransGoX - mTransX) / 2f;
			if (Math.abs(mTransGoX - mTransX) < 10) {
				if (this.mAfterAction != null) {
					PAction a = mAfterAction;
					// Cleared before it runs, so the action fires only once and may itself install
					// a new one.
					mAfterAction = null;
					a.doAction();
				}
			}

			c.drawColor(0x99000000);
			c.translate(mTransX, 0);
			c.drawPath(mPath, pPath);
			c.translate( -mTransX, 0);
		}
	}

	@Override
	public void recycle() {
	}
}
