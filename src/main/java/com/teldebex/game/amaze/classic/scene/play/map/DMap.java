/*
 * Loads one stage's grid from a MapToolClassic and rewrites every start, exit, way and fake-way
 * cell to empty. While doing so it records the start cell, the goal rectangle and the number of
 * way cells. It then draws block and empty cell outlines into one Path and renders that once into
 * the map bitmap. Afterwards the class converts between pixels and cells, answers line-of-sight
 * checks for stage clear, and passes player positions to a DMapTracer whose trail is drawn beneath
 * the map bitmap.
 */
package com.teldebex.game.amaze.classic.scene.play.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PElement;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;
import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapTool;
import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapToolClassic;

public class DMap extends PElement {
	public static final int CELL_TYPE_EMPTY = 0;
	public static final int CELL_TYPE_BLOCK_TYPE_1 = 0xffcccccc;
	public static final int CELL_TYPE_WAY = 0xffff0000;
	public static final int CELL_TYPE_WAY_FAKE = 0xffffff00;
	public static final int CELL_TYPE_START = 0xff00ff00;
	public static final int CELL_TYPE_EXIT = 0xff0000ff;

	private int mStage;

	private ScenePlay mScene;

	private MapTool mMapTool;

	private int[][] 				mMap;
	private int 					mCols;
	private int 					mRows;

	private float					mCellWidth;
	private float					mCellHeight;

	private int						mStartCol;
	private int						mStartRow;
	private RectF					mGoalRect = new RectF();
	
	private int						mTotalMovement = 0;

	private Bitmap mMapBG;

	private DMapTracer mTracer;

	public float getCellWidth() {
		return mCellWidth;
	}

	public float getCellHeight() {
		return mCellHeight;
	}
	
	public DMap(ScenePlay scene, int stage) {
		mStage = stage;
		mScene = scene;
		mMapTool 		= new MapToolClassic(mScene.getContext());
		mMap 			= mMapTool.GET_MAP(mStage);

		// The grid is indexed [col][row], so the first dimension gives the column count; at least
		// one column is needed for mMap[0].
		mCols 			= mMap.length;
		mRows 			= mMap[0].length;
		// For example, a pane width of 480 split over 12 columns gives 40-pixel cells; the height
		// leaves out the info strip.
		mCellWidth 		= (float)ZSFW.PANE_WIDTH / (float)mCols;
		mCellHeight 	= (float)(ZSFW.PANE_HEIGHT - ZSFW.PANE_INFO_HEIGHT) / (float)mRows;

		// initAfter needs the cell sizes, so it must run after they are computed and before any
		// path is built.
		mMapTool.initAfter(mCellWidth, mCellHeight);
		RectF rectIn = new RectF(0, 0, mCellWidth, mCellHeight);
		Path path = new Path();

		int cc = 0;
		int rr = 0;

		/*
		 * 1. 실제 맵을 기반으로 그려질 Path를 생성한다.
		 * 2. 벽타입, 빈공간타입에 따른 테두리 타입에 맞는 보정을 한다.
		 * 3. 2의 결과로부터 PATH를 생성.
		 * 4. PATH를 기준으로 비트맵 생성.
		 * */
		
		for(cc = 0; cc < mCols; cc++){// logic 기준으로 한 보정
			for(rr = 0; rr < mRows; rr++){
				rectIn.offsetTo(cc * mCellWidth, rr * mCellHeight);

				int e = mMap[cc][rr];

				// Only non-empty types outside these four cases, such as blocks, stay non-empty.
				// If several start or exit cells exist, the last one scanned wins, because columns
				// form the outer loop.
				switch(e){
				case CELL_TYPE_START: {
					mStartCol = cc;
					mStartRow = rr;
					e = CELL_TYPE_EMPTY;
				}break;

				case CELL_TYPE_WAY_FAKE: {
					e = CELL_TYPE_EMPTY;
				}break;

				case CELL_TYPE_EXIT: {
					mGoalRect.set(0, 0, mCellWidth, mCellHeight);
					mGoalRect.offsetTo(cc * mCellWidth, rr * mCellHeight);
					e = CELL_TYPE_EMPTY;
				}break;

				case CELL_TYPE_WAY: {
					// Only WAY cells count toward the total; start, exit and fake-way cells do
					// not.
					mTotalMovement++;
					e = CELL_TYPE_EMPTY;
				}break;
				}

				// Writing back means later passes, getValue and checkWillStageClear see only empty
				// versus block values.
				mMap[cc][rr] = e;

				if(e != DMap.CELL_TYPE_EMPTY){
					// This call runs during the rewrite pass, so neighbours later in the scan
					// still hold their original values when the block path is built.
					Path addPath = mMapTool.blockRectToPath(mMap, mRows, mCols, rectIn, cc, rr);
					if(addPath != null) path.addPath(addPath);
				}
			}
		}

		// This pass starts after the whole grid is rewritten, so emptyRectToPath sees only final
		// values.
		for(cc = 0; cc < mCols; cc++){// logic 기준으로 한 보정
			for(rr = 0; rr < mRows; rr++){
				if(mMap[cc][rr] == DMap.CELL_TYPE_EMPTY){
					rectIn.offsetTo(cc * mCellWidth, rr * mCellHeight);
					Path addPath = mMapTool.emptyRectToPath(mMap, mRows, mCols, rectIn, cc, rr);
					if(addPath != null) path.addPath(addPath);
				}
			}
		}
		
		// Emboss is a truncated eighth of the cell width with a floor of 2: a 40-pixel cell gives
		// 5, and a 12-pixel cell gives 1, raised to 2.
		int embossSize = (int) (mCellWidth / 8F);
		if(embossSize < 2) embossSize = 2;
				
		mMapBG = Bitmap.createBitmap((int)(mCellWidth * mCols), (int)(mCellHeight * mRows), Bitmap.Config.ARGB_8888);
		mMapTool.drawPathAtBitmap(mMapBG, path, embossSize);
		
		mTracer = new DMapTracer(mScene, this, mMapBG.getWidth(), mMapBG.getHeight());
	}

