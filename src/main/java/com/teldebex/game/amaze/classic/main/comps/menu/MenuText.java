/*
 * Renders a string as a stone-textured bitmap scaled to a given width. setXBottom places it and
 * must be called after construction, because it reads the bitmap height.
 */
package com.teldebex.game.amaze.classic.main.comps.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.TextureStone;
import com.teldebex.game.amaze.classic.framework.BBText;

public class MenuText {
	private Bitmap mBmp;
	private float mX;
	private float mY;
	
	public static final int PAD = 10;
	
	public void setXBottom(float x, float bottom) {
		mX = x;
		// The bitmap ends PAD below bottom, so the padding under the text hangs below it and the
		// glyphs end near bottom.
		mY = bottom - mBmp.getHeight() + PAD;
	}

	public float getWidth() {
		return mBmp.getWidth();
	}
	
	public float getHeight() {
		return mBmp.getHeight();
	}
	
	public MenuText(Context context, String text, float width) {
		BBText bText = BBText.makeBBText();
		Path path = bText.makePath(text, 1, 1);
		RectF rect = new RectF();
		path.computeBounds(rect, true);
		Matrix m = new Matrix();
		float scale = width/rect.width();
		m.postScale(scale, scale);
		path.transform(m);
		path.computeBounds(rect, true);
		path.offset(-rect.left, -rect.top);
		path.offset(PAD, PAD);
		
		// One extra pixel covers truncation of the float size, and PAD is added on both sides.
		mBmp = Bitmap.createBitmap((int)rect.width()+1+PAD*2, (int)rect.height()+1+PAD*2, Bitmap.Config.ARGB_8888);
		
		TextureStone ts = TextureStone.makeTextureStone(context);
		ts.wrapPathByStoneTextureBright(mBmp, path, 0.5f);
	}

	public void draw(Canvas c) {
		c.drawBitmap(mBmp, mX, mY, null);
	}
}
