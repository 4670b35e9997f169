/*
 * DataBindingComponent giving layouts bound with it one FragmentBindingAdapters built for a given
 * fragment.
 */
package com.briravel.m2m.bindings;

import android.databinding.DataBindingComponent;
import android.support.v4.app.Fragment;

public class FragmentDataBindingComponent implements DataBindingComponent {

    private final FragmentBindingAdapters adapter;

    public FragmentDataBindingComponent(Fragment fragment) {
        // Built once per component, so every lookup returns this same adapter instance.
        this.adapter = new FragmentBindingAdapters(fragment);
    }

    @Override
    public FragmentBindingAdapters getFragmentBindingAdapters() {
        return adapter;
    }
}
