/*
 * Renders a string once into a padded, stone-textured bitmap. The text path from BBText is scaled
 * uniformly to the requested height, then squeezed horizontally if it is wider than limitWidth. It
 * is moved inside a PAD margin on every side and filled with the stone texture. mRect holds the
 * on-screen placement used for both drawing and hit tests.
 */
package com.teldebex.game.amaze.classic.main.comps.forest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.TextureStone;
import com.teldebex.game.amaze.classic.framework.BBText;

public class ForestText {
	public final static int PAD = 10;
	private Bitmap mBmp;
	private RectF mRect;
	public ForestText(Context context, String string, float size, float limitWidth) {
    	BBText bbText = BBText.makeBBText();
		Path path = bbText.makePath(string, 1, 1);
		//path의 실제 사이즈를 알아낸다.
		RectF rect = new RectF();
		path.computeBounds(rect, true);

		Matrix m = new Matrix();
		// A path 50 high with size 100 gives s = 2.
		float s = size/rect.height();
		m.postScale(s, s);
		path.transform(m);
		//target 사이즈로 변환시킨다.
		//가로 사이즈를 제한해야 할 경우 - 가로로만 축소한다.
		path.computeBounds(rect, true);
		// Only x shrinks here, so the height stays at size.
		if (rect.width() > limitWidth) {
			s = limitWidth/rect.width();
			m.reset();
			m.postScale(s, 1);
			path.transform(m);
			path.computeBounds(rect, true);
		}

		//PAD만큼 여백
		path.offset(-rect.left, -rect.top);   //(0,0)에 보정
		path.offset(PAD, PAD);             //한번 보정후 PAD만큼 보정
		// Adding 1 covers the fraction lost when the float size is truncated, and PAD is added on
		// each side.
		mBmp = Bitmap.createBitmap((int)rect.width()+1+PAD+PAD, (int)rect.height()+1+PAD+PAD, Bitmap.Config.ARGB_8888);
		mRect = new RectF(0, 0, mBmp.getWidth(), mBmp.getHeight());
		TextureStone ts = TextureStone.makeTextureStone(context);
		ts.wrapPathByStoneTextureBright(mBmp, path, 0.5f);
	}
	
	public void setXBottom(float x, float bottom) {
		// Adding PAD back puts the text's lower edge, not the bitmap's padded edge, at bottom.
		mRect.offsetTo(x, bottom - mBmp.getHeight() + PAD);
	}

	public float getWidth() {
		return mBmp.getWidth();
	}
	
	public float getHeight() {
		return mBmp.getHeight();
	}

	/**
	 * 해당 글자와 접촉하는지.. 
	 */
	public boolean contain(float x, float y) {
		return mRect.contains(x, y);
	}

	public void draw(Canvas c) {
		c.drawBitmap(mBmp, mRect.left, mRect.top, null);
	}

}
