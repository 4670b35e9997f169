package com.briravel.m2m.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid counterpart of a list adapter. Cells are addressed by row and column, each with its own
 * size and view type, and hold objects of type T.
 */
public interface TableAdapter<T> {
    static final int IGNORE_ITEM_VIEW_TYPE = -1;

    int getItemViewType(int row, int column); /** @see Adapter#getItemViewType */
    int getViewTypeCount(); /** @see Adapter#getViewTypeCount */
    int getRowCount(); /** @see Adapter#getCount */
    /**
     * Unlike Adapter#getItemId, this takes and returns an int.
     */
    int getItemId(int itemPosition); /** @see Adapter#getItemId */
    View getView(int row, int column, View convertView, ViewGroup parent); /** @see Adapter#getView */

    T getObject(int row, int column); /* Object in table cell. */

    int getVerticalHeaderWidth(int row); // left part of the row
    int getMaxColumnCount(); // number of columns in a row, with the most columns
    int getHeight(int row); /* Height of table cell. */
    int getWidth(int row, int column); /* Width of table cell. */
    int getHorizontalHeaderWidth(int column); /* width of header. */

    /**
     * Scroll offset the horizontal header starts from.
     */
    int getInitialHeaderScroll(); // position to move to triggers HorizontalHeader

    void registerDataSetObserver(DataSetObserver observer); /** @see Adapter#registerDataSetObserver */
    void unregisterDataSetObserver(DataSetObserver observer); /** @see Adapter#unregisterDataSetObserver */
}
