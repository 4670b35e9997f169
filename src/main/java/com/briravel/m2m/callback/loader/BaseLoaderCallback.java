/*
 * Pushes loaded list data into an adapter and refreshes it, while a load reset leaves the adapter
 * unchanged.
 */
package com.briravel.m2m.callback.loader;

import com.briravel.m2m.adapter.IFacadeAdapter;
import com.briravel.m2m.loader.Loaders;

import java.util.List;

public class BaseLoaderCallback implements Loaders.Callbacks<List<Object>> {

    private IFacadeAdapter mAdapter;

    public BaseLoaderCallback(IFacadeAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onLoadFinished(List<Object> data) {
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is cleared on reset, so the adapter keeps the last loaded list.
     */
    @Override
    public void onLoadReset() {
    }

}
