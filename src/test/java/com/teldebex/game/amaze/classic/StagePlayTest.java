package com.teldebex.game.amaze.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import com.teldebex.game.amaze.classic.data.CoreDB;
import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PScene;
import com.teldebex.game.amaze.classic.scene.main.SceneMain;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;
import com.teldebex.game.amaze.classic.scene.play.map.DMap;
import com.teldebex.game.amaze.classic.scene.play.message.star.StarRate;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stage select, play by touch, the CLEAR panel's buttons and the interstitial, driven as Start drives them. */
@RunWith(RobolectricTestRunner.class)
public class StagePlayTest {
	private static final float PLAY_X = 500, PLAY_Y = 340;
	/** Stage boxes fill columns of five: column x, row y of the box centre; stars sit 37 px above it. */
	private static final int[] COL_X = { 140, 360, 580 }, ROW_Y = { 330, 456, 582, 708, 834 };
	private static final int STAR = 0xFFCEAA52, BOX = 0xFF254541;
	private static final float EXIT_X = 135, RETRY_X = 360, NEXT_X = 585, BUTTON_Y = 1010;

	@Test
	public void playShowsTheStageBoxesOnlyOpenOnesStartAndADragSlidesThem() {
		cleared(1, 2);
		GameDriver game = stages();
		// Stage 1 shows its two stars, stage 2 (the next unplayed) is open, stage 3 is locked.
		assertEquals(STAR, game.screen().getPixel(120, ROW_Y[0] - 37));
		assertEquals(BOX, game.screen().getPixel(120, ROW_Y[1] - 37));
		assertNotEquals(BOX, game.screen().getPixel(120, ROW_Y[2] - 37));
		game.tap(COL_X[0], ROW_Y[2]);
		game.frames(40);
		assertTrue(game.activity.getCurrentScene() instanceof SceneMain);

		game.drag(600, ROW_Y[0], 200, ROW_Y[0], 10);
		game.frames(40);
		assertNotEquals(STAR, game.screen().getPixel(120, ROW_Y[0] - 37));
		game.drag(200, ROW_Y[0], 600, ROW_Y[0], 10);
		game.frames(40);
		assertEquals(STAR, game.screen().getPixel(120, ROW_Y[0] - 37));

		game.tap(COL_X[0], ROW_Y[1]);
		assertTrue(game.activity.getCurrentScene() instanceof SceneMain);
		game.frames(40);
		assertTrue(game.activity.getCurrentScene() instanceof ScenePlay);
	}

	@Test
	public void dragsRollTheBallWhichWallsStopAndEachCellIsTracedAndCountedUntilTheGoalSavesStars() throws Exception {
		GameDriver game = stages();
		game.tap(COL_X[0], ROW_Y[0]);
		game.frames(40);
		DMap map = ((ScenePlay) game.activity.getCurrentScene()).getMap();
		List<int[]> way = way(map);
		int gauge = game.screen().getPixel(690, 37), second = pixel(game, map, way.get(1));

		// The outer wall left of the start cell keeps the ball there.
		game.drag(360, 640, 360 - 2 * map.getCellWidth(), 640, 8);
		assertEquals(Color.WHITE, pixel(game, map, way.get(0)));

		walk(game, map, way);
		assertNotEquals(second, pixel(game, map, way.get(1)));
		assertNotEquals(gauge, game.screen().getPixel(690, 37));
		game.frames(80);
		// The CLEAR panel fills its three star slots, and the three stars are saved.
		for (int x = 179; x < 540; x += 180) assertEquals(STAR, game.screen().getPixel(x, 820));
		assertEquals(3, savedStars(game, 1));
	}

