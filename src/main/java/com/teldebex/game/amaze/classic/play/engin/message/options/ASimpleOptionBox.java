/*
 * Renders one toggle button as two pre-built bitmaps and picks one by the current flag when drawn.
 * The on bitmap has a rounded background with a bright glowing icon, and the off bitmap has the
 * same background with a dark shadowed icon. The horizontal position is fixed at construction,
 * while the vertical position is reset on every draw. Hit-testing through contains therefore
 * reflects where the box was last drawn.
 */
package com.teldebex.game.amaze.classic.play.engin.message.options;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.main.comps.forest.theme.SelectThemeClassic;

/**
 * 각각의 사각 버튼
 *
 */
public class ASimpleOptionBox {
	private boolean mIsOn = false;
	private Bitmap mBmpOn;
	private Bitmap mBmpOff;
	private RectF mRect;
	
	public ASimpleOptionBox(Path iconPath, int boxW, int boxH, boolean isOn, float xPos) {
		mIsOn = isOn;
		// 백그라운드 만들고.
		mBmpOn = Bitmap.createBitmap(boxW, boxH, Config.ARGB_8888);
		SelectThemeClassic.makeRoundColorRect(mBmpOn, 0xff254541, 0xff7a694c);
		mBmpOff = Bitmap.createBitmap(boxW, boxH, Config.ARGB_8888);
		SelectThemeClassic.makeRoundColorRect(mBmpOff, 0xff254541, 0xff7a694c);
		mRect = new RectF(0, 0, mBmpOn.getWidth(), mBmpOn.getHeight());
		// Until the first draw the rect's top is 0; draw then moves it so its bottom sits on the
		// given line.
		mRect.offset(xPos, 0.0f);
		
		// 아이콘 만들고.
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.WHITE);
		p.setShadowLayer(5.0f, 0, 0, Color.WHITE);
		makeContents(mBmpOn, iconPath, p);
		
		p.setColor(0x99000000);
		p.setShadowLayer(1.0f, 1, 1, 0x77ffffff);
		makeContents(mBmpOff, iconPath, p);
		
	}
	
	public void toggle() {
		mIsOn = !mIsOn;
	}
	
	public boolean isOn() {
		return mIsOn;
	}
	
	/**
	 * @param bmp 금속판
	 * @param iconPath 아이콘
	 */
	private void makeContents(Bitmap bmp, Path iconPath, Paint p) {
		RectF rect = new RectF();
		iconPath.computeBounds(rect, true);
		
		float scale = mRect.height() * 0.5f / rect.height();
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		iconPath.transform(m);
		
		iconPath.computeBounds(rect, true);
		iconPath.offset(-rect.left + (mRect.width() - rect.width()) / 2.0f, -rect.top + (mRect.height() - rect.height()) / 2.0f);
		
		iconPath.computeBounds(rect, true);
		Canvas c = new Canvas(bmp);
		c.drawPath(iconPath, p);
	}

	public boolean contains(float x, float y) {
		return mRect.contains(x, y);
	}

	public void draw(Canvas c, float bottom) {
		mRect.offsetTo(mRect.left, bottom - mBmpOn.getHeight());
		c.drawBitmap(mIsOn ? mBmpOn : mBmpOff, mRect.left, mRect.top, null);
	}
	

}
