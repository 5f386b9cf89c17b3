/*
 * Shows a MobileAdView banner in the given layout. When that banner's download fails, it clears
 * the layout and falls back to a TeldebexADAdmob banner that uses the stored code. The activity,
 * layout and fallback code are kept only for that failure callback.
 */
package com.teldebex.adframework;

import android.app.Activity;
import android.widget.LinearLayout;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.AdHttpListener;
import net.daum.mobilead.MobileAdView;

public class TeldebexADAdam implements AdHttpListener
{
	private Activity mActivity = null;
	private LinearLayout mLayout = null;
	private String mAdmobCode = "";
	private MobileAdView adView = null;
	
	public TeldebexADAdam(Activity activity, LinearLayout atLayout, String adamCode, String admobCode)
	{
		mActivity = activity;
		mLayout = atLayout;
		mAdmobCode = admobCode;
		
		// The client id is set through a static call before the view is created, so it applies to
		// the view built next.
		AdConfig.setClientId(adamCode);
		adView = new MobileAdView(activity); 
		adView.setAdListener(this);
		adView.setVisibility(MobileAdView.VISIBLE);
		atLayout.addView(adView);
	}
	@Override
	public void didDownloadAd_AdListener()
	{

	}

	@Override
	public void failedDownloadAd_AdListener(int errorcode, String errormessage)
	{
		mLayout.removeAllViews();
		new TeldebexADAdmob(mActivity, mLayout, mAdmobCode);
	}
}
