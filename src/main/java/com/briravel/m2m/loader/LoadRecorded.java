/*
 * Loader for recorded items whose background load returns a new empty list of Object each time and
 * whose setArguments ignores the Bundle it is given.
 */
package com.briravel.m2m.loader;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LoadRecorded extends GeneralListLoader<Object> implements BundleAble {
    public LoadRecorded(Context context) {
        super(context);
    }

    @Override
    public List<Object> loadInBackground() {
        return new ArrayList<>();
    }

    @Override
    public void setArguments(Bundle bundle) {
    }
}
