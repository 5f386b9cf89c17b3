/*
 * Draws a tree trunk onto a canvas as a filled rectangle with a repeating vector pattern over it,
 * built from two path shapes. One shared instance parses both shapes once, in its constructor.
 * drawBranch asks makePatternPath to scale them to the line size and lay out one tile of four
 * corner pieces and two bars. It then stacks copies of that tile down the rectangle and adds a
 * solid strip along each side. The scaling in makePatternPath rewrites the stored paths, so every
 * call changes this shared state.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.libs;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.SVG2PathMaker;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;

public class BranchMaker
{
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static BranchMaker makeBranchMaker()
	{
		if( instance == null ){
			instance = new BranchMaker();
		}
		return instance;
	}
	
	private BranchMaker()
	{
		getPathes();	
	}
	
	/**
	 * 나무 가지를 그린다
	 * @param canvas
	 * @param color
	 * @param lineSize
	 * @param branchRect
	 */
	public void drawBranch( Canvas canvas, BlockResourceColor color, float lineSize, RectF branchRect )
	{
		// Only the sides are inset, by two line sizes each, while top and bottom stay; with
		// lineSize 2, a 40-wide rect gives a 32-wide pattern area.
		RectF innerRect = new RectF( branchRect );
		innerRect.left += lineSize * 2;
		innerRect.right -= lineSize * 2;
		
		Path lineOutLine = new Path();
		// The tile is built at the origin and moved to innerRect afterwards; the returned scaled
		// dot size is reused for the overlap and for the side strips.
		float dotWidth = makePatternPath( lineOutLine, lineSize, innerRect );
		
		RectF temp = new RectF();
		lineOutLine.computeBounds(temp, true);
		
		float patternHeight = temp.height();
		
		Path line = new Path();
		lineOutLine.offset( innerRect.left, innerRect.top );
		// Each copy moves down by the tile height less one dot, so the bottom bar of one copy
		// covers the top bar of the next.
		float offsetY = patternHeight - dotWidth;
		
		float top = innerRect.top;
		// A copy is added while its top is above the bottom, so the last copy can reach past
		// innerRect.bottom.
		while( top < innerRect.bottom )
		{
			line.addPath( lineOutLine );
			lineOutLine.offset( 0, offsetY );
			top += offsetY;
		}
		// The side strips use the outer branchRect, so they sit in the margins left by the inset.
		line.addRect( branchRect.left, branchRect.top, branchRect.left + dotWidth, branchRect.bottom, Path.Direction.CCW );
		line.addRect( branchRect.right - dotWidth, branchRect.top, branchRect.right, branchRect.bottom, Path.Direction.CCW );
		
		Paint p = new Paint( Paint.ANTI_ALIAS_FLAG );
		p.setShadowLayer( color.mShadowSize, color.mShadowDX, color.mShadowDY, Color.BLACK );
		p.setColor( color.mColorBG );

		Paint lp = new Paint( Paint.ANTI_ALIAS_FLAG );
		lp.setColor( color.mColorLine );
		lp.setStyle( Paint.Style.FILL_AND_STROKE );
		lp.setShadowLayer( 1.0f, 0, 0, 0x77000000 );

		// Background goes first, with the shadow, and the pattern is drawn over it in the line
		// colour.
		canvas.drawRect( branchRect, p );
		canvas.drawPath( line, lp );
	}
	
	private float makePatternPath( Path path, float lineSize, RectF rt )
	{
		RectF temp = new RectF();
		mDot.computeBounds(temp, true);
		Matrix m = new Matrix();
		// The factor is taken from the dot's current width, so the dot ends lineSize wide even
		// though the stored paths keep the scaling of earlier calls.
		float ws = lineSize / temp.width();
		m.postScale( ws, ws );
		mLTCorner.transform(m);
		mDot.transform(m);

		mLTCorner.computeBounds(temp, true);
		// The corner is moved so its bounds start at the origin; every later offset is measured
		// from there.
		mLTCorner.offset( -temp.left, -temp.top );

		float LT_HEIGHT = temp.height();
		float LT_WIDTH = temp.width();

		mDot.computeBounds(temp, true);
		float DOT_WIDTH = temp.height();
		float width = rt.width();
		
		Path lt = new Path( mLTCorner );
		path.addPath(lt);
		RectF r = new RectF();
		// The top bar runs between the left and right corners and is one dot tall.
		r.set(LT_WIDTH, 0, width - LT_WIDTH, DOT_WIDTH);
		path.addRect(r, Path.Direction.CCW );
		
		// lb
		m.reset();
		// This copy is flipped vertically and placed just below the top corner; its bar is moved
		// down so that it ends at twice the corner height.
		m.postScale( 1, -1 );
		lt.transform(m);
		lt.computeBounds( temp, true );
		lt.offset( -temp.left, -temp.top + LT_HEIGHT );
		path.addPath(lt);
		r.offset(0, LT_HEIGHT * 2 - DOT_WIDTH );
		path.addRect(r, Path.Direction.CCW );

		// rt
		m.reset();
		// Applying (-1,-1) to the corner that is already flipped vertically leaves only a
		// horizontal mirror; it goes to the right edge, starting at the top of the second bar.
		m.postScale( -1, -1 );
		lt.transform(m);
		lt.computeBounds( temp, true );
		lt.offset( -temp.left + (width - LT_WIDTH), -temp.top + LT_HEIGHT * 2 - DOT_WIDTH );
		path.addPath(lt);		
		
		// rb
		m.reset();
		// Flipped vertically again and placed one corner height lower, this copy closes the right
		// side and sets the tile height.
		m.postScale( 1, -1 );
		lt.transform(m);
		lt.computeBounds( temp, true );
		lt.offset( -temp.left + (width - LT_WIDTH), -temp.top + LT_HEIGHT * 3 - DOT_WIDTH );
		path.addPath(lt);

		return DOT_WIDTH;
	}
	
	private void getPathes()
	{
		mLTCorner = SVG2PathMaker.makePath( "m 180.5,1287.5 c 0.058,-3.7636 -0.13753,-7.5383 0.14462,-11.2925 0.89174,-8.0843 7.90971,-14.9294 16.01501,-15.6146 3.60824,-0.1862 7.22727,-0.052 10.84037,-0.093 0,-6 0,-12 0,-18 -7.51349,0.03 -15.02952,-0.061 -22.54134,0.049 -9.39745,0.4765 -18.07493,7.0762 -21.10167,15.9757 -1.86127,4.8853 -1.25127,10.1562 -1.35699,15.2616 0,4.5714 0,9.1427 0,13.714 6,0 12,0 18,0 z" );
		mDot = SVG2PathMaker.makePath( "m 225.5,1242.5 c 6,0 12,0 18,0 0,6 0,12 0,18 -6,0 -12,0 -18,0 0,-6 0,-12 0,-18 z" );
	}	
	
	/** 길 왼쪽 꼭지점 */
	private Path mLTCorner;
	/** 길 도트 */
	private Path mDot;
	private static BranchMaker instance = null;
}
