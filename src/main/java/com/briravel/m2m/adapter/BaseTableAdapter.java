package com.briravel.m2m.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Base of the table adapters: keeps the observers a DynamicTableView registers and tells them
 * when the data changed.
 */
public abstract class BaseTableAdapter<T> implements TableAdapter<T> {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * Makes the registered table views measure and lay out anew.
     */
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }
}
