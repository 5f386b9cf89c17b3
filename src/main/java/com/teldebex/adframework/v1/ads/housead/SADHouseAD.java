/*
 * Shows a downloaded house ad image in the SHOONGADV1 pane and sends a tap to a store page. The
 * constructor clears the pane and starts a background download. If viewTime is positive, it also
 * schedules a timeout after viewTime milliseconds that sets mTimeOver and calls doDefaultProcess.
 * The download result reaches setHouseAD through a handler. setHouseAD shows the image, falls back
 * when no bitmap arrived, or ignores the result once the timeout has fired.
 */
package com.teldebex.adframework.v1.ads.housead;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.teldebex.adframework.v1.SHOONGADV1;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SADHouseAD implements View.OnClickListener
{
	private SHOONGADV1 mADV1 = null;
	private String mMarketLinkCode = "";
	private String mTStoreLinkCode = "";
	private String mImageURL = "";
	private static final String HOUSE_AD_BASE_URL = "http://housead.example/";
	private ImageView mImg = null;
	/** Set once the view time is over; an image that arrives later is dropped. */
	private boolean mTimeOver = false;
	
	public SADHouseAD(SHOONGADV1 adv1, int viewTime, String imageURL, String marketLinkCode, String tstoreLinkCode)
	{
		mADV1 = adv1;
		mMarketLinkCode = marketLinkCode;
		mTStoreLinkCode = tstoreLinkCode;
		mImageURL = imageURL;
		
		mADV1.getADPane().removeAllViews();
		
		mImg = new ImageView(adv1.getActivity());
		mImg.setOnClickListener(this);
		
		HouseADDownThread t = new HouseADDownThread();
		t.start();
		
		// With viewTime 0 or less no timeout is scheduled and mTimeOver stays false.
		if(viewTime > 0)
		{
			Handler handler = new Handler(new Handler.Callback(){
				@Override
				public boolean handleMessage(Message msg)
				{
					mTimeOver = true;
					mADV1.doDefaultProcess();
					return false;
				}
				
			});
			handler.sendEmptyMessageDelayed(0, viewTime);
		}
	}

	@Override
	public void onClick(View v)
	{
		toBuy();
	}

	/**
	 * Returns true at the first installed app whose package name contains the id. indexOf also
	 * accepts names that merely contain it.
	 */
	private boolean hasTStore()
	{
		PackageManager pm = mADV1.getActivity().getPackageManager();
		List<ApplicationInfo> appList = pm.getInstalledApplications(0);
		int nSize = appList.size();
		boolean bExist = false;
		ApplicationInfo app = null;
		
		for(int i = 0 ; i < nSize ; i++)
		{
			app = appList.get(i);
			if(app.packageName.indexOf("com.skt.skaf.A000Z00040") != -1)
			{
				bExist = true;
				break;
			}
		}
		
		return bExist;
	}
	private void toBuy()
	{
		// The store app is used only when it is installed and a link code is set. An empty code
		// falls back to the market URL built from mMarketLinkCode.
		if(hasTStore() && mTStoreLinkCode.length() > 0)
		{
			Intent intent = new Intent();
	        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        intent.setClassName("com.skt.skaf.A000Z00040","com.skt.skaf.A000Z00040.A000Z00040");
	        intent.setAction("COLLAB_ACTION");
	        // The URI extra is the byte form of PRODUCT_VIEW/<code>/0, so code 123 gives
	        // PRODUCT_VIEW/123/0.
	        intent.putExtra("com.skt.skaf.COL.URI",("PRODUCT_VIEW/"+mTStoreLinkCode+"/0").getBytes());
	        intent.putExtra("com.skt.skaf.COL.REQUESTER","A000Z00040");
	        mADV1.getActivity().startActivity(intent);
		}
		else
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ mMarketLinkCode));
			mADV1.getActivity().startActivity(i);
		}
	}
	
	private void setHouseAD(Bitmap bmp)
	{
		// After the view time the default ad already holds the pane.
		if(mTimeOver)
			return;
		if(bmp == null)
		{
			mADV1.doDefaultProcess();
		}
		else
		{
			mImg.setImageBitmap(bmp);
			mADV1.getADPane().addView(mImg);
		}
	}
	
	  class HouseADDownThread extends Thread
	  {
		  /**
		   * This field is created when the thread object is constructed, so the handler binds to
		   * the constructing thread's looper and setHouseAD runs there, not inside run().
		   */
		  Handler mHandler = new Handler()
		  {
				@Override
				public void handleMessage(Message msg)
				{
					setHouseAD(mHouseADBMP);
				}
		  };
		  
		Bitmap mHouseADBMP = null;
		
		@Override
		public void run()
		{
			URL imgUrl;
			try
			{
				imgUrl = new URL(HOUSE_AD_BASE_URL + mImageURL);

				InputStream is = imgUrl.openStream();		
				
				Bitmap bmp = BitmapFactory.decodeStream(is);
				
				is.close();
				
				mHouseADBMP = bmp;
			}
			catch(Exception e)
			{
				
			}
			// The post happens after the try block even when an Exception was caught. In that case
			// mHouseADBMP stays null and setHouseAD calls doDefaultProcess.
			mHandler.sendEmptyMessage(0);
		}
		
	  }
}
