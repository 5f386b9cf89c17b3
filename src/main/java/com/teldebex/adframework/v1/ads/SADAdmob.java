package com.teldebex.adframework.v1.ads;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.teldebex.adframework.v1.SHOONGADV1;

public class SADAdmob
{
	public SADAdmob(SHOONGADV1 adv1, String admobCode)
	{
		// Clearing first keeps this banner as the only view in the shared SHOONGADV1 pane.
		adv1.getADPane().removeAllViews();
		AdView adView = new AdView(adv1.getActivity(), AdSize.BANNER, admobCode);
		adv1.getADPane().addView(adView);
		
		// Initiate a generic request to load it with an ad
    	AdRequest request = new AdRequest();
    	adView.loadAd(request);
	}
}
