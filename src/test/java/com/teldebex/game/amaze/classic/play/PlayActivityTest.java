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

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.data.CoreDB;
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
	private static final int WALL = 0xffcccccc;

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
		assertTrue(waitFor(() -> engin.getProc() instanceof PlayEnginProcField));
		DMap map = ((PlayEnginProcField) engin.getProc()).getMap();

		// Breadth-first search over the map's open cells, from the goal back to the start.
		RectF goal = map.getGoalRect();
		int[] g = map.computeColRow(goal.centerX(), goal.centerY());
		int sc = map.getStartCol(), sr = map.getStartRow();
		Map<Integer, Integer> next = new HashMap<>();
		ArrayDeque<int[]> queue = new ArrayDeque<>();
		queue.add(g);
		next.put(g[0] * 1000 + g[1], -1);
		int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		while (!next.containsKey(sc * 1000 + sr)) {
			int[] c = queue.poll();
			for (int[] d : dirs) {
				int nc = c[0] + d[0], nr = c[1] + d[1];
				// The map is framed by walls, so the search stays inside it.
				if (next.containsKey(nc * 1000 + nr) || map.getValue(nc, nr) == WALL) continue;
				next.put(nc * 1000 + nr, c[0] * 1000 + c[1]);
				queue.add(new int[] { nc, nr });
			}
		}

		Bitmap bmp = Bitmap.createBitmap(pane.getWidth(), pane.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		float x = 100, y = 100;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int at = sc * 1000 + sr, to; (to = next.get(at)) >= 0; at = to) {
			x += (to / 1000 - at / 1000) * map.getCellWidth();
			y += (to % 1000 - at % 1000) * map.getCellHeight();
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
			for (int i = 0; i < 30; i++) engin.process();
			view.draw(canvas);
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		for (int i = 0; i < 30; i++) {
			engin.process();
			view.draw(canvas);
		}
		assertTrue(waitFor(() -> db.mStarRecord.getStarByStage(1) > 0));
	}
}
