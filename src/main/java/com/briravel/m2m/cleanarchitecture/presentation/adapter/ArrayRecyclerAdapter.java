/*
 * Keeps the adapter's rows in a private ArrayList. clear and addAll each call notifyDataSetChanged
 * after changing it, which makes the RecyclerView rebind every row instead of animating single
 * changes.
 */
package com.briravel.m2m.cleanarchitecture.presentation.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over its own list of items; changing the list notifies the view.
 */
public abstract class ArrayRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<E> mItems;

    public ArrayRecyclerAdapter() {
        mItems = new ArrayList<>();
    }

    public ArrayRecyclerAdapter(int initialCapacity) {
        mItems = new ArrayList<>(initialCapacity);
    }

    /**
     * The ArrayList constructor copies the collection, so later changes to the caller's collection
     * do not reach the adapter.
     */
    public ArrayRecyclerAdapter(Collection<? extends E> collection) {
        mItems = new ArrayList<>(collection);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends E> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}
