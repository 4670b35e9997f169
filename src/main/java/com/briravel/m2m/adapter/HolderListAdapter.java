/*
 * Base for list adapters that reuse rows through a holder stored in the view tag: subclasses
 * supply a holder, build a row for it, then fill the row for each position. getView is final, so
 * subclasses customize only through the three hooks, and drop-down rows use the same views.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HolderListAdapter<Holder, Item> extends GenericAdapter<Item> {

  public HolderListAdapter(Context ctx, List<Item> items) {
    super(ctx, items);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getView(position, convertView, parent);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    Holder holder;
    View view = convertView;

    // A holder is created only for a new view; reused views carry theirs in the tag.
    if (convertView == null) {
      holder = getViewHolder();
      view = createConvertView(holder, parent, position);
      // Set after createConvertView, so it replaces any tag the subclass set on the view.
      view.setTag(holder);
    } else {
      holder = (Holder) view.getTag();
    }
    Item item = getItem(position);

    updateView(holder, item, position);

    return view;
  }

  protected abstract void updateView(Holder holder, Item item, int position);

  protected abstract Holder getViewHolder();

  protected abstract View createConvertView(Holder holder, ViewGroup parent, int position);
}
