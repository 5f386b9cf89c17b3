// Stand-in for Daum's Adam SDK AdConfig (outside SDK): keeps the client id.
package net.daum.mobilead;

public class AdConfig {
	private static String sClientId;

	public static void setClientId(String clientId) { sClientId = clientId; }

	public static String getClientId() { return sClientId; }
}
