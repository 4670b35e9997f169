package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ExoPlayer 2.5's DefaultHttpDataSourceFactory (no served ExoPlayer has the 2.5 API
 * the app is written against): makes {@link DefaultHttpDataSource}s that send the user agent and
 * the default request properties. The stand-in reports no transfers to the bandwidth meter.
 */
public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String mUserAgent;
    private final Map<String, String> mDefaultRequestProperties = new HashMap<>();

    public DefaultHttpDataSourceFactory(String userAgent, BandwidthMeter bandwidthMeter) {
        mUserAgent = userAgent;
    }

    /** Headers every data source of this factory sends, including ones made before a change. */
    public Map<String, String> getDefaultRequestProperties() {
        return mDefaultRequestProperties;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(mUserAgent, mDefaultRequestProperties);
    }
}
