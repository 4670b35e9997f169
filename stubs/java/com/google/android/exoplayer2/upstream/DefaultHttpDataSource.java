package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for ExoPlayer 2.5's DefaultHttpDataSource (no served ExoPlayer has the 2.5 API the app
 * is written against): a GET through HttpURLConnection with the factory's request properties.
 */
public class DefaultHttpDataSource implements HttpDataSource {

    private static final int TIMEOUT_MILLIS = 8000;

    private final String mUserAgent;
    private final Map<String, String> mRequestProperties;
    private HttpURLConnection mConnection;
    private InputStream mInputStream;

    public DefaultHttpDataSource(String userAgent, Map<String, String> requestProperties) {
        mUserAgent = userAgent;
        mRequestProperties = requestProperties;
    }

    /**
     * Connects and checks the status; a status other than 2xx throws
     * {@link InvalidResponseCodeException} carrying it.
     */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Unlike ExoPlayer, which wraps a failure to connect in an HttpDataSourceException, this
        // stub lets the IOException from connecting or reading the status escape unchanged.
        mConnection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        mConnection.setConnectTimeout(TIMEOUT_MILLIS);
        mConnection.setReadTimeout(TIMEOUT_MILLIS);
        for (Map.Entry<String, String> property : mRequestProperties.entrySet()) {
            mConnection.setRequestProperty(property.getKey(), property.getValue());
        }
        mConnection.setRequestProperty("User-Agent", mUserAgent);
        int responseCode = mConnection.getResponseCode();
        if (responseCode < 200 || responseCode > 299) {
            close();
            throw new InvalidResponseCodeException(responseCode, dataSpec);
        }
        mInputStream = mConnection.getInputStream();
        return mConnection.getContentLength();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return mInputStream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
        } finally {
            mInputStream = null;
            if (mConnection != null) {
                mConnection.disconnect();
                mConnection = null;
            }
        }
    }
}
