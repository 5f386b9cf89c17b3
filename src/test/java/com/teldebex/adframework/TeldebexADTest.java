package com.teldebex.adframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import net.daum.mobilead.MobileAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TeldebexADTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final LinearLayout pane = new LinearLayout(activity);

	@Test
	@Config(qualifiers = "ko-rKR")
	public void koreaShowsAdamThenAdmobWhenAdamFails() {
		new TeldebexAD(activity, pane, "admob", "adam", 0);
		assertTrue(pane.getChildAt(0) instanceof MobileAdView);

		ShadowLooper.idleMainLooper();
		assertEquals(1, pane.getChildCount());
		assertEquals("admob", ((AdView) pane.getChildAt(0)).getAdUnitId());
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void elsewhereShowsAdmob() {
		new TeldebexAD(activity, pane, "admob", "adam", 0);
		assertEquals(1, pane.getChildCount());
		assertEquals("admob", ((AdView) pane.getChildAt(0)).getAdUnitId());
	}
}
