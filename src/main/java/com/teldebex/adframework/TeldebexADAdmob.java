package com.teldebex.adframework;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class TeldebexADAdmob
{
	/**
	 * Appends a banner without clearing the layout; TeldebexADAdam removes its own view before
	 * falling back here.
	 */
	public TeldebexADAdmob(Activity activity, LinearLayout atLayout, String admobCode)
	{
		AdView adView = new AdView(activity, AdSize.BANNER, admobCode);
		atLayout.addView(adView);
		
		// Initiate a generic request to load it with an ad
    	AdRequest request = new AdRequest();
    	adView.loadAd(request);
	}
}
