/*
 * An OK dialog that, when its button is pressed, also stores a preference recording that the
 * lost-Wi-Fi dialog has been shown.
 */
package com.briravel.m2m.dialog;

import android.os.Bundle;

import com.briravel.m2m.util.PrefUtils;

public class WifiLooseConnectionDialog extends OkDialog {
    /**
     * Fills the same title and message keys that OkDialog defines, and only swaps in this
     * subclass.
     */
    public static OkDialog newInstance(String title, String message){
        OkDialog okDialog = new WifiLooseConnectionDialog();
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        args.putString(BUNDLE_MESSAGE, message);
        okDialog.setArguments(args);
        return okDialog;
    }

    @Override
    public void onClickButton() {
        super.onClickButton();
        // The flag is saved after the base click handling, so it is recorded only when the user
        // presses the button.
        PrefUtils.getInstance().saveLoseWifiDialogShowed(true);
    }
}
