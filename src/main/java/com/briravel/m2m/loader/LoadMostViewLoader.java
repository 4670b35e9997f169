/*
 * Loader for the most-watched list. loadCursor queries every row of the most-watched provider, and
 * processData returns an empty MostViewList tied to this loader without reading the cursor.
 */
package com.briravel.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.briravel.m2m.db.model.MostWatchedProvider;

import java.util.ArrayList;
import java.util.List;

public class LoadMostViewLoader extends MultiDataLoader<List<Object>>{

    public LoadMostViewLoader(Context context) {
        super(context);
    }

    @Override
    protected List<Object> processData(Cursor cursor) {
        List<Object> data = new ArrayList<>();
        return new MostViewList(this);
    }

    @Override
    protected Cursor loadCursor() {
        ContentResolver contentResolver = getContext().getContentResolver();

        // Null projection, selection and sort order return all columns and rows in the provider's
        // default order.
        return contentResolver.query(MostWatchedProvider.URI, null, null, null, null);
    }
}
