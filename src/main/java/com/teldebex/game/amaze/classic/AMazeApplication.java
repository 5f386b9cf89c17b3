/*
 * Starts Crashlytics crash reporting through Fabric when the application process is created.
 */
package com.teldebex.game.amaze.classic;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class AMazeApplication extends Application {
	public void onCreate() {
		super.onCreate();
		Fabric.with( this, new Crashlytics() );
	}
}
