/*
 * One view of a Wi-Fi network, whether from a saved configuration or a scan, with a settable saved
 * flag and network id.
 */
package com.briravel.m2m.adapter.wrapper;

import java.io.Serializable;

public interface AccessPoint extends Serializable {
    int getSignalLevel();

    String getSsid();

    boolean isSaved();

    String getBssid();

    String getSecurity();

    int getNetworkId();

    void setIsSaved(boolean b);

    void setNetWorkId(int netId);
}
