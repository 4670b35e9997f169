package com.briravel.m2m.navigation;

import android.support.v7.widget.Toolbar;

/**
 * Implemented by activities that own a Toolbar, so their fragments can reach it.
 */
public interface ToolbarGetter {
    Toolbar getToolBar();
}
