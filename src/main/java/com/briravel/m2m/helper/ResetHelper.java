/*
 * Performs the separate factory-reset steps: removing the account, clearing the device-name
 * preference, forgetting saved Wi-Fi networks, deleting provider rows and cache files, and
 * resetting time zone and clock. Each step is its own public method, and ResetToFactoryService
 * calls them in sequence. The Wi-Fi manager is looked up once in the constructor, while the other
 * steps use the static M2MApp context.
 */
package com.briravel.m2m.helper;

import android.app.AlarmManager;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.db.ChannelInfoProvider;
import com.briravel.m2m.db.model.ChannelTVGuideProvider;
import com.briravel.m2m.db.model.MostWatchedProvider;
import com.briravel.m2m.db.model.RecommendedProvider;
import com.briravel.m2m.db.model.SelectServerProvider;
import com.briravel.m2m.db.model.TVGuideProvider;
import com.briravel.m2m.fragment.settings.TimeZoneSettingsFragment;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

public class ResetHelper {
    private static final String DEFAULT_TIME_ZONE = "Etc/UTC";
    /**
     * Epoch milliseconds that resetTime sets the clock to.
     */
    public static final long DEFAULT_TIME = 1451426400000L;

    BaseM2MApp mApp;
    private final WifiManager mWifiManager;

    public ResetHelper(BaseM2MApp app) {
        mApp = app;
        mWifiManager = (WifiManager) mApp.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    public void resetAccount() {
        mApp.removeAccount();
    }

    /**
     * Deletes with no selection from each of six provider URIs, then removes the app cache
     * directory.
     */
    public void resetCache() {
        M2MApp.getContext().getContentResolver().delete(MostWatchedProvider.URI, null, null);
        M2MApp.getContext().getContentResolver().delete(ChannelInfoProvider.URI, null, null);
        M2MApp.getContext().getContentResolver().delete(ChannelTVGuideProvider.URI, null, null);
        M2MApp.getContext().getContentResolver().delete(RecommendedProvider.URI, null, null);
        M2MApp.getContext().getContentResolver().delete(SelectServerProvider.URI, null, null);
        M2MApp.getContext().getContentResolver().delete(TVGuideProvider.URI, null, null);

        trimCache(M2MApp.getContext());
    }

    public void resetDeviceName() {
        M2MApp.getPref().edit().remove("DEVICE_NAME_SETTINGS_KEY").apply();
    }

    /**
     * The default zone's offset is read before the zone is switched to Etc/UTC and subtracted from
     * DEFAULT_TIME before formatting; with an offset of +7,200,000 ms the formatted instant is
     * DEFAULT_TIME − 7,200,000. ChangeDate gets no handler, so nothing is notified once the date
     * is set.
     */
    public void resetTime() {
        long defaultTimezoneOffset = TimeZone.getDefault().getOffset(DEFAULT_TIME);
        AlarmManager alarmManager = (AlarmManager) M2MApp.getContext().getSystemService(
                Context.ALARM_SERVICE);
        alarmManager.setTimeZone(DEFAULT_TIME_ZONE);
        String date = TimeZoneSettingsFragment.LINUX_FORMAT
                .format(DEFAULT_TIME - defaultTimezoneOffset);
        new ChangeDate(date, null).start();
    }

    /**
     * Wi-Fi is switched on before the saved networks are read and switched off again on both the
     * empty and the normal path; the configuration is saved after each removal.
     */
    public void resetWifi() {
        mWifiManager.setWifiEnabled(true);
        List<WifiConfiguration> networks = mWifiManager.getConfiguredNetworks();
        if (networks == null || networks.isEmpty()) {
            mWifiManager.setWifiEnabled(false);
            return;
        }
        for (WifiConfiguration existingConfig : networks) {
            mWifiManager.removeNetwork(existingConfig.networkId);
            mWifiManager.saveConfiguration();
        }
        mWifiManager.setWifiEnabled(false);
    }

    /**
     * deleteDir removes the cache directory itself as well as its contents.
     */
    public void trimCache(Context context) {
        File dir = context.getCacheDir();
        if (dir != null && dir.isDirectory()) {
            deleteDir(dir);
        }
    }

    /**
     * Depth-first: children go before their directory, and the first failure returns false and
     * leaves the rest in place. For cache/a/b, b is deleted, then a, then cache.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


}
