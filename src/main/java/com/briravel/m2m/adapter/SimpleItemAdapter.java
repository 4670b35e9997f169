/*
 * Abstract base for single-text rows. It inflates spinner_tv_item and keeps its one TextView in an
 * ItemHolder, leaving subclasses to write each item of type T into that view.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briravel.m2m.R;

import java.util.List;

public abstract class SimpleItemAdapter<T> extends HolderListAdapter<SimpleItemAdapter.ItemHolder, T> {

    public SimpleItemAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected View createConvertView(ItemHolder viewHolder, ViewGroup parent, int listIndex) {
        View view = mInflater.inflate(R.layout.spinner_tv_item, parent, false);
        viewHolder.item = (TextView) view.findViewById(R.id.spinner_item_text);
        return view;
    }

    @Override
    protected ItemHolder getViewHolder() {
        return new ItemHolder();
    }

    public static class ItemHolder {
        public TextView item;
    }
}
