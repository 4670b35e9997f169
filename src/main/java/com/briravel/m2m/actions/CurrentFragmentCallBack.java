/*
 * Callback through which an activity learns which fragment a ShowFragmentAction has just placed.
 */
package com.briravel.m2m.actions;

import android.support.v4.app.Fragment;

public interface CurrentFragmentCallBack {
    public void setCurrentFragment(Fragment fragment);
}
