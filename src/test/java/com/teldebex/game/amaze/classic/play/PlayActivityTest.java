/*
 * Plays stage 1 of the classic theme end to end. It waits for the engine to reach its field phase,
 * solves the map with Mazes.path over the map's cell values, drags a touch along that route while
 * stepping the engine by hand, and expects a star count to be saved. The second test only builds
 * and tears down PlayActivity without extras and passes if nothing throws.
 */
package com.teldebex.game.amaze.classic.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.teldebex.game.amaze.classic.Mazes;
import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.data.CoreDB;
import com.teldebex.game.amaze.classic.libs.SizedActivity;
import com.teldebex.game.amaze.classic.play.engin.PlayEngin;
import com.teldebex.game.amaze.classic.play.engin.PlayEnginProcField;
import com.teldebex.game.amaze.classic.play.engin.map.DMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	/**
	 * Polls up to 500 times, 20 ms apart (about ten seconds at most), running pending main-loop
	 * work each time, and returns whether the condition finally holds.
	 */
	private static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return done.getAsBoolean();
	}

	@Test
	public void mapIsBuiltAsideThenTheBallRollsByTouchToTheGoalAndStarsAreSaved() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
				.putExtra(PlayActivity.INTENT_THEME, PlayActivity.INTENT_THEME_CLASSIC)
				.putExtra(PlayActivity.INTENT_STAGE, 1);
		CoreDB db = new CoreDB(RuntimeEnvironment.getApplication());
		assertEquals(-1, db.mStarRecord.getStarByStage(1));
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ViewGroup pane = activity.findViewById(R.id.pane);
		View view = pane.getChildAt(0);
		PlayEngin engin = (PlayEngin) shadowOf(view).getOnTouchListener();
		// Polls until the engine's processor is the field one, because the map is read from it
		// next.
		assertTrue(waitFor(() -> engin.getProc() instanceof PlayEnginProcField));
		DMap map = ((PlayEnginProcField) engin.getProc()).getMap();

		// The shortest way from the start to the goal, over the map's own cells.
		RectF goal = map.getGoalRect();
		// Turns the goal's centre point into its column and row.
		int[] g = map.computeColRow(goal.centerX(), goal.centerY());
		// The grid is the play area, less the info strip, divided by the cell size and rounded.
		// Columns come first and rows second, matching getValue(c, r).
		int[][] cells = new int[Math.round(SizedActivity.AREA_WIDTH / map.getCellWidth())]
				[Math.round((SizedActivity.AREA_HEIGHT - SizedActivity.AREA_INFO_HEIGHT) / map.getCellHeight())];
		for (int c = 0; c < cells.length; c++)
			for (int r = 0; r < cells[0].length; r++) cells[c][r] = map.getValue(c, r);
		List<int[]> way = Mazes.path(cells, map.getStartCol(), map.getStartRow(), g[0], g[1]);

		Bitmap bmp = Bitmap.createBitmap(pane.getWidth(), pane.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// The starting point is arbitrary; only the differences between successive cells count.
		// For example, a step from cell (2,3) to (3,3) moves x by one cell width.
		float x = 100, y = 100;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i < way.size(); i++) {
			x += (way.get(i)[0] - way.get(i - 1)[0]) * map.getCellWidth();
			y += (way.get(i)[1] - way.get(i - 1)[1]) * map.getCellHeight();
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
			// Thirty engine steps after each move give the ball time to roll before the next move,
			// and drawing keeps the view in step.
			for (int k = 0; k < 30; k++) engin.process();
			view.draw(canvas);
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// After the release, thirty more steps with drawing give the ball and the end of the stage
		// time to run.
		for (int i = 0; i < 30; i++) {
			engin.process();
			view.draw(canvas);
		}
		// The save may land later, so this polls until stage 1 has a positive star count.
		assertTrue(waitFor(() -> db.mStarRecord.getStarByStage(1) > 0));
	}

	@Test
	public void leavingBeforeTheMapIsSizedEndsCleanly() {
		// No theme or stage extras are given, and the activity goes through pause, stop and
		// destroy right after setup, before the pane has been measured.
		Robolectric.buildActivity(PlayActivity.class, new Intent()).setup().pause().stop().destroy();
	}
}
