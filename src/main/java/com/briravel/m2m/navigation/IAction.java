package com.briravel.m2m.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A navigation step run on an activity, for example showing another fragment in its container.
 */
public interface IAction {

    void call(FragmentActivity activity, Fragment fragment);
}
