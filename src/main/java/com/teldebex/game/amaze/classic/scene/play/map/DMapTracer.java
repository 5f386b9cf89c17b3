/*
 * Keeps an opaque bitmap of visited cells. Each trace call maps a position to a cell; entering a
 * new non-block cell paints it translucent red and calls scene.countMove. The previous cell starts
 * at -1, so the first cell always counts.
 */
package com.teldebex.game.amaze.classic.scene.play.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.engin.PElement;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;

public class DMapTracer extends PElement {
	private Bitmap mBmp;
	private Canvas mCanvas;
	private Paint paint;
	
	private DMap mMap;
	private ScenePlay mScene;
	private int beforeCol;
	private int beforeRow;
	
	/**
	 * A scratch rectangle reused by every paint.
	 */
	RectF rect = new RectF();
	
	public DMapTracer(ScenePlay scene, DMap map, int mapWidth, int mapHeight){
		mMap = map;
		mScene = scene;
		beforeCol = -1;
		beforeRow = -1;
		
		// RGB_565 has no alpha, and it is filled with the background colour, so the trail layer is
		// fully opaque.
		mBmp = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.RGB_565);
		mCanvas = new Canvas(mBmp);
		mCanvas.drawColor(0xff254541);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The colour is translucent, so each redraw of a revisited cell stacks and reddens it.
		paint.setColor(0x33ff0000);
	}
	
	protected void trace(float x, float y) {
		int[] cr = mMap.computeColRow(x, y);
		// A move counts only on a cell change, so staying inside one cell counts once, but coming
		// back to it later counts again.
		if(beforeCol != cr[0] || beforeRow != cr[1]) {
			// Block cells are skipped without updating the previous position.
			if(mMap.getValue(cr[0], cr[1]) != DMap.CELL_TYPE_BLOCK_TYPE_1){
				mMap.toRect(rect, cr[0], cr[1]);
				mCanvas.drawRect(rect, paint);
				mScene.countMove();
				
				beforeCol = cr[0];
				beforeRow = cr[1];
			}
		}
	}
	
	@Override
	public void rendering(Canvas c){
		c.drawBitmap(mBmp, 0, 0, null);
	}
	
	@Override
	public void recycle(){
		mBmp.recycle();
	}
}
