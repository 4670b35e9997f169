/*
 * Contract with a single call that turns Ethernet on, given a Context.
 */
package com.briravel.m2m.model;

import android.content.Context;

public interface IEthernetMainActivityModel {

    void turnOnEthernet(Context context);
}
