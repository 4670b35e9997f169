/*
 * Base for loaders that read one cursor and convert it. Each load closes the previous cursor, asks
 * loadCursor for a new one, registers an observer on it and passes it to processData. The cursor
 * stays open until the next load or until abandon.
 */
package com.briravel.m2m.loader;

import android.content.Context;
import android.database.Cursor;

public abstract class MultiDataLoader<T> extends GeneralLoader<T> {

    private Cursor mCursor;
    private ForceLoadContentObserver mMyObserver = new ForceLoadContentObserver();

    public MultiDataLoader(Context context) {
        super(context);
    }

    @Override
    public T loadInBackground() {
        closeOldFragment();
        mCursor = loadCursor();
        listenCursorChanges();
        return processData(mCursor);
    }

    protected abstract Cursor loadCursor();

    protected abstract T processData(Cursor cursor);

    protected void closeOldFragment() {
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
    }

    //Starts observer into our DB
    private void listenCursorChanges(){
        if (mCursor != null) {
            try {
                // getCount makes the query run before observing; on failure the cursor is closed
                // and the error rethrown.
                mCursor.getCount();
                mCursor.registerContentObserver(mMyObserver);
            } catch (RuntimeException e) {
                mCursor.close();
                throw e;
            }
        }
    }

    @Override
    protected void onAbandon() {
        // This is the same lock subclasses hold while reading the cursor, so the cursor is not
        // closed mid-read.
        synchronized (this){
            if (mCursor != null) {
                mCursor.unregisterContentObserver(mMyObserver);
                mCursor.close();
            }
        }
        super.onAbandon();
    }
}
