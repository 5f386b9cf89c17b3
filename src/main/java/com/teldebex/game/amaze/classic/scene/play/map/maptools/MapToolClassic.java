/*
 * Builds the classic-theme maze tiles as Android Paths and paints them into bitmaps. initAfter
 * must run first: it scales one corner template to half the smaller cell side, then mirrors it
 * into four corner pieces set at the origin, which emptyRectToPath later moves into cells.
 * blockRectToPath and emptyRectToPath both read a column-major cell map and return a path for one
 * cell; out-of-grid neighbours count like LTGRAY or TRANSPARENT cells respectively.
 * drawPathAtBitmap stamps such a path with a stacked shadow, and stage properties come straight
 * from the theme object.
 */
package com.teldebex.game.amaze.classic.scene.play.map.maptools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.SVG2PathMaker;
import com.teldebex.game.amaze.classic.libs.mapinfo.PropByThemeClassic;
import com.teldebex.game.amaze.classic.libs.mapinfo.StageProp;

public class MapToolClassic extends MapTool {
    public MapToolClassic(final Context context) {

        mContext = context;
        mProp = new PropByThemeClassic();

    }

    @Override
    public void initAfter(float cellWidth, float cellHeight) {
        // left-top corner shape
        mPathCornerLT = SVG2PathMaker.makePath(
                "m 487.843,1298.134 "
                        + "c -0.0822,-10.7522 5.02596,-21.3634 13.43581,-28.0521 "
                        + "6.32058,-5.1253 14.42673,-7.9803 22.56419,-7.9479 "
                        + "-12,0 -24,0 -36,0 "
                        + "0,12 0,24 0,36 "
                        + "z"
        );

        // Measures the unscaled template so the scale factor can come from its width; only the
        // width sets the uniform scale, so the height keeps the template's own aspect ratio.
        RectF origRect = new RectF();
        mPathCornerLT.computeBounds(origRect, true);
        float sz;
        if (cellWidth < cellHeight) {
            sz = cellWidth;
        }
        else {
            sz = cellHeight;
        }
        // Corner pieces span half the smaller cell side; e.g. 40x50 cells give sz 20, so the
        // template is scaled until it is 20 wide.
        sz /= 2;
        Matrix m = new Matrix();
        float scale = sz / origRect.width();
        m.postScale(scale, scale);
        mPathCornerLT.transform(m);

        // mirror the left-top corner into the other three corners
        mPathCornerLT.computeBounds(origRect, true);
        mPathCornerSize = origRect.width();

        mPathCornerRT = new Path(mPathCornerLT);
        mPathCornerLB = new Path(mPathCornerLT);
        mPathCornerRB = new Path(mPathCornerLT);

        // Each mirror flips about the origin and leaves the copy at negative coordinates; the loop
        // below moves it back.
        m.reset();
        m.postScale(-1, 1);
        mPathCornerRT.transform(m);

        m.reset();
        m.postScale(1, -1);
        mPathCornerLB.transform(m);

        m.reset();
        m.postScale(-1, -1);
        mPathCornerRB.transform(m);

        Path pathes[] = new Path[] {
                mPathCornerLB, mPathCornerLT,
                mPathCornerRB, mPathCornerRT
        };

        // Shifts every piece, LT included, so its bounds start at (0,0), letting emptyRectToPath
        // place it by the cell corner alone.
        for (int i = 0; i < pathes.length; i++) {
            pathes[i].computeBounds(origRect, true);
            pathes[i].offset(-origRect.left, -origRect.top);
        }
    }

    @Override
    public StageProp getStageProp(int stage) {
        return mProp.getStageProp(stage);
    }