	public int getStartCol(){
		return mStartCol;
	}

	public int getStartRow(){
		return mStartRow;
	}
	
	public RectF getGoalRect(){
		return mGoalRect;
	}

	public float getBallRadius(){
		// The radius is 95% of half the shorter cell side; 40×30 cells give 15 × 0.95 = 14.25.
		float r = (mCellWidth < mCellHeight) ? mCellWidth : mCellHeight; 
		return ((r/2f) * 0.95F);
	}
	
	public float getAreaWidth(){
		return mMapBG.getWidth();
	}

	public float getAreaHeight(){
		return mMapBG.getHeight();
	}

	public void tracePlayer(float x, float y){
		mTracer.trace(x, y);
	}
	
	public int getTotalMovement(){
		return mTotalMovement;
	}

	public static int MAKE_RANDOM_INT(int min, int max){
		// The range is inclusive; for min 3 and max 5, div is 3 and the result is 3, 4 or 5. If
		// max is below min, min is returned.
		int div = (max - min) + 1;
		if(div <= 0) return min;
		int r = (int) (Math.random()*100000) % div;
		return (min + r);
	}

	public int[] computeColRow(float x, float y){
		// Truncation maps pixels to cells; x = 85 with 40-pixel cells gives column 2.
		int col = (int) (x / mCellWidth);
		int row = (int) (y / mCellHeight);

		return new int[]{col, row};
	}

	/**
	 * The coordinates must lie inside the map, since the array lookup is unchecked.
	 */
	public int computeCellRect(RectF rect, float x, float y){
		int[] cr = computeColRow(x, y);
		int col = cr[0];
		int row = cr[1];
		rect.set(0, 0, mCellWidth, mCellHeight);
		rect.offsetTo(col * mCellWidth, row * mCellHeight);
		return mMap[col][row];
	}

	public int getValue(int col, int row){
		return mMap[col][row];
	}

	public void toRect(RectF rect, int col, int row){
		rect.set(0, 0, mCellWidth, mCellHeight);
		rect.offsetTo(col * mCellWidth, row * mCellHeight);
	}

	@Override
	public void rendering(Canvas c) {
		// The trail is drawn first, so it shows through only where the map bitmap stays
		// transparent.
		mTracer.rendering(c);
		c.drawBitmap(mMapBG, 0, 0, null);
	}

	@Override
	public void recycle() {
		mMapBG.recycle();
		mTracer.recycle();
	}

	/**
	 * The result is true only when goal and player share a column or row with no block cell
	 * between them, inclusive. For goal (3,7) and player (3,2), rows 2 through 7 of column 3 are
	 * checked; a diagonal offset gives false.
	 */
	public boolean checkWillStageClear(PointF goalCenter, PointF playerCenter) {
		int[] xyG = computeColRow(goalCenter.x, goalCenter.y);
		int[] xyP = computeColRow(playerCenter.x, playerCenter.y);
		
		if(xyG[0] == xyP[0]){
			int col = xyG[0];
			int[] minMaxY = computeMinMax(xyG[1], xyP[1]);
			for(int y = minMaxY[0]; y <= minMaxY[1]; y++){
				if(mMap[col][y] == CELL_TYPE_BLOCK_TYPE_1) return false;
			}
			return true;
		}else if(xyG[1] == xyP[1]){
			int row = xyG[1];
			int[] minMaxX = computeMinMax(xyG[0], xyP[0]);
			for(int x = minMaxX[0]; x <= minMaxX[1]; x++){
				if(mMap[x][row] == CELL_TYPE_BLOCK_TYPE_1) return false;
			}
			return true;
		}else{
			return false;
		}
	}

	private int[] computeMinMax(int n1, int n2) {
		return (n1 < n2) ? new int[]{n1, n2} : new int[]{n2, n1};
	}
}
