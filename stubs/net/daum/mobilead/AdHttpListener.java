// Stand-in for Daum's Adam SDK AdHttpListener (outside SDK): the two download callbacks.
package net.daum.mobilead;

public interface AdHttpListener {
	void didDownloadAd_AdListener();

	void failedDownloadAd_AdListener(int errorcode, String errormessage);
}
