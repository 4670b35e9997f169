package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2.5's DefaultDashChunkSource (no served ExoPlayer has the 2.5 API the app
 * is written against): only its factory, which the app hands to a {@link DashMediaSource}. The
 * stand-in loads no chunks.
 */
public final class DefaultDashChunkSource {

    private DefaultDashChunkSource() {
    }

    /** Makes chunk sources reading through a data source factory. */
    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
