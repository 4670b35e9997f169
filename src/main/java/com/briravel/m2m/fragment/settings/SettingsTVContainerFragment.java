/*
 * Settings container with its own TV-screen layout, shown by the holder when full-screen mode is
 * off.
 */
package com.briravel.m2m.fragment.settings;

import com.briravel.m2m.R;

public class SettingsTVContainerFragment extends SettingsBaseContainerFragment {
    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_container_root_tv_screen_settings;
    }
}
