package com.teldebex.game.amaze.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.KeyEvent;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.framework.engin.PScene;
import com.teldebex.game.amaze.classic.scene.main.SceneMain;
import com.teldebex.game.amaze.classic.scene.play.ScenePlay;
import com.teldebex.game.amaze.classic.scene.play.map.DMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stage 1 played by tilting, and the pause panel (Back or Menu), driven as Start drives them. */
@RunWith(RobolectricTestRunner.class)
public class TiltPauseTest {
	// Pause panel on the 720-wide pane: toggle boxes (sensor, touch, sound) and buttons (exit, retry, resume).
	private static final float BOX_Y = 770, SENSOR_X = 168, TOUCH_X = 360, SOUND_X = 552;
	private static final float BTN_Y = 1010, EXIT_X = 135, RETRY_X = 360, RESUME_X = 585;

	static GameDriver startStage() {
		GameDriver game = new GameDriver();
		game.frames(40);
		game.tap(500, 340);
		game.frames(40);
		game.tap(140, 330);
		game.frames(120);
		return game;
	}

	/** Centre of the white ball on the screen, in map coordinates. */
	static PointF ball(GameDriver game) {
		Bitmap s = game.screen();
		int w = s.getWidth(), h = s.getHeight() - ZSFW.PANE_INFO_HEIGHT;
		int[] px = new int[w * h];
		s.getPixels(px, 0, w, 0, ZSFW.PANE_INFO_HEIGHT, w, h);
		float x = 0, y = 0;
		int n = 0;
		for (int i = 0; i < px.length; i++) {
			if (px[i] == 0xFFFFFFFF) {
				x += i % w;
				y += i / w;
				n++;
			}
		}
		return new PointF(x / n, y / n);
	}

	/** Sends a tilt, then draws frames for about 300 ms of real time while the sensor thread passes it on. */
	private static void tiltFor(GameDriver game, float fx, float fy) throws InterruptedException {
		game.tilt(fx, fy);
		for (int i = 0; i < 8; i++) {
			Thread.sleep(40);
			game.frame();
		}
		game.tilt(0, 0);
		game.frames(2);
	}

	@Test
	public void tiltMovesTheBallOnlyWithTheSensorOptionOn() throws InterruptedException {
		GameDriver game = startStage();
		DMap map = ((ScenePlay) game.activity.getCurrentScene()).getMap();
		// From the start cell (1,1) the way goes right or down.
		boolean right = map.getValue(2, 1) != DMap.CELL_TYPE_BLOCK_TYPE_1;
		PointF before = ball(game);
		tiltFor(game, right ? 5 : 0, right ? 0 : 5);
		PointF still = ball(game);
		assertEquals(before.x, still.x, 0.5f);
		assertEquals(before.y, still.y, 0.5f);

		// The pause panel's sensor box asks first; YES turns tilting on.
		game.key(KeyEvent.KEYCODE_BACK);
		game.frames(30);
		game.tap(SENSOR_X, BOX_Y);
		game.answer(true);
		assertTrue(AMCPref.getInstance(game.activity).isEnableSensor());
		game.tap(RESUME_X, BTN_Y);
		game.frames(30);
		tiltFor(game, right ? 5 : 0, right ? 0 : 5);
		PointF moved = ball(game);
		assertTrue((right ? moved.x - before.x : moved.y - before.y) > map.getCellWidth() / 2);
		assertEquals(right ? before.y : before.x, right ? moved.y : moved.x, 0.5f);
	}

	@Test
	public void backOrMenuPausesWithTogglesThenResumeRetryAndExit() {
		GameDriver game = startStage();
		AMCPref pref = AMCPref.getInstance(game.activity);
		game.key(KeyEvent.KEYCODE_BACK);
		game.frames(30);
		game.tap(TOUCH_X, BOX_Y);
		assertFalse(pref.isEnableTouch());
		game.tap(SOUND_X, BOX_Y);
		assertFalse(pref.isEnableSound());
		assertEquals(0f, AMCPref.SOUND_VOLUMN, 0f); // the clicks and the goal sounds go silent

		game.tap(RESUME_X, BTN_Y);
		game.frames(30);
		game.tap(TOUCH_X, BOX_Y); // the panel is gone: no box there
		assertFalse(pref.isEnableTouch());

		game.key(KeyEvent.KEYCODE_MENU);
		game.frames(30);
		game.tap(TOUCH_X, BOX_Y);
		assertTrue(pref.isEnableTouch());
		PScene played = game.activity.getCurrentScene();
		game.tap(RETRY_X, BTN_Y);
		game.frames(120);
		assertTrue(game.activity.getCurrentScene() instanceof ScenePlay);
		assertNotSame(played, game.activity.getCurrentScene());

		game.key(KeyEvent.KEYCODE_BACK);
		game.frames(30);
		game.tap(EXIT_X, BTN_Y);
		game.frames(120);
		assertTrue(game.activity.getCurrentScene() instanceof SceneMain);
	}
}
