/*
 * Swaps screens inside MainActivity's container and records which screen is current. Login and
 * workspace replace the container's content. The EPG is added on top under the tag "epg", so the
 * workspace fragment stays beneath it. location starts at 0, which matches none of the constants,
 * until the first navigation call.
 */
package com.briravel.m2m.ui.common;

import android.support.v4.app.FragmentManager;

import com.briravel.m2m.R;
import com.briravel.m2m.activity.MainActivity;
import com.briravel.m2m.fragment.FullTvGuideFragment;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.ui.workspace.WorkspaceFragment;

import javax.inject.Inject;

/**
 * Main class made for navigation inside our application. There are set of public methods to
 * navigate from one screen to another. This way of handling navigation is used to make code
 * separated from activities and fragments.
 */

public class NavigationController {

    public static final int LOCATION_LOGIN = 178;
    public static final int LOCATION_WORKSPACE = 179;
    public static final int LOCATION_EPG = 0x3D9;

    private final int containerId;
    private final FragmentManager fragmentManager;
    private int location;

    @Inject
    public NavigationController(MainActivity mainActivity) {
        containerId = R.id.main_activity_container;
        fragmentManager = mainActivity.getSupportFragmentManager();
    }

    public void navigateToLogin() {
        FragmentLogin fragment = new FragmentLogin();
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state, at the cost of the change being lost if that state is later restored.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
        location = LOCATION_LOGIN;
    }

    public void navigateToWorkspace() {
        // Returning from the EPG only removes the overlay found by its tag, so the existing
        // workspace is shown again instead of a new one being created.
        if (location == LOCATION_EPG) {
            fragmentManager.beginTransaction()
                    .remove(fragmentManager.findFragmentByTag("epg"))
                    .commitAllowingStateLoss();
        } else {
            WorkspaceFragment fragment = WorkspaceFragment.create();
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment)
                    .commitAllowingStateLoss();
        }
        location = LOCATION_WORKSPACE;
    }

    public void navigateToEpg() {
        FullTvGuideFragment fragment = FullTvGuideFragment.create();
        fragmentManager.beginTransaction()
                .add(containerId, fragment, "epg")
                .commitAllowingStateLoss();
        location = LOCATION_EPG;
    }

    public int getCurrentLocation() {
        return location;
    }

}
