// Stand-in for the older Google AdMob SDK's AdView (outside SDK, no ad server here): a plain grey
// view of the banner's size that keeps its unit id.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize mAdSize;
	private final String mAdUnitId;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		mAdSize = adSize;
		mAdUnitId = adUnitId;
		setBackgroundColor(Color.DKGRAY);
	}

	public String getAdUnitId() { return mAdUnitId; }

	public void loadAd(AdRequest request) {}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (mAdSize.getWidth() * density), widthMeasureSpec),
				resolveSize((int) (mAdSize.getHeight() * density), heightMeasureSpec));
	}
}
