// Stand-in for Google Mobile Ads' banner AdView (outside SDK, no ad server here): a plain grey
// view of the banner's size that stands where the ad would show.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }

	public String getAdUnitId() { return mAdUnitId; }

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
		requestLayout();
	}

	public void loadAd(AdRequest request) {}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int w = mAdSize == null ? 0 : (int) (mAdSize.getWidth() * density);
		int h = mAdSize == null ? 0 : (int) (mAdSize.getHeight() * density);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}
}
