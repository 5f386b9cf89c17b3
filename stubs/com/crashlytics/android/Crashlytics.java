// Stand-in for Crashlytics (outside SDK, no crash-report server here): the kit handed to Fabric.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
