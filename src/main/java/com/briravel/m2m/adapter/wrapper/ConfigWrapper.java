/*
 * Presents a saved WifiConfiguration as an AccessPoint. It starts as saved with the
 * configuration's networkId, strips quotes from the SSID, and delegates the security label to
 * WifiConfigManager.
 */
package com.briravel.m2m.adapter.wrapper;

import android.net.wifi.WifiConfiguration;

import com.briravel.m2m.util.WifiConfigManager;

public class ConfigWrapper implements AccessPoint {
    private int mId;
    private WifiConfiguration mConfig;
    private boolean mIsSaved;

    public ConfigWrapper(WifiConfiguration config) {
        mConfig = config;
        mIsSaved = true;
        mId = mConfig.networkId;
    }

    @Override
    public String getSsid() {
        // Removes every double quote, so an SSID stored as "Home" with its quotes comes back as
        // Home.
        return mConfig.SSID.replaceAll("\"", "");
    }

    @Override
    public boolean isSaved() {
        return mIsSaved;
    }

    @Override
    public String getBssid() {
        return mConfig.BSSID;
    }

    @Override
    public String getSecurity() {
        return WifiConfigManager.getSecurity(mConfig);
    }

    @Override
    public int getNetworkId() {
        return mId;
    }

    @Override
    public void setIsSaved(boolean b) {
        mIsSaved = b;
    }

    @Override
    public void setNetWorkId(int netId) {
        mId = netId;
    }

    @Override
    public int getSignalLevel() {
        // Returns a fixed value, because a stored configuration has no measured signal level.
        return -10000;
    }
}
