/*
 * Adds loading-screen handling before the adapter update: an empty result shows the error text and
 * hides the progress bar, while a non-empty one hides the whole main layout instead.
 */
package com.briravel.m2m.callback.loader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravel.m2m.adapter.IFacadeAdapter;

import java.util.List;

public class ProgressBaseLoaderCallback extends BaseLoaderCallback {

    private FrameLayout mMainLayout;
    private ProgressBar mProgressBar;
    private TextView mError;

    public ProgressBaseLoaderCallback(IFacadeAdapter adapter, FrameLayout mainLayout, ProgressBar progressBar, TextView error) {
        super(adapter);
        mMainLayout = mainLayout;
        mProgressBar = progressBar;
        mError = error;
    }

    @Override
    public void onLoadFinished(List<Object> data) {
        if (data.size() == 0) {
            mError.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        } else {
            mMainLayout.setVisibility(View.GONE);
        }
        // The adapter receives the data in both cases, including an empty list.
        super.onLoadFinished(data);
    }

}
