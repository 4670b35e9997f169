package com.google.android.exoplayer2.upstream;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.5's HttpDataSource (no served ExoPlayer has the 2.5 API the app is
 * written against): a data source reading over HTTP.
 */
public interface HttpDataSource extends DataSource {

    /** Makes HTTP data sources. */
    interface Factory extends DataSource.Factory {
    }

    /** The server answered with a status other than 2xx. */
    final class InvalidResponseCodeException extends IOException {

        public final int responseCode;
        public final DataSpec dataSpec;

        public InvalidResponseCodeException(int responseCode, DataSpec dataSpec) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
            this.dataSpec = dataSpec;
        }
    }
}
