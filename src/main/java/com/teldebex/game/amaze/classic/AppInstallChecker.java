/*
 * Records, once at construction, whether the clover-field package is among the apps that have a
 * launcher activity. The constructor builds a table of packages answering a MAIN/LAUNCHER intent
 * and keeps only the membership result. An install or removal after construction is therefore not
 * seen by hasCloverField.
 */
package com.teldebex.game.amaze.classic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Hashtable;
import java.util.List;

public class AppInstallChecker {
	public static final String PKG_NAME_CloverField = "com.teldebex.game.amaze.cloverfield";

	//// ***************************************** member attributes
	private boolean mHasCloverField;

	//// ***************************************** constructor
	public AppInstallChecker( Context context ) {
		Hashtable<String, Boolean> mPackageHash = new Hashtable<String, Boolean>();

		// make hashtable
		makePackageHash(context, mPackageHash);

		// set booleans
		mHasCloverField = mPackageHash.containsKey( PKG_NAME_CloverField );
	}

	//// ***************************************** private methods
	private void makePackageHash(Context context, Hashtable<String, Boolean> mPackageHash) {
		final PackageManager pkgMgr = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Only packages with a launcher activity are listed, so an installed package without one
		// counts as absent. A package with several such activities is simply put again.
		List<ResolveInfo> mApps = pkgMgr.queryIntentActivities(mainIntent, 0);
		for( int i = 0; i < mApps.size(); i++ ) {
			String pkgName = mApps.get(i).activityInfo.packageName;
			mPackageHash.put( pkgName, true );
		}
	}

	//// ***************************************** public methods
	public boolean hasCloverField() { return mHasCloverField; }
}
