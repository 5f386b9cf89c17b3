/*
 * Shows one toggle row of an options screen as a pre-rendered rounded panel, with an icon and
 * caption painted once at construction and centred horizontally in the activity area. Each draw
 * pins the panel's bottom edge to the given y and overlays the ON or OFF label bitmap from the
 * AOptionOnOffRes at a fixed offset from the panel's right side. The on/off state lives only in
 * mIsOn. Because contains tests the rectangle that draw last moved, hit tests match the most
 * recently drawn position.
 */
package com.teldebex.game.amaze.classic.main.comps.forest.options;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.main.comps.forest.theme.SelectThemeClassic;

public class AOptionBox
{
	private Bitmap		mBGBox;
	private RectF		mRect;
	protected float		mOnOffRelativeX;
	protected AOptionOnOffRes		mOnOff;
	private boolean		mIsOn = false;
	
	public AOptionBox(AOptionOnOffRes onOff,
			Path iconPath, String text, int WIDTH, int HEIGHT, boolean defaultToggleValue) 
	{
		setInOn(defaultToggleValue);
		mOnOff = onOff;

		mBGBox = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		SelectThemeClassic.makeRoundColorRect(mBGBox, 0xFF254541, 0xFF7A694C);
		mRect = new RectF(0, 0, mBGBox.getWidth(), mBGBox.getHeight());
		mRect.offset((SizedActivity.AREA_WIDTH - WIDTH) / 2, 0);

		// The label sits 1.2 label widths in from the right edge, leaving 0.2 of a width as
		// margin; e.g. panel 400 and label 100 give x = 280 and a 20 px gap.
		mOnOffRelativeX = mRect.width() - mOnOff.getWidth() * 1.2f;
		makeContents(iconPath, text);
	}

	public void setInOn(boolean val)
	{
		mIsOn = val;
	}
	
	public void toggle()
	{
		mIsOn = !mIsOn;
	}
	
	public boolean isOn()
	{
		return mIsOn;
	}
	
	private void makeContents(Path iconPath, String text)
	{
		RectF tempRect = new RectF();
		iconPath.computeBounds(tempRect, true);
		// The icon is scaled to half the panel height; e.g. a 20 px tall icon in an 80 px panel
		// gets scale 2.
		float scale = mRect.height() * .5f / tempRect.height();
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		iconPath.transform(m);
		iconPath.computeBounds(tempRect, true);
		
		// The icon is centred vertically and also horizontally within a square as wide as the
		// panel is tall, so it occupies the panel's left end.
		float cy = (mRect.height() - tempRect.height()) / 2;
		iconPath.offset(
				-tempRect.left + (mRect.height() - tempRect.width()) / 2, 
				-tempRect.top + cy);
		
		iconPath.computeBounds(tempRect, true);

		BBText bbtext = BBText.makeBBText();
		// The caption's glyph scale is chosen for a quarter of the panel height, and the caption
		// is centred across the whole panel.
		scale = bbtext.computeScale(mRect.height() / 4);
		
		Path txtPath = bbtext.makePath(text, scale, scale);
		
		RectF r = new RectF();
		txtPath.computeBounds(r, true);
		txtPath.offset((mRect.width() - r.width()) / 2, (mRect.height() - r.height()) / 2);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF847738);
		paint.setShadowLayer(2.0f, 1f, 1f, 0xFF000000);
		Canvas canvas = new Canvas(mBGBox);
		canvas.drawPath(iconPath, paint);
		canvas.drawPath(txtPath, paint);
	}
	
	public boolean contains(float x, float y)
	{
		return mRect.contains(x, y);
	}
	
	public void draw(Canvas canvas, float bottom)
	{
		// Only the vertical position changes per frame; the horizontal centring from the
		// constructor is kept.
		mRect.offsetTo(mRect.left, bottom - mBGBox.getHeight());
		canvas.drawBitmap(mBGBox, mRect.left, mRect.top, null);
		if(mIsOn) {
			mOnOff.drawOn(canvas, mRect.left + mOnOffRelativeX, mRect.top);
		} else {
			mOnOff.drawOff(canvas, mRect.left + mOnOffRelativeX, mRect.top);
		}
	}
}
