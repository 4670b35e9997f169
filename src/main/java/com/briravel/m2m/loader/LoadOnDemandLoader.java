/*
 * Loader for on-demand items whose background load returns a new empty list each time and which
 * ignores any Bundle passed to setArguments.
 */
package com.briravel.m2m.loader;

import android.content.Context;
import android.os.Bundle;

import com.briravel.m2m.model.Demand;

import java.util.ArrayList;
import java.util.List;

public class LoadOnDemandLoader extends GeneralListLoader<Demand> implements BundleAble {
    public LoadOnDemandLoader(Context context) {
        super(context);
    }

    @Override
    public List<Demand> loadInBackground() {
        return new ArrayList<>();
    }

    @Override
    public void setArguments(Bundle bundle) {
    }
}
