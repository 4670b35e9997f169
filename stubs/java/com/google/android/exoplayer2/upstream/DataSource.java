package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.5's DataSource (no served ExoPlayer has the 2.5 API the app is written
 * against): reads the data at a {@link DataSpec}.
 */
public interface DataSource {

    /** Makes data sources; the app configures one and hands it to a media source. */
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data; returns its length in bytes, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes; returns how many were read, or -1 at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
