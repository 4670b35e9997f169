/*
 * TV build of the app: it selects TvDataController. It also stores the last channel id and the
 * time of the last update check in the shared Settings preferences. Both getters return -1 when
 * nothing has been saved yet.
 */
package com.briravel.m2m;

import android.content.SharedPreferences;

public class M2MAppImpl extends M2MApp {
    private static final String CHANNEL_ID = "channel_id";
    private static final String LAST_UPDATE = "last_update";
    private boolean mBound;

    @Override
    protected IDataController getDataController() {
        return new TvDataController();
    }

    public static void saveLastChannelId(int channelId) {
        SharedPreferences pref = getPref();
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CHANNEL_ID, channelId);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    public static int getLastChannelId() {
        return getPref().getInt(CHANNEL_ID, -1);
    }

    public static void saveLastUpdateCheck() {
        SharedPreferences pref = getPref();
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(LAST_UPDATE, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Static methods hide rather than override, so M2MAppImpl.getDeviceName() gives "Android TV"
     * while M2MApp.getDeviceName() still asks TvDataController.
     */
    public static String getDeviceName() {
        return getDeviceNameTv();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static long getLastUpdateCheck() {
        return getPref().getLong(LAST_UPDATE, -1);
    }
}
