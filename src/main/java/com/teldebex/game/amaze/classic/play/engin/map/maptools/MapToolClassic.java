/*
 * Builds the Android Path shapes for maze cells and paints them into bitmaps. A filled cell
 * becomes a rectangle whose corners are rounded where both neighbours on that corner differ from
 * Color.LTGRAY. An empty cell gets a small corner piece wherever both neighbours on that corner
 * are non-zero. Those pieces are copies of four corner templates that initAfter scales and
 * mirrors, so initAfter must have run before emptyRectToPath. drawPathAtBitmap fills a path over a
 * stack of offset, darkened copies to give it a raised look.
 */
package com.teldebex.game.amaze.classic.play.engin.map.maptools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SVG2PathMaker;
import com.teldebex.game.amaze.classic.libs.mapinfo.PropByThemeClassic;
import com.teldebex.game.amaze.classic.libs.mapinfo.StageProp;
import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapTool;

public class MapToolClassic extends MapTool {

	//-------------------------------------------------------
	//		templete method
	//-------------------------------------------------------
	
	/**
	 * 블록 4방향에 대한 모서리 Path를 만들기위한 Path 집합	
	 */
	private Path mPathCornerLT = null;
	private Path mPathCornerRT = null;
	private Path mPathCornerLB = null;
	private Path mPathCornerRB = null;
	/**
	 * 모서리 Path의 크기
	 */
	private float mPathCornerSize = 0;

	/* 
	 * 모퉁이 부분의 Path를 만들어 블록 크기의 절반으로 맞춘다.
	 */
	@Override
	public void initAfter(float blockW, float blockH) {
		// The parsed shape is measured so it can be scaled to the block size.
		mPathCornerLT = SVG2PathMaker
				.makePath("m 487.843,1298.134 c -0.0822,-10.7522 5.02596,-21.3634 13.43581,-28.0521 6.32058,-5.1253 14.42673,-7.9803 22.56419,-7.9479 -12,0 -24,0 -36,0 0,12 0,24 0,36 z");
		RectF rectPathCorner = new RectF();
		mPathCornerLT.computeBounds(rectPathCorner, true);
		
		// The corner is half the smaller block side: a 40x60 block gives 20.
		float pathCornerSize = (blockW < blockH) ? blockW : blockH;
		pathCornerSize /= 2;

		Matrix m = new Matrix();
		// One factor from the width scales both axes, so the shape keeps its proportions.
		float sw = (pathCornerSize) / rectPathCorner.width();
		m.postScale(sw, sw);
		mPathCornerLT.transform(m);
		mPathCornerLT.computeBounds(rectPathCorner, true);
		// The scaled width is kept so the right and bottom corners can be placed that far in from
		// the cell edge.
		mPathCornerSize = rectPathCorner.width();
		
		// Each corner starts as a separate copy, so mirroring one leaves the others unchanged.
		mPathCornerRT = new Path(mPathCornerLT);
		mPathCornerLB = new Path(mPathCornerLT);
		mPathCornerRB = new Path(mPathCornerLT);

		// Mirroring through the origin moves these copies into negative coordinates, which the
		// loop below undoes.
		m.reset();
		m.postScale(-1, 1);
		mPathCornerRT.transform(m);
		m.reset();
		m.postScale(1, -1);
		mPathCornerLB.transform(m);
		m.reset();
		m.postScale(-1, -1);
		mPathCornerRB.transform(m);
		
		Path[] pathes = new Path[4];
		pathes[0] = mPathCornerLB;
		pathes[1] = mPathCornerLT;
		pathes[2] = mPathCornerRB;
		pathes[3] = mPathCornerRT;
		// Shifting every template so its bounds begin at (0,0) lets emptyRectToPath place it by
		// offsetting to a cell corner.
		for (int i=0; i<pathes.length; i++) {
			pathes[i].computeBounds(rectPathCorner, true);
			pathes[i].offset(-rectPathCorner.left, -rectPathCorner.top);
		}
	}
	
	private Context mContext;
	public MapToolClassic(Context context) {
		mContext = context;
		mProp = new PropByThemeClassic();		
	}
	
	private PropByThemeClassic mProp;
	@Override
	public StageProp getStageProp(int stage) {
		return mProp.getStageProp(stage);
	}

	
	/**
	 * for. blockRectToPath
	 */
	private float[] radii = new float[4*2];
	
