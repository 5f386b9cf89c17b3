/*
 * Replaces the SHOONGADV1 ad pane's contents with a MobileAdView banner. If the download fails, it
 * hands control back through SHOONGADV1.doDefaultProcess.
 */
package com.teldebex.adframework.v1.ads;

import com.teldebex.adframework.v1.SHOONGADV1;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.AdHttpListener;
import net.daum.mobilead.MobileAdView;

public class SADAdam implements AdHttpListener
{
	private MobileAdView adView = null;
	private SHOONGADV1 mADV1 = null;
	
	public SADAdam(SHOONGADV1 adv1, String adamCode)
	{
		mADV1 = adv1;
		AdConfig.setClientId(adamCode);
		adView = new MobileAdView(mADV1.getActivity()); 
		adView.setAdListener(this);
		adView.setVisibility(MobileAdView.VISIBLE);
		mADV1.getADPane().removeAllViews();
		mADV1.getADPane().addView(adView);
	}
	/**
	 * Success needs no action, because the view is already in the pane.
	 */
	@Override
	public void didDownloadAd_AdListener()
	{

	}

	@Override
	public void failedDownloadAd_AdListener(int errorcode, String errormessage)
	{
		mADV1.doDefaultProcess();
	}
}
