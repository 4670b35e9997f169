/*
 * Shows and hides the buy-stream UI for a given stream id through a child FragmentManager.
 */
package com.briravel.m2m.controller;

import android.support.v4.app.FragmentManager;

public interface IBuyStreamController {

    void show(FragmentManager childFragmentManager, String streamId);

    void hide(FragmentManager childFragmentManager);
}
