package com.teldebex.game.amaze.classic.libs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Paints paths into bitmaps as stone in the colours of AMColors: flat and lit, raised or sunk.
 */
public class TextureStone {
	/** How far, as a share of the path's smaller side, the raised or sunk edge reaches. */
	private static final float EDGE_RATE = 0.06f;

	public TextureStone(Context context) {
	}

	public static TextureStone makeTextureStone(Context context) {
		return new TextureStone(context);
	}

	/**
	 * Fills the path with stone, lighter by bright (0 keeps the stone colour, 1 is white), with a
	 * dark seam around it.
	 */
	public void wrapPathByStoneTextureBright(Bitmap bmp, Path path, float bright) {
		Canvas c = new Canvas(bmp);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		p.setColor(AMColors.STONE_BETWEEN_DEFAULT_COLOR);
		c.drawPath(path, p);
		p.setStyle(Paint.Style.FILL);
		p.setColor(mix(AMColors.STONE_DEFAULT_COLOR, Color.WHITE, bright));
		c.drawPath(path, p);
	}

	public void wrapStarEmbossUp(Bitmap bmp, Path path) {
		wrapStarEmbossUp(bmp, path, AMColors.COLOR_STAR);
	}

	/** Raised: light upper-left edge, dark lower-right edge, face of the given colour. */
	public void wrapStarEmbossUp(Bitmap bmp, Path path, int color) {
		emboss(bmp, path, color, mix(color, Color.WHITE, 0.5f), mix(color, Color.BLACK, 0.5f));
	}

	/** Sunk: dark upper-left edge, light lower-right edge, a darker stone face. */
	public void wrapStarEmbossDown(Bitmap bmp, Path path) {
		int face = mix(AMColors.STONE_DEFAULT_COLOR, Color.BLACK, 0.35f);
		emboss(bmp, path, face, mix(face, Color.BLACK, 0.5f), mix(face, Color.WHITE, 0.3f));
	}

	private void emboss(Bitmap bmp, Path path, int face, int upperLeft, int lowerRight) {
		RectF r = new RectF();
		path.computeBounds(r, true);
		float d = Math.max(1f, Math.min(r.width(), r.height()) * EDGE_RATE);

		Canvas c = new Canvas(bmp);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		c.save();
		c.clipPath(path);
		p.setColor(lowerRight);
		c.drawPath(path, p);
		c.translate(-d, -d);
		p.setColor(upperLeft);
		c.drawPath(path, p);
		c.translate(d / 2, d / 2);
		p.setColor(face);
		c.drawPath(path, p);
		c.restore();
	}

	private static int mix(int from, int to, float rate) {
		rate = Math.max(0, Math.min(1, rate));
		return Color.argb(Color.alpha(from),
				(int) (Color.red(from) + (Color.red(to) - Color.red(from)) * rate),
				(int) (Color.green(from) + (Color.green(to) - Color.green(from)) * rate),
				(int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * rate));
	}
}
