/*
 * Static helpers that connect a Loader to the small Callbacks interface through a LoaderManager.
 * The two generic activity variants create the loader reflectively through a public constructor
 * taking a Context, hand the Bundle to loaders implementing BundleAble, and call restartLoader, so
 * each call discards any loader with the same ID and loads afresh. The cursor variant builds a
 * CursorLoader from captured query parts. The fragment variant uses the fragment's LoaderManager
 * and initLoader, which reuses an existing loader with that ID. Each returns the callbacks it
 * registered, or null when there is no activity.
 */
package com.briravel.m2m.loader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class Loaders {
    private static final String TAG = Loaders.class.getSimpleName();

    /**
     * Receives load results; onLoadReset is called when the loader is reset, after which the last
     * delivered data should no longer be used.
     */
    public interface Callbacks<T>{
        void onLoadFinished(T data);
        void onLoadReset();
    }

    public interface ListCallbacks<T> extends Callbacks<List<T>>{
    }

    public interface CursorCallbacks extends Callbacks<Cursor>{
    }

    /**
     * List-typed form of callLoaderForOneObj; the bounds only tie the loader's result type to a
     * list.
     */
    public static <D, T extends List<D>> LoaderCallbacks callLoader(final FragmentActivity activity, final int loaderID, final Class<? extends Loader<T>> loaderClass, final Callbacks<T> callbacks, Bundle args){
        return callLoaderForOneObj(activity, loaderID, loaderClass, callbacks, args);
    }

    public static <D> LoaderCallbacks callLoaderForOneObj(final FragmentActivity activity, final int loaderID, final Class<? extends Loader<D>> loaderClass, final Callbacks<D> callbacks, Bundle args){
        if (activity == null) {
            return null;
        }
        final LoaderManager manager = activity.getSupportLoaderManager();
        LoaderCallbacks c = new LoaderCallbacks<D>() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                Loader loader = null;
                try {
                    // The loader class needs a public constructor taking a single Context; the
                    // activity is passed as that context.
                    Constructor constructor = loaderClass.getConstructor(Context.class);
                    loader = (Loader)constructor.newInstance(activity);
                    // Arguments are set before the loader is returned to the manager, so they are
                    // in place before the first load; loaders that do not implement BundleAble
                    // ignore them.
                    if(args!=null && loader instanceof BundleAble){
                        ((BundleAble) loader).setArguments(args);
                    }
                } catch (NoSuchMethodException e) {
                    // Any reflection failure is only logged, and onCreateLoader then returns null.
                    Log.e(TAG, "Loader Constructor not Found", e);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "Loader Constructor not Found", e);
                } catch (InstantiationException e) {
                    Log.e(TAG, "Loader Constructor not Found", e);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "Loader Constructor not Found", e);
                }

                return loader;
            }

            @Override
            public void onLoadFinished(Loader<D> loader, D data) {
                callbacks.onLoadFinished(data);
            }

            @Override
            public void onLoaderReset(Loader loader) {
                callbacks.onLoadReset();
            }
        };
        // restartLoader drops any existing loader with this ID, so each call creates a new loader
        // and a new load.
        manager.restartLoader(loaderID, args, c);
        return c;
    }

    /**
     * Loads a plain query through a CursorLoader; the callbacks capture the query parts, so
     * restartLoader gets no Bundle.
     */
    public static LoaderCallbacks callLoader(final FragmentActivity activity, final int loaderID, final CursorCallbacks callbacks ,
                                             final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder){
        if (activity == null) {
            return null;
        }
        final LoaderManager manager = activity.getSupportLoaderManager();
        LoaderCallbacks loaderCallbacks = new LoaderCallbacks<Cursor>() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                return new CursorLoader(activity, uri, projection, selection, selectionArgs, sortOrder);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                callbacks.onLoadFinished(data);
            }

            @Override
            public void onLoaderReset(Loader loader) {
                callbacks.onLoadReset();
            }
        };

        manager.restartLoader(loaderID, null, loaderCallbacks);
        return loaderCallbacks;
    }

    /**
     * The loader is tied to the fragment's LoaderManager but built with the given activity as its
     * context.
     */
    public static <D, T extends List<D>> LoaderCallbacks callLoader(final Fragment valibleFragment, final int loaderID, final Class<? extends Loader<T>> loaderClass, final Activity activity, final ListCallbacks<D> callbacks, Bundle args){
        // Returns null when the fragment is not attached to an activity.
        if (valibleFragment.getActivity() == null) {
            return null;
        }
        final LoaderManager manager = valibleFragment.getLoaderManager();
        LoaderCallbacks c = new LoaderCallbacks<T>() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                Loader loader = null;
                try {
                    Constructor constructor = loaderClass.getConstructor(Context.class);
                    loader = (Loader)constructor.newInstance(activity);
                    if(args!=null && loader instanceof BundleAble){
                        ((BundleAble) loader).setArguments(args);
                    }
                } catch (NoSuchMethodException e) {
                    Log.e(TAG, "Loader Constructor not Found", e);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "Loader Constructor not Found", e);
                } catch (InstantiationException e) {
                    Log.e(TAG, "Loader Constructor not Found", e);
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "Loader Constructor not Found", e);
                }

                return loader;
            }

            @Override
            public void onLoadFinished(Loader<T> loader, T data) {
                // T extends List<D>, so the data fits the list callbacks.
                callbacks.onLoadFinished(data);
            }

            @Override
            public void onLoaderReset(Loader loader) {
                callbacks.onLoadReset();
            }
        };
        // initLoader keeps an existing loader with this ID and only swaps in these callbacks; args
        // take effect only when a new loader is created.
        manager.initLoader(loaderID, args, c);
        return c;
    }


}
