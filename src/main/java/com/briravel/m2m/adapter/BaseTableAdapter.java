package com.briravel.m2m.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Base of the table adapters: keeps the data set observers that a DynamicTableView registers.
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
}
