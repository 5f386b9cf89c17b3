/*
 * Shows a sliding forest pane: a strip of leaves along the top, a two-row leaf band repeated down
 * to the pane height, a stone text tag above the top edge, and a tree behind. The leaf bitmaps are
 * built once, in the constructor. Callers pick a target through moveDefaultPos (after
 * setDefaultPos), active or hide, and each rendering call moves the pane a third of the way toward
 * it. Touches are turned into pane-local coordinates and routed to the tag.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.libs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.teldebex.game.amaze.classic.PlayActivity;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PAction;
import com.teldebex.game.amaze.classic.framework.engin.PElementGeo;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;

public class PaneForest extends PElementGeo
{
	private int touchCount;
	
	private float dx;
	private float dy;
	
	public int getLeafSize() { return mLeafSize; }
	
	public float getTreeWidth() { return mTree.width(); }
	public float getTreeHeight() { return mTree.height(); }
	
	
	private float mDefaultX;
	private float mDefaultY;
	private float mGoX;
	private float mGoY;
	/**
	 * These are the children that can take touches, and find checks them in order.
	 */
	private PElementGeo[] mTouches = new PElementGeo[0];
	private boolean mIsActive = false;
	private boolean mIsHide = false;
	/**
	 * The element is chosen on ACTION_DOWN and gets every later event of the gesture until
	 * ACTION_UP, even outside its bounds.
	 */
	private PElementGeo mTouchRes = null;

	protected int mLeafSize;
	protected float mXGap;
	protected float mYGap;
	
	protected Bitmap mBmpTop;
	protected Bitmap mBmpLine;

	private StoneTextButton mText;
	private ForestTree mTree;

	public PaneForest( PlayActivity main, PAction topBtnAction, String topBtnTag, int topBtnHeight, BlockResourceColor color, BlockResourceColor color2, int leafSize )
	{
		mLeafSize = leafSize;
		
		float sdSize = color.mShadowSize;
		float sdX = color.mShadowDX;
		float sdY = color.mShadowDY;

		mXGap = mLeafSize - ( sdSize + sdX ) * 2;
		mYGap = mLeafSize - ( sdSize + sdY ) * 2;
		
		// Two columns are added beyond the pane width; for example, PANE_WIDTH 480 with a gap of
		// 30 gives 18 columns.
		int columnsMax = ZSFW.PANE_WIDTH / (int)mXGap + 2;
		int maxWidth = (int)(mXGap * columnsMax+ ( sdSize + sdX ) * 2) + 1;
		int bmpHeight = mLeafSize;
		mBmpTop = Bitmap.createBitmap( maxWidth,  bmpHeight, Bitmap.Config.ARGB_8888 );
		
		// The band is tall enough for two rows half a gap apart, plus the shadow margin.
		bmpHeight = (int)(( mYGap + mYGap / 2 ) + ( sdSize + sdY ) * 2) + 1;
		mBmpLine = Bitmap.createBitmap( maxWidth, bmpHeight, Bitmap.Config.ARGB_8888 );
		
		
		Canvas cBottom = new Canvas( mBmpLine );
		Canvas cTop = new Canvas( mBmpTop );
		
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();
		{
			float y = 0;
			
			for( float x = mXGap; x < maxWidth - mXGap * 2; x += mXGap )
			{
				boolean isEnable = x + mXGap < maxWidth;
				if( isEnable  )
				{
					cTop.drawBitmap( mBlockResource.get( color, mLeafSize ), x , y, null );
				}
			}
		}
		
		{
			float y = 0;
			// The step is truncated to int here and in the next loop, so with a fractional gap the
			// columns fall behind exact multiples: a gap of 30.5 gives 0, 30, 60 rather than 61.
			for( int x = 0; x < maxWidth; x = (int)(x + mXGap) )
			{
				// This row sits half a gap to the right of the second row, which starts at mYGap /
				// 2.
				float xpos = x + mXGap / 2;
				boolean isEnable = xpos + mXGap  < maxWidth;
				if( isEnable )
				{
					cBottom.drawBitmap( mBlockResource.get( color, mLeafSize ), xpos, y, null );
				}
			}
		}
	
		{
			float y = mYGap / 2;
			for( int x = 0; x < maxWidth; x = (int)(x + mXGap) )
			{
				boolean isEnable = x + mXGap  < maxWidth;
				if( isEnable )
				{
					cBottom.drawBitmap( mBlockResource.get( color, mLeafSize ), x, y, null );
				}
			}
		}	
		
		mText = new StoneTextButton( main, topBtnAction, topBtnTag, topBtnHeight, ZSFW.PANE_WIDTH / 2 );
		
		setTopTagXPosByLeafSize( 1 );
		
		mTouches = new PElementGeo[] { mText };
		
		// The tree's leaves are 2.5 times smaller than the pane's, and its height is two pane
		// leaves; it is placed above the pane top, sinking 0.6 leaf sizes into it.
		mTree = new ForestTree( color, color2, (int)(mLeafSize / 2.5f), mLeafSize * 2 );
		mTree.moveTo( 0, -mTree.height() + mLeafSize * 0.6f );
	}
	
	public void setTreeX( float x )
	{
		mTree.moveTo( x, mTree.y() ); 
	}

	public void setTopTagXPosByLeafSize( float distance )
	{
		// A positive distance is counted in leaf sizes from the left edge, and zero or negative
		// from the right, so -1 leaves one leaf size between the tag and the right edge. The tag
		// sits above the top and overlaps it by 0.7 leaf size.
		if( distance > 0 )
			mText.moveTo(mLeafSize * distance, -mText.height() + mLeafSize * 0.7f );
		else
			mText.moveTo(width() - mText.width() - -mLeafSize * distance, -mText.height() + mLeafSize * 0.7f );
	}
	
	@Override
	public boolean contains(float x, float y)
	{
		// While active, every point counts as a hit; otherwise only the tag does, tested in
		// pane-local coordinates.
		return mIsActive ? true : mText.contains( x - mX, y - mY );
	}
	
	public boolean isActive()
	{
		return mIsActive;
	}
	
	public void setDefaultPos( float x, float y )
	{
		mDefaultX = x;
		mDefaultY = y;
	}
	
	@Override
	public void moveTo( float x, float y )
	{
		super.moveTo(x, y);
		// The target is set to the new position, so the easing in rendering holds the pane there
		// until another target is chosen.
		mGoX = mX;
		mGoY = mY;
	}
	
	public void hide( float x, float y )
	{
		mIsHide = true;
		mGoX = x;
		mGoY = y;
	}
	
	public void active( float x, float y )
	{
		// Only the first call after moveDefaultPos sets a target, and later calls are ignored
		// while the pane is active.
		if( mIsActive == false )
		{
			mIsActive = true;
			mGoX = x;
			mGoY = y;
		}
	}
	
	public void moveDefaultPos()
	{
		mIsActive = false;
		mIsHide = false;
		mGoX = mDefaultX;
		mGoY = mDefaultY;
	}
	
	@Override
	public float width()
	{
		return mBmpLine.getWidth();
	}

	@Override
	public float height()
	{
		// The reported height is 0, although rows are drawn down to PANE_HEIGHT.
		return 0;
	}

	@Override
	public void rendering(Canvas c)
	{
		// Each frame covers a third of the remaining distance: 90 px away becomes 60, then 40.
		dx = mGoX - mX;
		dy = mGoY - mY;
		
		mX += dx / 3;
		mY += dy / 3;
		
		if( mIsHide)
		{
			// A hidden pane stops drawing once the distance, measured before this frame's step, is
			// under the square root of two.
			if( dx * dx + dy * dy < 2 )
			{
				return;
			}
		}
		
		c.save();
		// The tree follows the pane vertically. Horizontally it keeps the x from setTreeX, except
		// when hidden, when it shifts by how far the pane has left its default x.
		if( mIsHide == false )
			c.translate( 0, mY );
		else
			c.translate( mX - mDefaultX, mY  );
		
		mTree.rendering(c);
		c.restore();
		
		c.translate( mX, mY );
		c.drawBitmap( mBmpTop, 0, 0, null );
		mText.rendering( c );
		renderingRows( c );
		c.translate( -mX, -mY );
	}
	
	protected void renderingRows( Canvas c )
	{
		// The band height is halved with integer division. Each band holds two staggered rows, so
		// stepping by half its height continues the pattern. The first band starts below the top
		// by the band height less the top strip's height.
		float hh = mBmpLine.getHeight() / 2;
		final float sy = mBmpLine.getHeight() - mBmpTop.getHeight();
		for( float y = sy; y < ZSFW.PANE_HEIGHT; y += hh )
		{
			c.drawBitmap( mBmpLine, 0, y, null );
		}
	}

	@Override
	public void recycle()
	{
		mBmpLine.recycle();
		mBmpTop.recycle();
		mText.recycle();
		mTree.recycle();
	}	
	
	private PElementGeo find( float x, float y )
	{
		touchCount = mTouches.length;
		for( int i = 0; i < touchCount; i ++ )
		{
			if( mTouches[i].contains(x, y) )
			{
				return mTouches[i];
			}
		}
		return null;
	}
	
	@Override
	public boolean onTouch(int action, float x, float y, MotionEvent event)
	{
		x -= mX;
		y -= mY;
		
		if( action == MotionEvent.ACTION_DOWN )
		{
			mTouchRes = find(x, y);
		}
		
		if( mTouchRes != null )
		{
			mTouchRes.onTouch(action, x, y, event);
		}
		
		if( action == MotionEvent.ACTION_UP )
		{
			mTouchRes = null;
		}
		
		// mTouches is assigned a non-null array both at declaration and in the constructor, so
		// this returns true.
		return  null == mTouches ? false : true;
	}
	
}