	@Test
	public void afterAClearRetryReplaysNextPlaysTheFollowingStageAndExitShowsItOnMain() throws Exception {
		cleared(1, 2);
		GameDriver game = stages();
		game.tap(COL_X[0], ROW_Y[1]);
		game.frames(40);
		ScenePlay first = solve(game);
		game.tap(RETRY_X, BUTTON_Y);
		game.frames(40);
		ScenePlay again = solve(game);
		assertNotSame(first, again);
		assertEquals(first.getMap().getCellWidth(), again.getMap().getCellWidth(), 0);

		game.tap(NEXT_X, BUTTON_Y);
		game.frames(40);
		solve(game);
		assertEquals(3, savedStars(game, 3));
		game.tap(EXIT_X, BUTTON_Y);
		game.frames(60);
		assertTrue(game.activity.getCurrentScene() instanceof SceneMain);
		game.tap(PLAY_X, PLAY_Y);
		game.frames(40);
		// Stages 2 and 3 show three stars each, stage 4 is open.
		assertEquals(STAR, game.screen().getPixel(COL_X[0], ROW_Y[1] - 37));
		assertEquals(STAR, game.screen().getPixel(COL_X[0], ROW_Y[2] - 37));
		assertEquals(BOX, game.screen().getPixel(120, ROW_Y[3] - 37));
		game.tap(COL_X[0], ROW_Y[3]);
		game.frames(40);
		assertTrue(game.activity.getCurrentScene() instanceof ScenePlay);
	}

	@Test
	public void aboveStageTenTheFourthPlayShowsTheInterstitialAndStartsWhenItCloses() throws Exception {
		cleared(10, 2);
		GameDriver game = stages();
		int[] shown = countShows(game, new boolean[] { true });
		game.tap(COL_X[2], ROW_Y[0]);
		game.frames(40);
		// Plays 2 to 4 of stage 11 start it anew; the fourth shows the interstitial first.
		for (int play = 2; play <= 4; play++) {
			PScene before = game.activity.getCurrentScene();
			assertNotSame(before, retryFromPause(game));
			assertEquals(play < 4 ? 0 : 1, shown[0]);
		}
		assertTrue(game.activity.getCurrentScene() instanceof ScenePlay);
	}

	@Test
	public void theInterstitialWaitsForAStageAboveTenAndALoadedAd() throws Exception {
		cleared(10, 2);
		GameDriver game = stages();
		boolean[] loaded = { true };
		int[] shown = countShows(game, loaded);
		game.tap(COL_X[1], ROW_Y[4]);
		game.frames(40);

		// Stage 10 plays at once however often it is played, though an ad is loaded.
		for (int play = 2; play <= 5; play++) {
			PScene before = game.activity.getCurrentScene();
			assertNotSame(before, retryFromPause(game));
		}
		assertEquals(0, shown[0]);
		// Stage 11 with more than three plays counted but no ad loaded plays without it.
		loaded[0] = false;
		game.key(KeyEvent.KEYCODE_BACK);
		game.frames(30);
		game.tap(EXIT_X, BUTTON_Y);
		game.frames(60);
		game.tap(PLAY_X, PLAY_Y);
		game.frames(40);
		game.tap(COL_X[2], ROW_Y[0]);
		game.frames(40);
		assertTrue(game.activity.getCurrentScene() instanceof ScenePlay);
		assertEquals(0, shown[0]);
		// Once one is loaded the next play shows it, then starts anew.
		loaded[0] = true;
		PScene before = game.activity.getCurrentScene();
		assertNotSame(before, retryFromPause(game));
		assertEquals(1, shown[0]);
	}

