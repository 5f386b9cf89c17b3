/*
 * The rules of play are checked by calling the map, ball and info pane classes directly, with
 * GameDriver only supplying a started activity or, through TiltPauseTest.startStage, a live
 * ScenePlay. Each expected value is worked out by the test on its own terms: Mazes.path for a way
 * from start to exit, a straight-line scan for whether the goal is in view, and the flush position
 * of the ball for wall stops. Cells are indexed [col][row], and their counts come from the area
 * size divided by the cell size.
 */
package com.teldebex.game.amaze.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.libs.mapinfo.PropByThemeClassic;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;
import com.teldebex.game.amaze.classic.scene.play.info.InfoPane;
import com.teldebex.game.amaze.classic.scene.play.map.DMap;
import com.teldebex.game.amaze.classic.scene.play.map.maptools.MapToolClassic;
import com.teldebex.game.amaze.classic.scene.play.player.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under play: the maze of a stage, stars by moves left, walls, and when the goal is reached. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
	/**
	 * Only this cell type counts as a wall in the expected values; every other type counts as
	 * open.
	 */
	private static final int WALL = DMap.CELL_TYPE_BLOCK_TYPE_1;

	@Test
	public void eachStageMazeIsFramedOpenAtBothEndsWithAWayAndSizedByItsProperties() {
		GameDriver game = new GameDriver();
		// The height left for the maze under the info pane.
		float free = ZSFW.PANE_HEIGHT - ZSFW.PANE_INFO_HEIGHT;
		// Levels 1, 2 and 3, and the last stage; each maze is random, so a few of each.
		for (int stage : new int[] { 1, 1, 12, 12, 13, 13, 100 }) {
			int[][] m = new MapToolClassic(game.activity).GET_MAP(stage);
			int cols = m.length, rows = m[0].length;
			// The two extra columns are the outer wall on each side.
			assertEquals(new PropByThemeClassic().getStageProp(stage).getCols() + 2, cols);
			assertEquals(1, rows % 2);
			// The rows fill the height below the info pane with about square cells.
			assertEquals(ZSFW.PANE_WIDTH / (float) cols, free / rows, 0.1f * ZSFW.PANE_WIDTH / cols);
			for (int c = 0; c < cols; c++) {
				assertTrue(m[c][0] == WALL && m[c][rows - 1] == WALL);
			}
			for (int r = 0; r < rows; r++) {
				assertTrue(m[0][r] == WALL && m[cols - 1][r] == WALL);
			}
			// Start and exit sit at opposite inner corners of the frame.
			assertEquals(DMap.CELL_TYPE_START, m[1][1]);
			assertEquals(DMap.CELL_TYPE_EXIT, m[cols - 2][rows - 2]);
			assertNotNull("stage " + stage, Mazes.path(m, 1, 1, cols - 2, rows - 2));
		}
	}

	@Test
	public void starsFollowTheMovesLeftOfFiveTimesTheWay() {
		GameDriver game = TiltPauseTest.startStage();
		// Built with 30 as the way, so 150 moves are allowed. Counting to 200 also checks that
		// going past the allowance keeps one star rather than none.
		InfoPane info = new InfoPane((ScenePlay) game.activity.getCurrentScene(), 1, 30);
		assertEquals(3, info.getStarCount());
		// 150 moves allowed: three stars while 100 are left, two while 50 are left, then one.
		for (int moves = 1; moves <= 200; moves++) {
			info.move();
			// For example, at move 51 there are 99 left, so 2 stars; at move 101 there are 49
			// left, so 1.
			assertEquals("after " + moves, moves <= 50 ? 3 : moves <= 100 ? 2 : 1, info.getStarCount());
		}
	}

	@Test
	public void wallsStopTheBallFlushInEachDirection() {
		GameDriver game = TiltPauseTest.startStage();
		DMap map = ((ScenePlay) game.activity.getCurrentScene()).getMap();
		float w = map.getCellWidth(), h = map.getCellHeight();
		// Rounded, since dividing floats may land just under a whole count.
		int cols = Math.round(map.getAreaWidth() / w), rows = Math.round(map.getAreaHeight() / h);
		int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		PointF at = new PointF();
		for (int c = 1; c < cols - 1; c++) {
			for (int r = 1; r < rows - 1; r++) {
				if (map.getValue(c, r) == WALL) continue;
				for (int[] d : dirs) {
					int ec = c, er = r;
					// Steps until the next cell is a wall; (ec, er) ends as the last open cell in
					// that direction.
					while (map.getValue(ec + d[0], er + d[1]) != WALL) {
						ec += d[0];
						er += d[1];
					}
					Player ball = new Player(game.activity, c * w + w / 2, r * h + h / 2, map);
					// A full-area force on one axis, applied for one moveProc step.
					ball.applySensor(d[0] * map.getAreaWidth(), d[1] * map.getAreaHeight());
					ball.moveProc();
					ball.computeCenter(at);
					float rad = ball.getRadius();
					// Moving right, the ball must end flush with the right edge of the last open
					// cell: with ec 3, w 40 and rad 10, that is 4·40−10 = 150. Moving left it is
					// 3·40+10 = 130. The other axis stays at the cell centre.
					assertEquals(d[0] == 0 ? c * w + w / 2 : (ec + (d[0] + 1) / 2) * w - d[0] * rad, at.x, 0.01f);
					assertEquals(d[1] == 0 ? r * h + h / 2 : (er + (d[1] + 1) / 2) * h - d[1] * rad, at.y, 0.01f);
				}
			}
		}
	}

	@Test
	public void theGoalCountsOnlyInLineWithNoWallBetween() {
		GameDriver game = TiltPauseTest.startStage();
		DMap map = ((ScenePlay) game.activity.getCurrentScene()).getMap();
		float w = map.getCellWidth(), h = map.getCellHeight();
		int cols = Math.round(map.getAreaWidth() / w), rows = Math.round(map.getAreaHeight() / h);
		// The goal is taken as the centre of its rect, in pixels.
		PointF goal = new PointF(map.getGoalRect().centerX(), map.getGoalRect().centerY());
		int gc = cols - 2, gr = rows - 2;
		int seen = 0;
		for (int c = 1; c < cols - 1; c++) {
			for (int r = 1; r < rows - 1; r++) {
				if (map.getValue(c, r) == WALL) continue;
				// A cell can see the goal only in its column or row; the loops then require every
				// cell between, ends included, to be open.
				boolean clear = c == gc || r == gr;
				for (int i = Math.min(c, gc); clear && i <= Math.max(c, gc); i++) clear = map.getValue(i, r) != WALL;
				for (int j = Math.min(r, gr); clear && j <= Math.max(r, gr); j++) clear = map.getValue(c, j) != WALL;
				assertEquals(c + "," + r, clear, map.checkWillStageClear(goal, new PointF(c * w + w / 2, r * h + h / 2)));
				if (clear) seen++;
			}
		}
		// The goal cell itself always counts, so more than one means some other cell saw it.
		assertTrue(seen > 1);
	}
}