	@Override
	public Path blockRectToPath(int[][] mMap, int mRows, int mCols,
			RectF rect, int col, int row) {
		// 둥근 모서리 사각형 만들기
		boolean bTop, bBottom, bLeft, bRight;
		// The map is indexed [col][row]. A neighbour counts as present when it differs from
		// Color.LTGRAY; a neighbour outside the grid counts as absent.
		bTop = (row - 1 >= 0) ? mMap[col][row - 1] != Color.LTGRAY : false;
		bBottom = (row + 1 < mRows) ? mMap[col][row + 1] != Color.LTGRAY : false;
		bLeft = (col - 1 >= 0) ? mMap[col - 1][row] != Color.LTGRAY : false;
		bRight = (col + 1 < mCols) ? mMap[col + 1][row] != Color.LTGRAY : false;

		// Rounded corners use half the cell width as radius, so both rounded corners along one
		// side together span the full width.
		float r = rect.width() / 2;

		// The radii array is shared across calls, so every entry is cleared before this cell's
		// corners are set. addRoundRect reads it as x,y pairs for top-left, top-right,
		// bottom-right and bottom-left.
		for (int i=0; i<radii.length; i++) {
			this.radii[i] = 0;
		}
		if (bLeft && bTop) {
			radii[0] = r;
			radii[1] = r;
		}
		if (bRight && bTop) {
			radii[2] = r;
			radii[3] = r;
		}
		if (bRight && bBottom) {
			radii[4] = r;
			radii[5] = r;
		}
		if (bLeft && bBottom) {
			radii[6] = r;
			radii[7] = r;
		}

		Path path = new Path();
		path.addRoundRect(rect, radii, Path.Direction.CCW);
		return path;
	}

	/* 
	 * 빈 칸의 모서리 부분 Path
	 */
	@Override
	public Path emptyRectToPath(int[][] mMap, int mRows, int mCols,
			RectF rect, int col, int row) {
		boolean bTop, bBottom, bLeft, bRight;
		// Here a neighbour counts when its value is non-zero, and a neighbour outside the grid
		// never counts.
		bTop = (row - 1 >= 0) ? mMap[col][row - 1] != 0 : false;
		bBottom = (row + 1 < mRows) ? mMap[col][row + 1] != 0 : false;
		bLeft = (col - 1 >= 0) ? mMap[col - 1][row] != 0 : false;
		bRight = (col + 1 < mCols) ? mMap[col + 1][row] != 0 : false;

		Path retPath = new Path();
		if (bLeft && bTop) { // 왼쪽 위
			Path path = new Path(mPathCornerLT);
			path.offset(rect.left, rect.top);
			retPath.addPath(path);
		}
		if (bRight && bTop) { // 오른 위 
			Path path = new Path(mPathCornerRT);
			// Right-side pieces start one corner size left of the edge: with rect.right 100 and a
			// size of 20 the piece sits at x 80.
			path.offset(rect.right - mPathCornerSize, rect.top);
			retPath.addPath(path);
		}
		if (bLeft && bBottom) { // 왼쪽 아래
			Path path = new Path(mPathCornerLB);
			path.offset(rect.left, rect.bottom - mPathCornerSize);
			retPath.addPath(path);
		}
		if (bRight && bBottom) { // 오른 아래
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
		pDark.setColor(0xFF000000);
		// Layers are drawn from the farthest offset (embossSize) in to 1. Each layer is a base
		// fill under black whose alpha is 100/(3i)+155 in integer math: 161 at i=5, 171 at i=2,
		// 188 at i=1. Nearer layers are therefore darker. With embossSize 0 or less, only the
		// final fill is drawn.
		for (int i=embossSize; i>0; i--) {
			c.translate(i,i);
			c.drawPath(path, p);
			pDark.setAlpha(100 / (i * 3) + 155);
			c.drawPath(path, pDark);
			// Undoing the shift keeps the canvas at the origin for the next layer and for the
			// final fill.
			c.translate(-i, -i);
		}
		// The unshifted fill is drawn last, so it covers the stack and only the lower-right rim
		// stays visible.
		c.drawPath(path, p);
	}


}
