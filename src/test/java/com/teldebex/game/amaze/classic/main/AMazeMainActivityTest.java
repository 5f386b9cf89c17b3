/*
 * Drives the main menu by drawing its view into a bitmap and tapping where pixels show. The PLAY
 * text opens the stage grid, and tapping down the first column must start PlayActivity for stage 1
 * in the classic theme. A second test checks that the cloud's bitmap holds its menu label, pixel
 * for pixel, wherever the label is opaque.
 */
package com.teldebex.game.amaze.classic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import com.google.ads.AdView;
import com.teldebex.game.amaze.classic.R;
import com.teldebex.game.amaze.classic.main.comps.BlockResourceColor;
import com.teldebex.game.amaze.classic.main.comps.cloud.AMCloud;
import com.teldebex.game.amaze.classic.main.comps.menu.MenuText;
import com.teldebex.game.amaze.classic.main.comps.forest.AMForestPlaySelectStage;
import com.teldebex.game.amaze.classic.play.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AMazeMainActivityTest {
	/** Menu text colour: stone lightened halfway to white. */
	private static final int TEXT = 0xFFDFC7A9;

	/**
	 * Draws sixty times onto the same bitmap, so the pixels read afterwards show the view after
	 * many draws, not just its first one.
	 */
	private static void frames(View view, Bitmap bmp) {
		Canvas canvas = new Canvas(bmp);
		for (int i = 0; i < 60; i++) view.draw(canvas);
	}

	/**
	 * A down and an up at the same point, both at time zero, make one tap.
	 */
	private static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void menuOpensStagesAndAnOpenStageStartsPlay() {
		AMazeMainActivity activity = Robolectric.buildActivity(AMazeMainActivity.class, new Intent()).setup().get();
		// The pane is measured on a later main-loop turn.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ViewGroup pane = activity.findViewById(R.id.pane);
		View view = pane.getChildAt(0);
		assertTrue(((ViewGroup) activity.findViewById(R.id.adPane)).getChildAt(0) instanceof AdView);

		// The bitmap matches the measured pane, so a pixel's coordinates can be passed straight
		// back as touch coordinates.
		Bitmap bmp = Bitmap.createBitmap(pane.getWidth(), pane.getHeight(), Bitmap.Config.ARGB_8888);
		frames(view, bmp);
		// The topmost menu text right of the cloud's label is PLAY.
		int px = -1, py = -1;
		// Scans rows from the top and, in each row, only from three fifths of the width rightward.
		// It stops at the first pixel that is exactly the text colour; py stays -1 if there is
		// none.
		for (int y = 0; py < 0 && y < bmp.getHeight(); y++)
			for (int x = bmp.getWidth() * 3 / 5; py < 0 && x < bmp.getWidth(); x++)
				if (bmp.getPixel(x, y) == TEXT) { px = x; py = y; }
		assertTrue(py >= 0);
		tap(view, px, py);
		// Redraws after the tap so the view draws the screen the tap led to.
		frames(view, bmp);

		// Down the first column: stage 1 is open, stage 2 below it is locked.
		Intent started = null;
		// The centre of the first box column is the left gap plus half a box.
		float x = AMForestPlaySelectStage.BOX_X_GAP + AMForestPlaySelectStage.BOX_SIZE / 2;
		// Steps down four pixels at a time and stops at the first tap that starts an activity, so
		// the intent checked must come from the topmost open box.
		for (int y = 0; started == null && y < bmp.getHeight(); y += 4) {
			tap(view, x, y);
			started = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(started);
		assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(PlayActivity.INTENT_THEME_CLASSIC, started.getIntExtra(PlayActivity.INTENT_THEME, 0));
		assertEquals(1, started.getIntExtra(PlayActivity.INTENT_STAGE, 0));
	}

	@Test
	public void theCloudCarriesItsLabelOverTheLeaves() throws Exception {
		// The cloud is built on a bare Activity rather than the main one, so only its own drawing
		// is exercised.
		AMCloud cloud = new AMCloud(Robolectric.buildActivity(Activity.class).get(),
				new BlockResourceColor(0xFFFEEFDF, 0xFFCCCCCC, 2, 1, 1), 0, 0, 60);
		Bitmap bmp = (Bitmap) field(cloud, "mBmp");
		// The label is drawn alone on a blank bitmap of the cloud bitmap's size, so its opaque
		// pixels mark where the label covers.
		Bitmap label = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		((MenuText) field(cloud, "mText")).draw(new Canvas(label));
		int opaque = 0;
		for (int y = 0; y < label.getHeight(); y++)
			for (int x = 0; x < label.getWidth(); x++)
				if (Color.alpha(label.getPixel(x, y)) == 255) {
					opaque++;
					// Each fully opaque label pixel must appear unchanged at the same place in the
					// cloud bitmap.
					assertEquals(label.getPixel(x, y), bmp.getPixel(x, y));
				}
		// This fails if the label drew nothing opaque, a case in which the loop above would check
		// nothing.
		assertTrue(opaque > 0);
	}

	/**
	 * Only fields declared on the object's own class are found, not inherited ones; setAccessible
	 * lets private fields be read.
	 */
	private static Object field(Object o, String name) throws ReflectiveOperationException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
