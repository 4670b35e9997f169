/*
 * Holds app-wide settings in one private SharedPreferences file: the last recorded version number
 * and whether the lost-Wi-Fi dialog has already been shown. getInstance lazily creates one shared
 * instance from the application context. The public constructor can also create separate instances
 * over the same file.
 */
package com.briravel.m2m.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.briravel.m2m.M2MApp;

public class PrefUtils {

    public static final String TAG = PrefUtils.class.getName();

    private SharedPreferences mSharedPreferences;
    private static final String MY_PREFERENCES = "mypraferences";
    private static final String LAST_VERSION = "last_version";
    private static final String IS_LOSE_WIFI_DIALOG_SHOWED = "is_lose_wifi_connection";
    private  static PrefUtils instance;

    /**
     * Lazy creation is not synchronized, so two threads arriving together could each build an
     * instance. Both would read the same file.
     */
    public static PrefUtils getInstance() {
        if (instance == null) {
            instance = new PrefUtils(M2MApp.getContext());
        }
        return instance;
    }

    public PrefUtils(Context baseContext) {
        mSharedPreferences = baseContext.getSharedPreferences(MY_PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getLastVersion(){
        // Returns 0 until setLastVersion has been called.
        return mSharedPreferences.getInt(LAST_VERSION, 0);
    }

    public void setLastVersion(int version) {
        mSharedPreferences.edit().putInt(LAST_VERSION, version).commit();
    }

    public void saveLoseWifiDialogShowed(boolean status) {
        // The value is written synchronously with commit; the success flag is discarded.
        mSharedPreferences.edit().putBoolean(IS_LOSE_WIFI_DIALOG_SHOWED, status).commit();
    }

    public boolean isLoseWifiDialogShowed() {
        return mSharedPreferences.getBoolean(IS_LOSE_WIFI_DIALOG_SHOWED, false);
    }
}
