package com.briravel.m2m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Base of the app's list and spinner adapters: an ArrayAdapter over the given items whose
 * subclasses build their rows with mInflater.
 */
public abstract class GenericAdapter<T> extends ArrayAdapter<T> {

    protected final LayoutInflater mInflater;

    public GenericAdapter(Context context, List<T> items) {
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
    }
}
