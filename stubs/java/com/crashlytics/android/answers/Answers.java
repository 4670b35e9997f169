package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Answers kit (Fabric is not served by any registry). Events go to the log
 * instead of an analytics server.
 */
public class Answers extends Kit {

    private static final String TAG = "Answers";
    private static final Answers sInstance = new Answers();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logLogin(LoginEvent event) {
        Log.i(TAG, event.toString());
    }
}
