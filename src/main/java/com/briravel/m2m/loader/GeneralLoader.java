/*
 * Base AsyncTaskLoader that caches the last result in mItems, redelivers it on start, and forces a
 * background load when nothing is cached or content has changed. Stopping or resetting cancels any
 * running load. Subclasses can release per-result resources through onReleaseResources, which does
 * nothing by default.
 */
package com.briravel.m2m.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class GeneralLoader<T> extends AsyncTaskLoader<T> {

    private T mItems;

    public GeneralLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T items) {

        if (isReset()) { //reset означает последнюю привязку активити были утеряны (отваливание и т. д.)
            if (items != null) {
                onReleaseResources(items);
            }
        }

        // The cache is updated even when the loader is not started, so the next onStartLoading
        // delivers this result at once.
        mItems = items;

        if (isStarted()) {
            super.deliverResult(items);
        }

        if (items != null) {
            onReleaseResources(items);
        }
    }

    @Override protected void onStartLoading() {
        if (mItems != null) {
            deliverResult(mItems);
        }

        // takeContentChanged also clears the changed flag, so one content change causes one
        // reload.
        if (takeContentChanged() || mItems == null) { // закрывается 1 запрашивается наполнение
            forceLoad();
        }
    }

    @Override protected void onReset() {
        super.onReset();
        onStopLoading();
    }

    @Override public void onCanceled(T apps) {
        super.onCanceled(apps);

        onReleaseResources(apps);
    }

    @Override protected void onStopLoading() {
        cancelLoad();
    }

    protected void onReleaseResources(T apps) {
    }
}
