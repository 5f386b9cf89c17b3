package com.teldebex.game.amaze.classic.play.engin.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.play.engin.PlayEngin;
import com.teldebex.game.amaze.classic.play.engin.map.maptools.MapToolClassic;
import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapTool;

/**
 * Holds the stage grid, indexed [col][row], and the prerendered wall bitmap. After construction
 * every cell is either CELL_TYPE_EMPTY or a wall value.
 */
public class DMap {
	private static final int CELL_TYPE_EMPTY = 0;
	private static final int CELL_TYPE_BLOCK_TYPE_1 = 0xffcccccc;
	private static final int CELL_TYPE_WAY = 0xffff0000;
	private static final int CELL_TYPE_WAY_FAKE = 0xffffff00;
	private static final int CELL_TYPE_START = 0xff00ff00;
	private static final int CELL_TYPE_EXIT = 0xff0000ff;

	private MapTool mMapTool;

	private int[][] mMap;
	private int mCols;
	private int mRows;

	private float mCellWidth;
	private float mCellHeight;

	private int mStartCol;
	private int mStartRow;
	private RectF mGoalRect = new RectF();

	private int mTotalMovement = 0;

	private Bitmap mMapBG;

	private DMapTracer mTracer;

	/**
	 * Only the classic theme has a map tool, so the theme is not consulted.
	 */
	public DMap(PlayEngin engin, int theme, int stage) {
		// The shared MapTool sizes the maze by ZSFW's pane, which only a ZSFW activity sets.
		ZSFW.PANE_WIDTH = SizedActivity.AREA_WIDTH;
		ZSFW.PANE_HEIGHT = SizedActivity.AREA_HEIGHT;
		ZSFW.PANE_INFO_HEIGHT = SizedActivity.AREA_INFO_HEIGHT;

		mMapTool = new MapToolClassic(engin.getContext());
		mMap = mMapTool.GET_MAP(stage);

		mCols = mMap.length;
		mRows = mMap[0].length;
		// The height leaves out the info strip drawn above the field.
		mCellWidth = (float)SizedActivity.AREA_WIDTH / (float)mCols;
		mCellHeight = (float)(SizedActivity.AREA_HEIGHT - SizedActivity.AREA_INFO_HEIGHT) / (float)mRows;

		mMapTool.initAfter(mCellWidth, mCellHeight);
		RectF rectIn = new RectF(0, 0, mCellWidth, mCellHeight);
		Path path = new Path();

		int cc = 0;
		int rr = 0;

		for (cc = 0; cc < mCols; cc++) {
			for (rr = 0; rr < mRows; rr++) {
				rectIn.offsetTo(cc * mCellWidth, rr * mCellHeight);

				int e = mMap[cc][rr];

				// Start, fake, exit and way cells become empty once their data is recorded, so
				// only wall cells reach blockRectToPath.
				switch (e) {
				case CELL_TYPE_START:
					mStartCol = cc;
					mStartRow = rr;
					e = CELL_TYPE_EMPTY;
					break;
				case CELL_TYPE_WAY_FAKE:
					e = CELL_TYPE_EMPTY;
					break;
				case CELL_TYPE_EXIT:
					toRect(mGoalRect, cc, rr);
					e = CELL_TYPE_EMPTY;
					break;
				case CELL_TYPE_WAY:
					// Only way cells add to the total movement.
					mTotalMovement++;
					e = CELL_TYPE_EMPTY;
					break;
				}

				mMap[cc][rr] = e;

				if (e != CELL_TYPE_EMPTY) {
					path.addPath(mMapTool.blockRectToPath(mMap, mRows, mCols, rectIn, cc, rr));
				}
			}
		}

		// A separate pass, so emptyRectToPath sees the fully rewritten map.
		for (cc = 0; cc < mCols; cc++) {
			for (rr = 0; rr < mRows; rr++) {
				if (mMap[cc][rr] == CELL_TYPE_EMPTY) {
					rectIn.offsetTo(cc * mCellWidth, rr * mCellHeight);
					path.addPath(mMapTool.emptyRectToPath(mMap, mRows, mCols, rectIn, cc, rr));
				}
			}
		}

		// One eighth of the cell width, never below 2.
		int embossSize = (int) (mCellWidth / 8F);
		if (embossSize < 2) embossSize = 2;

		mMapBG = Bitmap.createBitmap((int)(mCellWidth * mCols), (int)(mCellHeight * mRows), Bitmap.Config.ARGB_8888);
		mMapTool.drawPathAtBitmap(mMapBG, path, embossSize);

		mTracer = new DMapTracer(engin, this, mMapBG.getWidth(), mMapBG.getHeight());
	}

	public float getCellWidth() {
		return mCellWidth;
	}

	public float getCellHeight() {
		return mCellHeight;
	}

	public int getStartCol() {
		return mStartCol;
	}

	public int getStartRow() {
		return mStartRow;
	}

	public RectF getGoalRect() {
		return mGoalRect;
	}

	/**
	 * 95% of half the smaller cell side.
	 */
	public float getBallRadius() {
		float r = (mCellWidth < mCellHeight) ? mCellWidth : mCellHeight;
		return ((r / 2f) * 0.95F);
	}

	public void tracePlayer(float x, float y) {
		mTracer.trace(x, y);
	}

	public int getTotalMovement() {
		return mTotalMovement;
	}

	/**
	 * Truncated and not bounds-checked, so callers must pass points inside the map.
	 */
	public int[] computeColRow(float x, float y) {
		return new int[] { (int) (x / mCellWidth), (int) (y / mCellHeight) };
	}

	public int computeCellRect(RectF rect, float x, float y) {
		int[] cr = computeColRow(x, y);
		toRect(rect, cr[0], cr[1]);
		return mMap[cr[0]][cr[1]];
	}

	public int getValue(int col, int row) {
		return mMap[col][row];
	}

	public void toRect(RectF rect, int col, int row) {
		rect.set(0, 0, mCellWidth, mCellHeight);
		rect.offsetTo(col * mCellWidth, row * mCellHeight);
	}

	public void draw(Canvas c) {
		// The trace bitmap is transparent, so the floor colour goes first; the walls go over the
		// trail.
		c.drawColor(0xff254541);
		mTracer.draw(c);
		c.drawBitmap(mMapBG, 0, 0, null);
	}

	/**
	 * True only when both centres share a column or row and no wall cell lies between them, ends
	 * included.
	 */
	public boolean checkWillStageClear(PointF goalCenter, PointF playerCenter) {
		int[] g = computeColRow(goalCenter.x, goalCenter.y);
		int[] p = computeColRow(playerCenter.x, playerCenter.y);

		if (g[0] == p[0]) {
			for (int y = Math.min(g[1], p[1]); y <= Math.max(g[1], p[1]); y++) {
				if (mMap[g[0]][y] == CELL_TYPE_BLOCK_TYPE_1) return false;
			}
			return true;
		} else if (g[1] == p[1]) {
			for (int x = Math.min(g[0], p[0]); x <= Math.max(g[0], p[0]); x++) {
				if (mMap[x][g[1]] == CELL_TYPE_BLOCK_TYPE_1) return false;
			}
			return true;
		}
		return false;
	}
}
