/*
 * Each test builds its own GameDriver, which clears the preference singleton and starts
 * PlayActivity, then idles 40 frames before tapping fixed screen points. The tests then assert on
 * the current scene, the stored preferences, the alert dialogs, the intents the activity started
 * or pixels of the drawn frame. One test registers a launcher activity for the CloverField package
 * before building the driver; another builds a PlayActivity without GameDriver, to reach states
 * the driver would step past.
 */
package com.teldebex.game.amaze.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.teldebex.game.amaze.classic.framework.SView;
import com.teldebex.game.amaze.classic.scene.main.SceneMain;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main scene of root PlayActivity, driven as Start drives it (720x1280 screen). */
@RunWith(RobolectricTestRunner.class)
public class MainSceneTest {
	/**
	 * Points on the main scene, in the pixel space of the driver's bitmap, which is the size of
	 * the view.
	 */
	private static final float OPTIONS_X = 350, OPTIONS_Y = 640, PLAY_X = 500, PLAY_Y = 340;
	/**
	 * Every toggle box in the options view sits in column BOX_X, one row each for sensor, touch
	 * and sound.
	 */
	private static final float SENSOR_Y = 420, TOUCH_Y = 565, SOUND_Y = 710, BOX_X = 360;

	@Test
	public void startsAndDrawsTheMainSceneWithBannerAndCrashReporting() {
		GameDriver game = new GameDriver();
		// 40 frames of 16 ms each let about 640 ms of main-loop messages run before anything is
		// checked.
		game.frames(40);

		assertTrue(game.activity.getCurrentScene() instanceof SceneMain);
		// find searches the whole decor view tree, so any attached AdView passes.
		assertNotNull(GameDriver.find(game.activity.getWindow().getDecorView(), AdView.class));
		assertNotNull(Fabric.getKit(Crashlytics.class));
		// The moon (top left), the night sky (top right) and the logo's stone (bottom) differ.
		int moon = game.screen().getPixel(40, 40), sky = game.screen().getPixel(680, 40);
		assertNotEquals(moon, sky);
		assertNotEquals(sky, game.screen().getPixel(360, 1000));
	}

	@Test
	public void optionsSaveTheTogglesAndTheSensorAsksFirst() {
		GameDriver game = new GameDriver();
		game.frames(40);
		game.tap(OPTIONS_X, OPTIONS_Y);
		game.frames(40);
		// Each check below reads the file with a default opposite to the value it wants, so a key
		// that was never written fails; for example, getBoolean("useSound", true) stays true
		// unless false was stored.
		SharedPreferences pref = game.activity.getSharedPreferences("prefData", Context.MODE_PRIVATE);

		game.tap(BOX_X, SOUND_Y);
		assertFalse(pref.getBoolean("useSound", true));
		game.tap(BOX_X, TOUCH_Y);
		assertFalse(pref.getBoolean("useTouch", true));

		game.tap(BOX_X, SENSOR_Y);
		// The sensor box only opens a dialog. With a default of false, this passes whether the key
		// is missing or false, so it proves only that true was not written by the tap.
		assertFalse(pref.getBoolean("useSensor", false));
		game.answer(false);
		assertFalse(pref.getBoolean("useSensor", false));
		game.tap(BOX_X, SENSOR_Y);
		game.answer(true);
		assertTrue(pref.getBoolean("useSensor", false));
		// The singleton must agree with the file; the driver reset it, so it was read anew in this
		// run.
		assertTrue(AMCPref.getInstance(game.activity).isEnableSensor());
	}

	@Test
	public void backReturnsToTheOverviewThenYesOnTheExitDialogEnds() {
		GameDriver game = new GameDriver();
		game.frames(40);
		game.tap(PLAY_X, PLAY_Y);
		game.frames(40);
		game.key(android.view.KeyEvent.KEYCODE_BACK);
		// No dialog has been shown so far, so Back from the stage boxes went straight back to the
		// overview.
		assertNull(ShadowAlertDialog.getLatestDialog());
		game.frames(40);
		// Back at the overview, OPTIONS is where it was.
		game.tap(OPTIONS_X, OPTIONS_Y);
		game.frames(40);
		game.key(android.view.KeyEvent.KEYCODE_BACK);
		game.frames(40);

		// A Back on the overview itself opens the exit dialog; NO keeps the activity running, and
		// a second Back then YES finishes it.
		game.key(android.view.KeyEvent.KEYCODE_BACK);
		assertNotNull(ShadowAlertDialog.getLatestDialog());
		game.answer(false);
		assertFalse(game.activity.isFinishing());
		game.key(android.view.KeyEvent.KEYCODE_BACK);
		game.answer(true);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void tappingTheCloudOpensTheCloverFieldStorePage() {
		GameDriver game = new GameDriver();
		game.frames(40);
		game.tap(250, 170);
		// getNextStartedActivity takes the oldest intent started by the activity, here the one
		// from tapping the cloud at (250, 170).
		Intent store = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + AppInstallChecker.PKG_NAME_CloverField, store.getDataString());
	}

	@Test
	public void withCloverFieldInstalledTheCloudTakesNoTouch() {
		// The launchable activity is registered before GameDriver starts the game, so it is in
		// place from the first frame.
		ComponentName clover = new ComponentName(AppInstallChecker.PKG_NAME_CloverField, "Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(clover);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(clover, launcher);

		GameDriver game = new GameDriver();
		game.frames(40);
		game.tap(250, 170);
		// Null means the tap started nothing.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}

	@Test
	public void keysAndFocusBeforeInitOrSurfaceAreSafeAndFocusRestartedThreadsStopWithTheSurface() throws Exception {
		// Without GameDriver no frames are idled and no surface callbacks run, so the activity is
		// not ready yet.
		PlayActivity early = Robolectric.buildActivity(PlayActivity.class).setup().get();
		assertFalse(early.isReady());
		assertFalse(early.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		GameDriver.find(early.getWindow().getDecorView(), SView.class).onWindowFocusChanged(false);

		// Focus back before the surface is made again: the threads it starts end with that surface.
		GameDriver game = new GameDriver();
		// Losing and regaining focus comes before surfaceCreated, and mThread is read after the
		// regain.
		game.view.onWindowFocusChanged(false);
		game.view.onWindowFocusChanged(true);
		Field field = SView.class.getDeclaredField("mThread");
		field.setAccessible(true);
		Thread rendering = (Thread) field.get(game.view);
		game.view.surfaceCreated(game.view.getHolder());
		game.view.surfaceDestroyed(game.view.getHolder());
		// The test does not join the thread, so it must have ended by the time surfaceDestroyed
		// returns.
		assertFalse(rendering.isAlive());
	}
}