    @Override
    public Path blockRectToPath(
            int[][] cellMap, int mRows, int mCols,
            RectF rect, int col, int row
    ) {
        boolean eTop;
        boolean ebottom;
        boolean eLeft;
        boolean eRight;

        // cellMap is indexed [col][row]; a side counts as open only when the neighbour lies inside
        // the grid and is not LTGRAY.
        if (row - 1 < 0 || cellMap[col][row - 1] == Color.LTGRAY) eTop = false;
        else eTop = true;

        if (row + 1 >= mRows || cellMap[col][row + 1] == Color.LTGRAY) ebottom = false;
        else ebottom = true;

        if (col - 1 < 0 || cellMap[col - 1][row] == Color.LTGRAY) eLeft = false;
        else eLeft = true;

        if (col + 1 >= mCols || cellMap[col + 1][row] == Color.LTGRAY) eRight = false;
        else eRight = true;

        // The radius is half the rect width, so for a square cell a rounded corner becomes a
        // quarter circle reaching the cell centre.
        float rSize = rect.width() / 2;

        // radii is a shared field, so it is zeroed on each call. Its pairs are x,y radii for
        // top-left, top-right, bottom-right and bottom-left, as addRoundRect expects, and a corner
        // is rounded only when both sides meeting there are open.
        for (int i = 0; i < radii.length; i++) radii[i] = 0;
        if (eLeft && eTop) radii[0] = radii[1] = rSize;
        if (eRight && eTop) radii[2] = radii[3] = rSize;
        if (eRight && ebottom) radii[4] = radii[5] = rSize;
        if (eLeft && ebottom) radii[6] = radii[7] = rSize;

        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CCW);

        return path;
    }

    @Override
    public Path emptyRectToPath(
            int[][] cellMap, int mRows, int mCols,
            RectF rect, int col, int row
    ) {
        boolean bTop;
        boolean bBottom;
        boolean bLeft;
        boolean bRight;

        // Uses the same neighbour test as blockRectToPath but against TRANSPARENT; a corner piece
        // goes in wherever both adjacent neighbours are non-transparent, and a cell with none
        // returns an empty path.
        if (row - 1 < 0 || cellMap[col][row - 1] == Color.TRANSPARENT) bTop = false;
        else bTop = true;

        if (row + 1 >= mRows || cellMap[col][row + 1] == Color.TRANSPARENT) bBottom = false;
        else bBottom = true;

        if (col - 1 < 0 || cellMap[col - 1][row] == Color.TRANSPARENT) bLeft = false;
        else bLeft = true;

        if (col + 1 >= mCols || cellMap[col + 1][row] == Color.TRANSPARENT) bRight = false;
        else bRight = true;

        Path retPath = new Path();
        if (bLeft && bTop) {
            Path path = new Path(mPathCornerLT);
            path.offset(rect.left, rect.top);
            retPath.addPath(path);
        }
        if (bRight && bTop) {
            Path path = new Path(mPathCornerRT);
            // Right and bottom pieces are offset by mPathCornerSize so their far edge meets the
            // rect edge.
            path.offset(rect.right - mPathCornerSize, rect.top);
            retPath.addPath(path);
        }
        if (bLeft && bBottom) {
            Path path = new Path(mPathCornerLB);
            path.offset(rect.left, rect.bottom - mPathCornerSize);
            retPath.addPath(path);
        }
        if (bRight && bBottom) {
            Path path = new Path(mPathCornerRB);
            path.offset(rect.right - mPathCornerSize, rect.bottom - mPathCornerSize);
            retPath.addPath(path);
        }

        return retPath;
    }

    @Override
    public void drawPathAtBitmap(Bitmap bmp, Path path, int embossSize) {

        Canvas c = new Canvas(bmp);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0xFF7A694C);

        Paint pDark = new Paint(Paint.ANTI_ALIAS_FLAG);
        pDark.setColor(Color.BLACK);

        // Draws from the farthest offset inward: each pass paints the base colour, then a black
        // overlay, at offset (sz,sz). The alpha uses integer division, e.g. sz 1 gives 188, sz 2
        // gives 171 and sz 5 gives 161, so nearer layers are darker. The translate is undone on
        // each pass, and with embossSize 0 or less only the final draw runs.
        for (int sz = embossSize; sz > 0; sz--) {
            c.translate(sz, sz);
            c.drawPath(path, p);

            pDark.setAlpha(100/(sz*3)+155);
            c.drawPath(path, pDark);

            c.translate(-sz, -sz);
        }
        // This last unshifted draw in the base colour sits on top of all the shadow layers.
        c.drawPath(path, p);
    }

    private Context mContext;
    private PropByThemeClassic mProp;

    private Path mPathCornerLT = null;
    private Path mPathCornerRT = null;
    private Path mPathCornerLB = null;
    private Path mPathCornerRB = null;
    private float mPathCornerSize = 0;
    private float[] radii = new float[8];

}
