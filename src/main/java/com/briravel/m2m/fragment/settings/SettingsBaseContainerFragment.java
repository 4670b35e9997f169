/*
 * Hosts a settings submenu and shows the content fragment it asks for in a child area. A local
 * action carrying a ContentFragment class triggers the swap, and back and key events are then
 * forwarded to that content. With no content shown, back goes to the submenu and keys are left
 * unhandled.
 */
package com.briravel.m2m.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.fragment.BaseFragment;
import com.briravel.m2m.navigation.ContentFragment;
import com.briravel.m2m.navigation.OnActionReceived;
import com.briravel.m2m.util.FragmentUtils;

abstract public class SettingsBaseContainerFragment extends BaseFragment {


    private ContentFragment mSettingsSubMenuContentFragment;
    private SettingsSubMenuFragment mSettingsSubMenu;

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {


        listenToAction(SettingsSubMenuFragment.SELECTED_FRAGMENT_ACTION, new OnActionReceived() {
            @Override
            public void onReceive(String action, Intent intent) {

                Class<? extends ContentFragment> fragmemtClassToShow = (Class<ContentFragment>) intent.getSerializableExtra(SettingsSubMenuFragment.SELECTED_FRAGMENT_KEY);
                // The content is swapped in through the child fragment manager, so it lives with
                // this container. The reference is kept so back and key events can be forwarded to
                // it.
                mSettingsSubMenuContentFragment = (ContentFragment) FragmentUtils.switchFragment(getChildFragmentManager(),
                        R.id.settingsSubMenuContent,
                        fragmemtClassToShow,
                        false);
            }
        });

        // Found by ID in the child manager, so the layout must contain this fragment; back
        // handling dereferences it.
        mSettingsSubMenu = (SettingsSubMenuFragment) getChildFragmentManager().
                findFragmentById(R.id.settingsSubMenu);
    }


    @Override
    public boolean onBackButtonPressed() {

        // With no content open, the submenu decides.
        if(mSettingsSubMenuContentFragment == null) {
            return mSettingsSubMenu.onBackButtonPressed();
        }

        // Content that handles back itself stays open.
        if(mSettingsSubMenuContentFragment.onBackButtonPressed()) {
            return true;
        }

        // Content that declines back is removed and focus returns to the submenu, so back is
        // always consumed here.
        mSettingsSubMenuContentFragment.removeMe();
        mSettingsSubMenuContentFragment = null;
        mSettingsSubMenu.requestFocus();
        return true;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are unhandled while no content is shown.
        return mSettingsSubMenuContentFragment != null && mSettingsSubMenuContentFragment.onKeyDown(keyCode,event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mSettingsSubMenuContentFragment != null && mSettingsSubMenuContentFragment.onKeyUp(keyCode, event);
    }
}
