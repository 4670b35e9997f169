/*
 * Splash screen fragment that supplies only the fragment_splash layout and binds no views or
 * listeners.
 */
package com.briravel.m2m.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.briravel.m2m.R;

public class SplashFragment extends BaseFragment {

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, final View view, Bundle savedInstanceState) {
    }
}
