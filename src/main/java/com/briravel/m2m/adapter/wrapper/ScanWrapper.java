/*
 * Presents a Wi-Fi ScanResult as an AccessPoint. It reports the scan's level and raw SSID, and
 * stays unsaved with network id -1 until a caller sets them through setIsSaved and setNetWorkId.
 */
package com.briravel.m2m.adapter.wrapper;

import android.net.wifi.ScanResult;

import com.briravel.m2m.util.WifiConfigManager;

public class ScanWrapper implements AccessPoint {

    private int mId;
    private ScanResult mScan;
    private boolean mIsSaved;

    public ScanWrapper(ScanResult scan) {
        mScan = scan;
        // -1 marks that no configured network id is known for this scan yet.
        mId = -1;
    }

    @Override
    public int getSignalLevel() {
        return mScan.level;
    }

    @Override
    public String getSsid() {
        return mScan.SSID;
    }

    @Override
    public boolean isSaved() {
        return mIsSaved;
    }

    @Override
    public String getBssid() {
        return mScan.BSSID;
    }

    @Override
    public String getSecurity() {
        return WifiConfigManager.getSecurity(mScan);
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
}
