/*
 * Instance binding adapters tied to one Fragment, reached through a DataBindingComponent instead
 * of static methods.
 */
package com.briravel.m2m.bindings;

import android.databinding.BindingAdapter;
import android.support.v4.app.Fragment;
import android.view.View;

import javax.inject.Inject;

public class FragmentBindingAdapters {

    final Fragment fragment;

    @Inject
    public FragmentBindingAdapters(Fragment fragment) {
        this.fragment = fragment;
    }

    @BindingAdapter("showHide")
    public void showOrHide(View view, boolean show) {
        // Same effect as visibleGone, but under the "showHide" attribute.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
