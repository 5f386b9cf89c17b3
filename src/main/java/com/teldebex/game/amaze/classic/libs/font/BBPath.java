/*
 * Wraps a Path built from SVG data and keeps its bounding box in mRect, so callers can place,
 * scale and resize the shape by its bounds. The constructor sets the shape's starting position.
 * scale and move then transform the path in place and recompute mRect afterwards.
 */
package com.teldebex.game.amaze.classic.libs.font;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SVG2PathMaker;

public class BBPath
{
    private Path mPath;
    private Matrix matrix;
    /**
     * After the constructor, mOriginRect holds the bounds of the moved path; later scale and move
     * calls update only mRect.
     */
    private RectF mOriginRect = new RectF();
    private RectF mRect;

    public BBPath(float leftIN, float topIN, String svg)
    {
        matrix = new Matrix();
        mPath = SVG2PathMaker.makePath(svg);

        mPath.computeBounds(mOriginRect, true);
        mRect = new RectF(mOriginRect);
        // Moves the path so the top-left corner of its bounding box sits at (leftIN, topIN), and
        // mRect with it.
        mPath.offset(-mRect.left + leftIN, -mRect.top + topIN);
        // The bounds are recomputed from the moved path rather than shifted arithmetically.
        mPath.computeBounds(mOriginRect, true);
        mRect.set(mOriginRect);
    }

    /**
     * 이 객체가 가진 Path 의 복사본을 돌려준다.
     */
    public Path getPathCopy()
    {
        return new Path(mPath);
    }

    /**
     * 파라메터로 넘어온 Path 에 현재 Path 을 추가한다.
     */
    public void addPathAt(Path path)
    {
        path.addPath(mPath);
    }

    protected float width()
    {
        return mRect.width();
    }

    protected float height()
    {
        return mRect.height();
    }
    protected float left()
    {
        return mRect.left;
    }
    protected float top()
    {
        return mRect.top;
    }
    protected float right()
    {
        return mRect.right;
    }
    protected float bottom()
    {
        return mRect.bottom;
    }

    /**
     * Scales so the current box becomes w by h: a box 10 wide with w 20 gives sx 2; a box of zero
     * width or height divides by zero.
     */
    protected void setSize(float w, float h)
    {
        scale(w / mRect.width(), h / mRect.height());
    }

    /**
     * Scaling is about the origin (0,0), not the box corner, so left and top scale too: a box at
     * left 5 scaled by 2 ends at left 10.
     */
    protected void scale(float sx, float sy)
    {
        matrix.reset();
        matrix.postScale(sx, sy);
        mPath.transform(matrix);
        mPath.computeBounds(mRect, true);
    }
    protected void move(float dx, float dy)
    {
        matrix.reset();
        matrix.postTranslate(dx, dy);
        mPath.transform(matrix);
        mPath.computeBounds(mRect, true);
    }

    protected void draw(Canvas c, Paint p)
    {
        c.drawPath(mPath, p);
    }
}
