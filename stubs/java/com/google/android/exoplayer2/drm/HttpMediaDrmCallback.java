package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Stand-in for ExoPlayer 2.5's HttpMediaDrmCallback (no served ExoPlayer has the 2.5 API the app
 * is written against): where licenses would be requested. The stand-in requests none.
 */
public final class HttpMediaDrmCallback {

    public HttpMediaDrmCallback(String defaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
    }
}
