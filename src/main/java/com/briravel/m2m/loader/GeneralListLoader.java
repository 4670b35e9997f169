/*
 * Narrows GeneralLoader to loaders whose result is a List of T, adding no behaviour of its own.
 */
package com.briravel.m2m.loader;

import android.content.Context;

import java.util.List;

public abstract class GeneralListLoader<T> extends GeneralLoader<List<T>> {

    public GeneralListLoader(Context context) {
        super(context);
    }
}
