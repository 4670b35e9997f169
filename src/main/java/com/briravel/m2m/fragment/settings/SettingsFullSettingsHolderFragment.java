/*
 * Hosts the settings screen and fills its single child container with one of two container
 * fragments, chosen by the FULL_SCREEN_MODE boolean extra on the launching activity's intent. The
 * chosen child is kept in mMenuFragment. Back presses and key events are forwarded to it, and the
 * answer is false whenever no child is held.
 */
package com.briravel.m2m.fragment.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.fragment.BaseFragment;
import com.briravel.m2m.navigation.ContentFragment;
import com.briravel.m2m.util.FragmentUtils;

public class SettingsFullSettingsHolderFragment extends BaseFragment{

    /**
     * Intent extra key read from the hosting activity: true selects the login container, while a
     * missing or false extra selects the TV container.
     */
    public static final String FULL_SCREEN_MODE = "FULL_SCREEN_MODE";

    private ContentFragment mMenuFragment;

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (getActivity().getIntent().getBooleanExtra(FULL_SCREEN_MODE, false)) {
                mMenuFragment = switchFragment(SettingsLoginContainerFragment.class);
            } else {
                mMenuFragment = switchFragment(SettingsTVContainerFragment.class);
            }
        } else {
            // After recreation the fragment manager has already restored the child, so it is
            // looked up here rather than switched in a second time.
            mMenuFragment = (ContentFragment) getChildFragmentManager().findFragmentById(R.id.setting_fragments_container);
        }
    }

    private ContentFragment switchFragment(Class<? extends ContentFragment> containerFragmentClass) {
        return FragmentUtils.switchFragment(getChildFragmentManager(), R.id.setting_fragments_container, containerFragmentClass, false);
    }

    @Override
    public boolean onBackButtonPressed() {
        if (mMenuFragment == null ) {
            return false;
        } else if (mMenuFragment.onBackButtonPressed()){
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mMenuFragment != null ? mMenuFragment.onKeyDown(keyCode, event) : false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mMenuFragment != null ? mMenuFragment.onKeyUp(keyCode, event) : false;
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_root_settings;
    }
}
