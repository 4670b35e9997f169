/*
 * Consumes number-key releases while one of the subclass's listed edit texts has focus, so the
 * superclass handler never sees them; all other key releases pass through.
 */
package com.briravel.m2m.fragment.settings;

import android.view.KeyEvent;
import android.view.View;

import com.briravel.m2m.controller.InputChannelController;

public abstract class ProcessNumberInputFragment extends SettingsBaseFragment {

    /**
     * IDs of the edit texts that keep number keys to themselves.
     */
    protected abstract int[] getEditTextIds();

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(InputChannelController.isNumberButton(keyCode)) {
            View focusedView = getCurrentFocusedView();
            if(focusedView != null) {
                int[] ids = getEditTextIds();
                for(int editTextId : ids) {
                    if(editTextId == focusedView.getId()) {
                        return true;
                    }
                }
            }
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }


}
