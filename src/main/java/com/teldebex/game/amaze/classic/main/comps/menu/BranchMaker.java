/*
 * Builds and draws a vertical tree branch: a filled, shadowed rectangle overlaid with a repeating
 * zigzag line between two side rails. makePatternPath scales the two template paths so the dot is
 * lineSize wide, then assembles one zigzag tile from corner copies and bars. drawBranch tiles that
 * tile down the rectangle and paints everything. The single shared instance holds the template
 * paths, and each call rescales them in place.
 */
package com.teldebex.game.amaze.classic.main.comps.menu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.libs.SVG2PathMaker;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;

public class BranchMaker {
	/**
	 * Shared instance created lazily by makeBranchMaker; the template paths below belong to it and
	 * every draw mutates them.
	 */
	static private BranchMaker me = null;
	
	public static BranchMaker makeBranchMaker() {
		if ( me == null ) me = new BranchMaker();
		return me;
	}
	
	private Path mLTCorner = SVG2PathMaker.makePath(
			"m 180.5,1287.5 c 0.058,-3.7636 -0.13753,-7.5383 0.14462,-11.2925 0.89174,-8.0843 7.90971,-14.9294 16.01501,-15.6146 3.60824,-0.1862 7.22727,-0.052 10.84037,-0.093 0,-6 0,-12 0,-18 -7.51349,0.03 -15.02952,-0.061 -22.54134,0.049 -9.39745,0.4765 -18.07493,7.0762 -21.10167,15.9757 -1.86127,4.8853 -1.25127,10.1562 -1.35699,15.2616 0,4.5714 0,9.1427 0,13.714 6,0 12,0 18,0 z");
	private Path mDot = SVG2PathMaker.makePath(
			"m 225.5,1242.5 c 6,0 12,0 18,0 0,6 0,12 0,18 -6,0 -12,0 -18,0 0,-6 0,-12 0,-18 z"
			);
	
	private BranchMaker() {
	}
	
	public void drawBranch(Canvas c, BlockResourceColor color, float lineSize, RectF branchRect) {
		RectF zigzagRect = new RectF(branchRect);
		// Narrows the zigzag by 2*lineSize on each side to leave room for the side rails; for
		// example, a 40-wide branch with lineSize 2 gets a 32-wide pattern.
		zigzagRect.left += lineSize*2;
		zigzagRect.right -= lineSize*2;
		Path patternPath = new Path();
		float dotSize = makePatternPath(patternPath, lineSize, zigzagRect);
		RectF rect = new RectF();
		patternPath.computeBounds(rect, true);
		final float patternHeight = rect.height();
		
		Path path = new Path();
		float y = zigzagRect.top;
		patternPath.offset(zigzagRect.left, y);
		// Each step is the tile height minus one bar thickness, so a tile's bottom bar lies on the
		// next tile's top bar and the zigzag stays continuous; the last tile may run past the
		// bottom edge.
		float dy = patternHeight - dotSize;
		while ( y < zigzagRect.bottom ) {
			path.addPath(patternPath);
			patternPath.offset(0, dy);
			y += dy;
		}
		
		// Rails one bar thick along both outer edges of the full branch rectangle.
		path.addRect(branchRect.left, branchRect.top, branchRect.left+dotSize, branchRect.bottom, Path.Direction.CCW);
		path.addRect(branchRect.right-dotSize, branchRect.top, branchRect.right, branchRect.bottom, Path.Direction.CCW);
		
		// draw shadowed rect
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setShadowLayer(color.mShadowSize, color.mShadowDX, color.mShadowDY, Color.BLACK);
		p.setColor(color.mColorBG);
		Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		pLine.setColor(color.mColorLine);
		pLine.setStyle(Paint.Style.FILL_AND_STROKE);
		pLine.setShadowLayer(1, 0, 0, 0x77000000);
		// Background goes first so the pattern is painted over it.
		c.drawRect(branchRect, p);
		c.drawPath(path, pLine);
	}
	
	// returns dot size
	private float makePatternPath(Path path, float lineSize, RectF branchRect) {
		RectF rr = new RectF();
		mDot.computeBounds(rr, true);
		Matrix m = new Matrix();
		// Scaling relative to the dot's current width leaves it exactly lineSize wide after every
		// call, so repeated calls with different sizes do not compound.
		float scale = lineSize / rr.width();
		m.postScale(scale, scale);
		mLTCorner.transform(m);
		mDot.transform(m);
		
		mLTCorner.computeBounds(rr, true);
		mLTCorner.offset(-rr.left, -rr.top);
		final float LT_HEIGHT = rr.height();
		final float LT_WIDTH = rr.width();
		mDot.computeBounds(rr, true);
		float dotSize = rr.height();
		
		final float w = branchRect.width();
		
		Path corner = new Path(mLTCorner);
		path.addPath(corner);

		RectF lineRect = new RectF();
		lineRect.set(LT_WIDTH, 0, w-LT_WIDTH, dotSize);
		path.addRect(lineRect, Path.Direction.CCW);
		
		// Each transform acts on the already flipped copy: this vertical flip, then (-1,-1) gives
		// a horizontal-only mirror, then another vertical flip gives a full rotation; each copy is
		// re-anchored from its new bounds.
		m.reset();
		m.postScale(1, -1);
		corner.transform(m);
		corner.computeBounds(rr, true);
		corner.offset(-rr.left, -rr.top + LT_HEIGHT);
		path.addPath(corner);
		
		// Moves the bar down to 2*LT_HEIGHT - dotSize, so its bottom edge meets the bottom of the
		// flipped left corner.
		lineRect.offset(0, LT_HEIGHT*2 - dotSize);
		path.addRect(lineRect, Path.Direction.CCW);
		
		m.reset();
		m.postScale(-1, -1);
		corner.transform(m);
		corner.computeBounds(rr, true);
		corner.offset(-rr.left + (w - LT_WIDTH), -rr.top + LT_HEIGHT*2 - dotSize);
		path.addPath(corner);
		
		m.reset();
		m.postScale(1, -1);
		corner.transform(m);
		corner.computeBounds(rr, true);
		corner.offset(-rr.left + (w - LT_WIDTH), -rr.top + LT_HEIGHT*3 - dotSize);
		path.addPath(corner);
		
		return dotSize;
	}
}
