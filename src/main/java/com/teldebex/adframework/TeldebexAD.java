/*
 * Chooses the banner by device locale: country code kr builds a TeldebexADAdam, any other country
 * a TeldebexADAdmob.
 */
package com.teldebex.adframework;

import android.app.Activity;
import android.widget.LinearLayout;

public class TeldebexAD
{
	public TeldebexAD(Activity activity, LinearLayout atLayout, String admobCode, String adamCode, int xxx)
	{
		// toLowerCase lets an upper-case code such as KR match.
		if(activity.getResources().getConfiguration().locale.getCountry().toLowerCase().equals("kr") /*한국일경우*/)
		{
			new TeldebexADAdam(activity, atLayout, adamCode, admobCode);
		}
		else
		{
			new TeldebexADAdmob(activity, atLayout, admobCode);
		}
	}
}
