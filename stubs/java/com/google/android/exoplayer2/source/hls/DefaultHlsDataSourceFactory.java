package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2.5's DefaultHlsDataSourceFactory (no served ExoPlayer has the 2.5 API
 * the app is written against): HLS loads go through the app's data source factory.
 */
public final class DefaultHlsDataSourceFactory {

    private final DataSource.Factory mDataSourceFactory;

    public DefaultHlsDataSourceFactory(DataSource.Factory dataSourceFactory) {
        mDataSourceFactory = dataSourceFactory;
    }

    public DataSource createDataSource() {
        return mDataSourceFactory.createDataSource();
    }
}
