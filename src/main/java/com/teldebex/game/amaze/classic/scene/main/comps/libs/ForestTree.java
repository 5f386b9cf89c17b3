/*
 * Pre-renders a small tree into one bitmap: first a textured trunk drawn by BranchMaker, then a
 * crown of round leaf images from BlockCircleResource in six centred rows. Everything is drawn
 * once, in the constructor; rendering only copies the bitmap at the element's position, and
 * recycle frees it.
 */
package com.teldebex.game.amaze.classic.scene.main.comps.libs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.engin.PElementGeo;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockCircleResource;
import com.teldebex.game.amaze.classic.scene.main.comps.BlockResourceColor;

/**
 * 숲 트리
 */
public class ForestTree extends PElementGeo
{
	public int getLeavesHeight()
	{
		return mLeavesHeight;
	}
	
	private int mLeavesHeight;
	
	
	private Bitmap mBmp ;
	
	public ForestTree( BlockResourceColor colorLeaf1, BlockResourceColor colorLeaf2, int leafSize, float maxHeight )
	{
		float sd = colorLeaf1.mShadowSize;
		float sx = colorLeaf1.mShadowDX;
		float sy = colorLeaf1.mShadowDY;
		
		int maxColumns = 6;
		// Leaf counts per row, from top to bottom; maxColumns must be at least the largest entry.
		int rows[] = new int[] { 2, 4, 6, 6, 6,4 };
		
		// Leaves step by their size minus the shadow margin on both sides, so neighbours overlap;
		// leafSize 20 with shadow size plus offset of 2 gives a step of 16.
		float xg = leafSize - ( sd + sx ) * 2;
		float yg = leafSize - ( sd + sy ) * 2;
		
		int bmpWidth = (int)(maxColumns * xg + (sd + sx) * 2) + 1 ;
		// The crown height is kept for callers; the bitmap itself is maxHeight + 1 tall either
		// way.
		mLeavesHeight = (int)(rows.length * yg + (sd + sy) * 2) + 1;
		
		int bmpHeight = (int)maxHeight + 1;
		
		mBmp = Bitmap.createBitmap( bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888 );
		
		// The trunk starts halfway down the crown and runs to the bottom edge of the bitmap.
		int branchHeight = (int)(maxHeight - mLeavesHeight * 0.5f );
		
		Canvas canvas = new Canvas( mBmp );
		
		// integer division of the canvas width
		float branchThick = canvas.getWidth() / 15;
		BlockResourceColor resBranch = new BlockResourceColor( 0xFF966636, 0xFFA47B4A, branchThick / 2, branchThick / 4, branchThick / 4 );
		makeBranch( canvas, resBranch, bmpHeight - branchHeight, bmpHeight, branchThick );
		
		BlockCircleResource mBlockResource = BlockCircleResource.makeBlockResource();

		int before = 0;
		
		for( int row = 0; row < rows.length; row ++ )
		{
			int columns = rows[ row ];
						
			// Integer division centres each row in whole steps: a row of 2 starts 2 steps in, and
			// a row of 4 starts one step in.
			float indent = (( maxColumns - columns ) / 2 ) * xg;
			
			float addIndent;
			
			int columnT;
			
			// From the second row on, a layer in the second colour is drawn half a row up and half
			// a step sideways to fill the gaps. It goes first, so the row's own leaves cover it.
			// After a narrower or equal row it has one leaf fewer and shifts right, so the 4-leaf
			// row after 2 gets 3. After a wider row it has one leaf more and shifts left, so the
			// last row gets 5.
			if( row > 0 )
			{
				if( before <= columns )
				{
					addIndent = xg / 2;
					columnT = columns - 1;
				}
				else
				{
					addIndent = -xg / 2;
					columnT = columns + 1;
				}
				
				for( int column = 0; column < columnT; column ++ )
				{
					float x =  column * xg + indent + addIndent;
					float y =  row * yg - yg / 2;
					canvas.drawBitmap( mBlockResource.get(colorLeaf2, leafSize), x, y, null );
				}
			}
			
			for( int column = 0; column < columns; column ++ )
			{
				float x =  column * xg + indent;
				float y =  row * yg;
				canvas.drawBitmap( mBlockResource.get(colorLeaf1, leafSize), x, y, null );				
			}
			before = columns;
		}
		
		
		
	}
	
	private void makeBranch( Canvas canvas, BlockResourceColor resBranch, float top, float bottom, float thick )
	{
		// The trunk is centred horizontally, and its pattern line size is a fifteenth of its
		// thickness.
		float left = canvas.getWidth() / 2 - thick / 2;
		float right = canvas.getWidth() / 2 + thick / 2;
		RectF rt = new RectF( left, top, right, bottom );
		BranchMaker bm = BranchMaker.makeBranchMaker();
		bm.drawBranch( canvas, resBranch, thick / 15, rt );
	}
	
	@Override
	public float width() { return mBmp.getWidth(); }

	@Override
	public float height() { return mBmp.getHeight(); }

	@Override
	public void rendering(Canvas canvas)
	{
		canvas.translate( mX, mY );
		canvas.drawBitmap( mBmp, 0, 0, null );
		canvas.translate( -mX, -mY );
	}

	@Override
	public void recycle() { mBmp.recycle(); }
}
