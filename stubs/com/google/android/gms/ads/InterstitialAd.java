// Stand-in for Google Mobile Ads' InterstitialAd (outside SDK, no ad server here): loadAd makes it
// loaded; show() unloads it and, with no ad to show, closes it at once through the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }

	public void setAdListener(AdListener listener) { mListener = listener; }

	public void loadAd(AdRequest request) { mLoaded = true; }

	public boolean isLoaded() { return mLoaded; }

	public void show() {
		mLoaded = false;
		if (mListener != null) mListener.onAdClosed();
	}
}
