/*
 * Paints a rounded-rectangle button face straight into a caller-supplied bitmap. The base shape is
 * drawn by makeRoundRect as two layers: an outer rounded outline in the slot colour with a black
 * drop shadow, then a slightly shrunken copy in the body colour on top. Each public button builder
 * first calls makeRoundRect and then draws a label centred on the same bitmap in the slot colour.
 * The label is either text turned into a path by BBText or a path the caller passes in.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.options;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.BBText;


public class RoundBox {
	public static final float SHADOW_SIZE = 7.f;
	public static final float SHADOW_DX = 2.f;
	public static final float SHADOW_DY = 2.f;

	public static void makeRoundColorRect(Bitmap bmp, int bodyColor,
			int slotColor) {
		makeRoundRect(bmp, bodyColor, slotColor);
	}

	private static void makeRoundRect(Bitmap bmp, int bodyColor, int slotColor) {
		Canvas canvas = new Canvas(bmp);

		// The 9-pixel margin equals SHADOW_SIZE plus the 2-pixel shadow offset, so the blurred
		// shadow reaches at most the bitmap edge.
		float padding = 9.f;
		RectF rect = new RectF(padding, padding, bmp.getWidth() - padding,
				bmp.getHeight() - padding);
		// Corner radius is a fifth of the inner height, and the slot border is a fifth of that;
		// e.g. a 100-pixel-high bitmap gives height 82, radius 16.4, slot 3.28.
		float roundSize = rect.height() / 5;
		float slotSize = roundSize / 5;

		Path pathLine = new Path();
		pathLine.addRoundRect(rect, roundSize, roundSize, Path.Direction.CCW);

		Path path = new Path(pathLine);
		Matrix matrix = new Matrix();
		// These factors shrink the outline by slotSize on every side.
		float sx = (rect.width() - slotSize * 2) / rect.width();
		float sy = (rect.height() - slotSize * 2) / rect.height();
		matrix.postScale(sx, sy);

		path.transform(matrix);
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		// postScale scales about the origin, so the shrunken copy also drifts toward the top-left;
		// this shifts it right and down by half the lost width and height, which is slotSize on
		// each axis.
		path.offset((rect.width() - bounds.width()) / 2,
				(rect.height() - bounds.height()) / 2);

		Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		pLine.setShadowLayer(SHADOW_SIZE, SHADOW_DX, SHADOW_DY, 0xFF000000);
		pLine.setColor(slotColor);
		// Drawing the outline twice stacks its shadow, making the shadow darker.
		canvas.drawPath(pathLine, pLine);
		canvas.drawPath(pathLine, pLine);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(bodyColor);
		// A faint white 1-pixel glow separates the body from the slot border.
		p.setShadowLayer(1f, 0, 0, 0x55FFFFFF);
		canvas.drawPath(path, p);
	}

	/**
	 * Text label variant; the glyph size is derived by BBText from a target of height / 2.5.
	 */
	public static void makeRoundRectButtonUIBitmap(Bitmap btnBmp, String text) {
		makeRoundRect(btnBmp, 0xFF254541, 0xFF7A694C);
		Canvas canvas = new Canvas(btnBmp);

		BBText bbText = BBText.makeBBText();
		float size = bbText.computeScale(btnBmp.getHeight() / 2.5f);
		Path path = bbText.makePath(text, size, size);

		RectF bounds = new RectF();
		path.computeBounds(bounds, true);

		// -bounds.left moves the path's left edge to 0, and half the free width is then added;
		// e.g. width 200, bounds left 5 and width 80 gives an offset of 55, so the text spans 55
		// to 135.
		path.offset(-bounds.left + (btnBmp.getWidth() - bounds.width()) / 2,
				-bounds.top + (btnBmp.getHeight() - bounds.height()) / 2);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFF7A694C);
		p.setShadowLayer(2f, 1f, 1f, 0xAA000000);
		canvas.drawPath(path, p);
	}

	/**
	 * Path variant; scales and moves the caller's Path object in place, so the caller's path is
	 * changed.
	 */
	public static void makeRoundRectButtonUIBitmap(Bitmap btnBmp, Path path) {
		makeRoundRect(btnBmp, 0xFF254541, 0xFF7A694C);
		Canvas canvas = new Canvas(btnBmp);

		RectF bounds = new RectF();
		path.computeBounds(bounds, true);

		// The bitmap height is halved with integer division, and the result makes the path half as
		// tall as the bitmap; e.g. height 100 and path height 25 give a scale of 2.
		float sx = btnBmp.getHeight() / 2 / bounds.height();
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sx);
		path.transform(matrix);

		// Bounds are recomputed after scaling so the centring uses the scaled size.
		path.computeBounds(bounds, true);
		path.offset(-bounds.left + (btnBmp.getWidth() - bounds.width()) / 2,
				-bounds.top + (btnBmp.getHeight() - bounds.height()) / 2);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xFF7A694C);
		p.setShadowLayer(2f, 1f, 1f, 0xAA000000);
		canvas.drawPath(path, p);
	}

}
