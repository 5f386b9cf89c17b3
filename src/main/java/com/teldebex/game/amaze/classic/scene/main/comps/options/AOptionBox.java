/*
 * Shows one on/off option as a tappable box. The constructor renders a background, a scaled icon
 * and centred text once into a bitmap. Each frame draws that bitmap plus the ON or OFF label from
 * the label resource passed in. Releasing a touch flips the setting through the callback
 * interface, which also supplies the state read when drawing.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.options;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.framework.BBText;
import com.teldebex.game.amaze.classic.framework.SoundFXManager;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PElementGeo;

public class AOptionBox extends PElementGeo {
	
	/**
	 * Callback that the box reads for the current state on every render and writes to on each
	 * touch release.
	 */
	public interface AOptionBoxInterface {
		boolean isOn();
		void changeOnOff(boolean on);
	}
	
	private Bitmap		mBGBox;
	private RectF		mRect;
	private SoundFXManager mSound;
	
	protected AOptionOnOffRes mOnOff;
	protected float		mOnOffRelativeX;
	
	private boolean		mIsDown		= false;
	private AOptionBoxInterface mInterface;
	


	public AOptionBox(SoundFXManager sound, AOptionOnOffRes onoff
			, Path iconPath, String text
			, int boxW, int boxH
			, AOptionBoxInterface iface) {
		mInterface = iface;
		mSound = sound;
		mOnOff = onoff;
		
		mBGBox = Bitmap.createBitmap(boxW, boxH, Bitmap.Config.ARGB_8888);
		RoundBox.makeRoundColorRect(mBGBox, 0xFF254541, 0xFF7A694C);
		mRect = new RectF(0, 0, mBGBox.getWidth(), mBGBox.getHeight());
		// Centres the rectangle horizontally in the pane, but rendering places the bitmap at mX,
		// mY, not at this rectangle.
		mRect.offset((ZSFW.PANE_WIDTH-boxW)/2, 0);
		
		// Puts the label near the right edge: for a box 400 wide and a label 100 wide, x is 280,
		// leaving a 20 pixel margin.
		mOnOffRelativeX = mRect.width() - mOnOff.getWidth()*1.2f;
		
		makeContents(iconPath, text);
	}
	
	private void makeContents(Path iconPath, String text) {

		//아이콘을 요구되는 크기에 맞춰서 조정한다.
		RectF	iconRect = new RectF();
		iconPath.computeBounds(iconRect, true);
		
		// The icon is scaled uniformly so that its height is half the box height, for example 50
		// for a box 100 high.
		float newIconSize = mRect.height() * 0.5f;
		float ratio = newIconSize / iconRect.height();
		Matrix	scale = new Matrix();
		scale.postScale(ratio, ratio);
		iconPath.transform(scale);
		

		//아이콘을 알맞게 움직인다.
		iconPath.computeBounds(iconRect, true);
		float yGap = (mRect.height() - iconRect.height())/2;
		// xGap uses the box height, so the icon is centred in a square as wide as the box is high
		// at the left edge; a 40 wide icon in a 100 high box gets xGap 30.
		float xGap = (mRect.height() - iconRect.width())/2;

		iconPath.offset(-iconRect.left+xGap, -iconRect.top+yGap);
		iconPath.computeBounds(iconRect, true);
		

		//문자열을 만든다.
		BBText	bb = BBText.makeBBText();
		// A quarter of the box height is passed to computeScale, and the result is used for both
		// axes of the text.
		float txtSize = bb.computeScale(mRect.height()/4);
		Path	txtPath = bb.makePath(text, txtSize, txtSize);
		RectF	txtRect = new RectF();
		txtPath.computeBounds(txtRect, true);
		
		txtPath.offset((mRect.width() - txtRect.width())/2, (mRect.height() - txtRect.height())/2);
		
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF847738);
		paint.setShadowLayer(2, 1, 1, 0xFF000000);
		
		Canvas c = new Canvas(mBGBox);
		c.drawPath(iconPath, paint);
		c.drawPath(txtPath, paint);
	}
	
	@Override
	public float width() {
		return mBGBox.getWidth();
	}

	@Override
	public float height() {
		return mBGBox.getHeight();
	}

	@Override
	public void rendering(Canvas c) {
		c.save();
		c.translate(mX, mY);
		// While a press is held, the whole box, label included, is drawn 5 scaled units lower.
		if(mIsDown)
			c.translate(0, 5*ZSFW.SIZE_RATE);
		c.drawBitmap(mBGBox, 0, 0, null);
		
		if(mInterface.isOn())
			mOnOff.drawOn(c, mOnOffRelativeX, 0);
		else
			mOnOff.drawOff(c, mOnOffRelativeX, 0);
		c.restore();
	}

	@Override
	public void recycle() {
		mBGBox.recycle();
	}

	@Override
	public boolean onTouch(int touchAction, float evx, float evy,
			MotionEvent event) {
		switch (touchAction) {
		case MotionEvent.ACTION_DOWN:
			mSound.click();
			mIsDown = true;
			break;
		case MotionEvent.ACTION_UP:
			mIsDown = false;
			// The toggle happens only on release, and rendering reads the state again, so the
			// label follows whatever the interface reports.
			mInterface.changeOnOff(!mInterface.isOn());
			break;
		case MotionEvent.ACTION_CANCEL:
			mIsDown = false;
			break;
		default:
			break;
		}
		// Every touch action is reported as handled.
		return true;
	}

}
