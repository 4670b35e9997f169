package com.briravel.m2m.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.briravel.m2m.dialog.BuyStreamDialog;

/**
 * Shows the buy-stream screen (BuyStreamDialog) when the server refuses another device, and hides
 * it again. The dialog takes the access token from SocketIOController itself.
 */
public class BuyStreamController implements IBuyStreamController {

    private static final String TAG = BuyStreamDialog.class.getName();

    /**
     * Shows the dialog unless it is already shown.
     */
    @Override
    public void show(FragmentManager fragmentManager, String streamId) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new BuyStreamDialog().show(fragmentManager, TAG);
        }
    }

    @Override
    public void hide(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG);
        if (dialog instanceof BuyStreamDialog) {
            ((BuyStreamDialog) dialog).dismiss();
        }
    }
}
