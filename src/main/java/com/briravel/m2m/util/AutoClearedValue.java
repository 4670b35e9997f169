package com.briravel.m2m.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Holds a value (a view binding) for a fragment and drops it when the fragment's view is
 * destroyed, so get() returns null from then on.
 */
public class AutoClearedValue<T> {

    private T mValue;

    public AutoClearedValue(final Fragment fragment, T value) {
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                if (f == fragment) {
                    mValue = null;
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);
        mValue = value;
    }

    public T get() {
        return mValue;
    }
}
