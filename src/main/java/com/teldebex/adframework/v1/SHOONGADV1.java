package com.teldebex.adframework.v1;

import android.app.Activity;
import android.widget.LinearLayout;

import com.teldebex.adframework.v1.ads.SADAdmob;

/**
 * Keeps the activity and the pane the v1 ads draw into. The pane gets the default ad at once, and
 * an ad that fails hands the pane back through doDefaultProcess.
 */
public class SHOONGADV1
{
	private Activity mActivity = null;
	private LinearLayout mADPane = null;
	private String mAdmobCode = "";
	
	public SHOONGADV1(Activity activity, LinearLayout adPane, String packageName, String admobCode)
	{
		mActivity = activity;
		mADPane = adPane;
		mAdmobCode = admobCode;
		
		doDefaultProcess();
	}
	
	public Activity getActivity()
	{
		return mActivity;
	}
	
	public LinearLayout getADPane()
	{
		return mADPane;
	}
	
	/**
	 * The default ad is the AdMob banner; SADAdmob clears the pane before adding it.
	 */
	public void doDefaultProcess()
	{
		new SADAdmob(this, mAdmobCode);
	}
}
