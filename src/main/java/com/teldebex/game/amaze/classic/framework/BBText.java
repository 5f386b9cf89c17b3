package com.teldebex.game.amaze.classic.framework;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Text as vector paths, from the bold system font.
 */
public class BBText {
	/** Glyph size at scale 1. */
	private static final float BASE_SIZE = 100f;

	private final Paint mPaint;
	/** Height of a capital letter at scale 1. */
	private final float mCapHeight;

	public static BBText makeBBText() {
		return new BBText();
	}

	private BBText() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mPaint.setTextSize(BASE_SIZE);

		RectF r = new RectF();
		textPath("H").computeBounds(r, true);
		mCapHeight = r.height() > 0 ? r.height() : BASE_SIZE * 0.7f;
	}

	/**
	 * The scale at which makePath draws capital letters height pixels high.
	 */
	public float computeScale(float height) {
		return height / mCapHeight;
	}

	/**
	 * The text's outline with its top-left corner at (0, 0), scaled by sx and sy.
	 */
	public Path makePath(String text, float sx, float sy) {
		Path path = textPath(text);
		RectF r = new RectF();
		path.computeBounds(r, true);
		Matrix m = new Matrix();
		m.setTranslate(-r.left, -r.top);
		m.postScale(sx, sy);
		path.transform(m);
		return path;
	}

	private Path textPath(String text) {
		Path path = new Path();
		mPaint.getTextPath(text, 0, text.length(), 0, 0, path);
		return path;
	}
}
