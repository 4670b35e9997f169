/*
 * Settings container with its own layout, shown by the holder when full-screen mode is requested.
 */
package com.briravel.m2m.fragment.settings;

import com.briravel.m2m.R;

public class SettingsLoginContainerFragment extends SettingsBaseContainerFragment {
    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_container_root_settings;
    }
}
