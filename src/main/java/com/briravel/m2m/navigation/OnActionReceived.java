package com.briravel.m2m.navigation;

import android.content.Intent;

/**
 * Callback for one local broadcast action, registered through ContentFragment.listenToAction.
 */
public interface OnActionReceived {
    void onReceive(String action, Intent intent);
}
