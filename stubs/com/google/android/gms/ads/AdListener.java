// Stand-in for Google Mobile Ads' AdListener (outside SDK): only the callback this project overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
}
