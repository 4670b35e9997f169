/*
 * Contract for an Ethernet settings model. It refreshes info, reports the connect mode and
 * broadcast action names, fills a switch and IP, mask, gateway and DNS fields from DHCP data, and
 * applies a mode with those addresses to the device.
 */
package com.briravel.m2m.model;

import android.content.Context;
import android.widget.EditText;
import android.widget.Switch;

public interface IEthernetModel {

    void updateEthernatInfo();

    String getConnectMode();

    String getEthernatStateChangeAction();

    String getNetworkStateChangedAction();

    String getEthBroadcastActionNetworkStateChangedAction();

    String getEthBroadcastActionEthernatStateChangeAction();

    boolean initDHCPData(Context context, Switch switchEthernat, EditText etEthernatIp, EditText etEthernatMask, EditText etEthernatGateway, EditText etDns);

    void updateEthernatDeviceInfo(Context context, String mode, String ip, String mask, String gateway, String dns);

}
