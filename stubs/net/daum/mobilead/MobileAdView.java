// Stand-in for Daum's Adam SDK MobileAdView (outside SDK). There is no Adam ad server here, so
// once a listener is set the download fails: the listener hears it on the next main-loop turn.
package net.daum.mobilead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MobileAdView extends View {
	public MobileAdView(Context context) {
		super(context);
	}

	public void setAdListener(final AdHttpListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.failedDownloadAd_AdListener(-1, "no ad server");
			}
		});
	}
}
