package com.teldebex.game.amaze.classic.framework;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 벡터패스
 **/
public class BBPath {
	private Path		mPath;
	private RectF		mOriginRect	= new RectF();	// 초기화시 고정값 (오프셋 변환시 갱신)
	private RectF		mRect;
	private Matrix		matrix		= new Matrix();

	/**
	 * 기본 좌표를 생성한다.
	 * 
	 * @param leftIN
	 * @param topIN
	 * @param svg
	 */
	public BBPath(float leftIN, float topIN, String svg) {
		// The path is shifted so its bounds' top-left lands on (leftIN, topIN); mOriginRect and mRect
		// hold those shifted bounds.
		this.mPath = SVG2PathMaker.makePath(svg);
		this.mPath.computeBounds(this.mOriginRect, true);
		this.mRect = new RectF(this.mOriginRect);

		// IN 좌표만큼 옵셋
		this.mPath.offset( -this.mRect.left + leftIN, -this.mRect.top + topIN);
		this.mPath.computeBounds(this.mOriginRect, true);
		this.mRect.set(this.mOriginRect);
	}

	public Path getPathCopy() {
		return new Path(this.mPath);
	}

	public void addPathAt(Path path) {
		path.addPath(this.mPath);
	}

	protected float width() {
		return this.mRect.width();
	}

	protected float height() {
		return this.mRect.height();
	}

	protected float left() {
		return this.mRect.left;
	}

	protected float top() {
		return this.mRect.top;
	}

	protected float right() {
		return this.mRect.right;
	}

	protected float bottom() {
		return this.mRect.bottom;
	}

	protected void setSize(float w, float h) {
		// A zero width or height gives an infinite factor.
		scale(w / this.mRect.width(), h / this.mRect.height());
	}

	/**
	 * Scales about (0,0), not the path's corner, so position scales too: left 10 with sx 2 becomes
	 * 20.
	 */
	protected void scale(float sx, float sy) {
		this.matrix.reset();
		this.matrix.postScale(sx, sy);
		this.mPath.transform(this.matrix);
		this.mPath.computeBounds(this.mRect, true);
	}

	protected void move(float dx, float dy) {
		this.matrix.reset();
		this.matrix.postTranslate(dx, dy);
		this.mPath.transform(this.matrix);
		this.mPath.computeBounds(this.mRect, true);

	}

	protected void draw(Canvas c, Paint p) {
		c.drawPath(this.mPath, p);
	}
}
