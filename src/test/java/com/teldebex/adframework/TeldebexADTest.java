/*
 * Robolectric tests of what lands in the ad pane. In a Korean locale TeldebexAD first shows an
 * Adam view and then an AdMob banner once the main looper runs. In a US locale the AdMob banner
 * appears at once. A house ad image that arrives late leaves the pane as it was.
 */
package com.teldebex.adframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.teldebex.adframework.v1.SHOONGADV1;
import com.teldebex.adframework.v1.ads.housead.SADHouseAD;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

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

		// Running the queued main-looper tasks lets the failed Adam view hand the pane over, so
		// the pane ends with exactly one child, the AdMob banner.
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

	@Test
	public void aHouseAdImageArrivingAfterItsViewTimeIsDropped() throws Exception {
		SADHouseAD house = new SADHouseAD(new SHOONGADV1(activity, pane, "pkg", "admob"), 1, "banner.png", "pkg", "");
		// After one millisecond of main-looper time, the pane must show the AdMob banner that
		// SHOONGADV1's default process adds.
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertTrue(pane.getChildAt(0) instanceof AdView);
		// What the download thread hands to the main thread when the image comes in.
		Method arrived = SADHouseAD.class.getDeclaredMethod("setHouseAD", Bitmap.class);
		arrived.setAccessible(true);
		arrived.invoke(house, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// The late image must not add a second view to the pane.
		assertEquals(1, pane.getChildCount());
	}
}
