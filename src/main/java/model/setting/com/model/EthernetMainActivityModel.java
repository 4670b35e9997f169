/*
 * Implements IEthernetMainActivityModel; turnOnEthernet does nothing with the given context.
 */
package model.setting.com.model;

import android.content.Context;

import com.briravel.m2m.model.IEthernetMainActivityModel;

public class EthernetMainActivityModel implements IEthernetMainActivityModel{
    @Override
    public void turnOnEthernet(Context context){

    }
}
