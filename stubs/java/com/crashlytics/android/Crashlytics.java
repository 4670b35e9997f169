package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics kit (Fabric is not served by any registry). The app only hands it
 * to Fabric; the stand-in reports no crashes.
 */
public class Crashlytics extends Kit {
}