	@Test
	public void aStarPanWithNoStarsLandsWithoutShots() {
		GameDriver game = stages();
		game.tap(COL_X[0], ROW_Y[0]);
		game.frames(40);
		StarRate rate = new StarRate((ScenePlay) game.activity.getCurrentScene(), 300, 90);
		rate.setStarCount(0);
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1168, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 30; i++) rate.draw(canvas, 600);
		assertTrue(rate.animComplete());
	}

	/** Puts in an interstitial, closed through the program's own listener, that counts its shows and is loaded while loaded[0]. */
	private static int[] countShows(GameDriver game, final boolean[] loaded) throws Exception {
		final int[] shown = { 0 };
		InterstitialAd ad = new InterstitialAd(game.activity) {
			@Override
			public boolean isLoaded() {
				return loaded[0];
			}

			@Override
			public void show() {
				shown[0]++;
				super.show();
			}
		};
		Field own = PlayActivity.class.getDeclaredField("mInterstitialAd");
		own.setAccessible(true);
		Field listener = InterstitialAd.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		ad.setAdListener((AdListener) listener.get(own.get(game.activity)));
		own.set(game.activity, ad);
		return shown;
	}

	/** Back opens the pause panel, whose retry button asks for the stage again; returns the scene after. */
	private static PScene retryFromPause(GameDriver game) {
		game.key(KeyEvent.KEYCODE_BACK);
		game.frames(30);
		game.tap(RETRY_X, BUTTON_Y);
		game.frames(40);
		return game.activity.getCurrentScene();
	}

	/** Saves stars for stages 1 to lastStage before the game starts. */
	private static void cleared(int lastStage, int stars) {
		CoreDB db = new CoreDB(RuntimeEnvironment.getApplication());
		for (int s = 1; s <= lastStage; s++) db.mStarRecord.setStarAtStage(s, stars);
	}

	/** Starts the game and opens the stage boxes. */
	private static GameDriver stages() {
		GameDriver game = new GameDriver();
		game.frames(40);
		game.tap(PLAY_X, PLAY_Y);
		game.frames(40);
		return game;
	}

	private static List<int[]> way(DMap map) {
		int cols = Math.round(map.getAreaWidth() / map.getCellWidth()), rows = Math.round(map.getAreaHeight() / map.getCellHeight());
		int[][] cells = new int[cols][rows];
		for (int c = 0; c < cols; c++)
			for (int r = 0; r < rows; r++) cells[c][r] = map.getValue(c, r);
		return Mazes.path(cells, map.getStartCol(), map.getStartRow(),
				(int) (map.getGoalRect().centerX() / map.getCellWidth()), (int) (map.getGoalRect().centerY() / map.getCellHeight()));
	}

	/** Drags the ball along the way, one drag per straight run. */
	private static void walk(GameDriver game, DMap map, List<int[]> way) {
		for (int i = 0, j; i < way.size() - 1; i = j) {
			int dc = way.get(i + 1)[0] - way.get(i)[0], dr = way.get(i + 1)[1] - way.get(i)[1];
			for (j = i + 1; j + 1 < way.size() && way.get(j + 1)[0] - way.get(j)[0] == dc && way.get(j + 1)[1] - way.get(j)[1] == dr; j++);
			game.drag(360, 640, 360 + (j - i) * dc * map.getCellWidth(), 640 + (j - i) * dr * map.getCellHeight(), 8);
		}
	}

	/** Walks the current stage's shortest way and waits for the CLEAR panel's buttons. */
	private static ScenePlay solve(GameDriver game) {
		ScenePlay scene = (ScenePlay) game.activity.getCurrentScene();
		walk(game, scene.getMap(), way(scene.getMap()));
		game.frames(80);
		return scene;
	}

	/** The screen pixel at the centre of a map cell. */
	private static int pixel(GameDriver game, DMap map, int[] cell) {
		return game.screen().getPixel((int) ((cell[0] + 0.5f) * map.getCellWidth()),
				(int) ((cell[1] + 0.5f) * map.getCellHeight()) + ZSFW.PANE_INFO_HEIGHT);
	}

	/** The stars saved for a stage, waiting for ScenePlay's saving thread. */
	private static int savedStars(GameDriver game, int stage) throws InterruptedException {
		int stars = -1;
		for (int i = 0; i < 100 && stars < 0; i++, Thread.sleep(20)) stars = game.activity.mDB.mStarRecord.getStarByStage(stage);
		return stars;
	}
}
