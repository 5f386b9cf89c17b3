package com.teldebex.game.amaze.classic.scene.main.comps.bg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.teldebex.game.amaze.classic.PlayActivity;
import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PElement;

/**
 * Main scene background: the grid stretched over the pane with the moon at rest in the top-left
 * corner, drawn once into a bitmap of pane size.
 */
public class ResBGMain extends PElement {

	/** Lowest y of the moon's disc, without its glow. */
	public float mMoonBottom;

	private Bitmap mBmp;

	public ResBGMain(PlayActivity main, int moonRadius) {
		mBmp = Bitmap.createBitmap(ZSFW.PANE_WIDTH, ZSFW.PANE_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBmp);
		Drawable dr = main.getResources().getDrawable(R.drawable.grid_bg);
		dr.setBounds(0, 0, ZSFW.PANE_WIDTH, ZSFW.PANE_HEIGHT);
		dr.draw(canvas);

		// The moon bitmap is four radii wide with the moon in its centre, leaving room for the glow.
		Bitmap bmp = Bitmap.createBitmap(moonRadius * 4, moonRadius * 4, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xffd4ae59);

		float cx = bmp.getWidth() / 2;
		float cy = bmp.getHeight() / 2;

		// background
		paint.setShadowLayer(moonRadius, 0, 0, 0x99ffffff);
		// Each draw adds another soft white shadow layer, so the glow thickens with the number of
		// passes.
		c.drawCircle(cx, cy, moonRadius, paint);
		c.drawCircle(cx, cy, moonRadius, paint);
		c.drawCircle(cx, cy, moonRadius, paint);
		c.drawCircle(cx, cy, moonRadius, paint);
		c.drawCircle(cx, cy, moonRadius, paint);

		paint.setShadowLayer(2, 1, 1, 0x77000000);
		c.drawCircle(cx, cy, moonRadius, paint);

		// At rest the moon's centre is at (radius/2, radius/2); a radius of 180 puts the bitmap at
		// -270 and the moon's bottom at 270.
		float pos = moonRadius / 2f - cx;
		mMoonBottom = moonRadius / 2f + moonRadius;

		// The moon is copied through a paint with alpha 200, so the moon and its glow are drawn
		// partly transparent.
		Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setAlpha(200);
		canvas.drawBitmap(bmp, pos, pos, paint2);

		bmp.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.drawBitmap(mBmp, 0, 0, null);
	}

	@Override
	public void recycle() {
		mBmp.recycle();
	}
}
