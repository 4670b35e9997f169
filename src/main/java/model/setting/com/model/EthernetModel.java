/*
 * Implements IEthernetModel without touching Ethernet state. The constructor ignores its context
 * and view, both update methods return at once, initDHCPData returns false and leaves its widgets
 * as they are, and each mode or action getter returns an empty string.
 */
package model.setting.com.model;

import android.content.Context;
import android.widget.EditText;
import android.widget.Switch;

import com.briravel.m2m.model.IEthernetModel;
import com.briravel.m2m.view.IEthernetView;

public class EthernetModel implements IEthernetModel {
    /**
     * Neither argument is stored, so no later call can reach the view.
     */
    public EthernetModel(Context context, IEthernetView iEthernetView){    }
    @Override
    public void updateEthernatInfo(){

    }
    @Override
    public void updateEthernatDeviceInfo(Context context, String deviceName, String dns1, String dns2, String gateway, String ipAddress){

    }
    /**
     * Returns false without reading or writing the switch or text fields passed in.
     */
    @Override
    public boolean initDHCPData(Context context, Switch switchEthernetDHCP, EditText editTextIPAddress, EditText editTextMask, EditText editTextGateway, EditText editTextDns){
        return false;
    }
    @Override
    public String getConnectMode(){
        return "";
    }
    /**
     * Each action getter here returns "" and names no broadcast action.
     */
    @Override
    public String getNetworkStateChangedAction(){
        return "";
    }
    @Override
    public String getEthernatStateChangeAction(){
        return "";
    }
    @Override
    public String getEthBroadcastActionEthernatStateChangeAction(){
        return "";
    }
    @Override
    public String getEthBroadcastActionNetworkStateChangedAction(){
        return "";
    }
}
