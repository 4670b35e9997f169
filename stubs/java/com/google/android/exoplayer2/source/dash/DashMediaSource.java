package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.5's DashMediaSource (no served ExoPlayer has the 2.5 API the app is
 * written against): its manifest is the MPD text, read through the app's data source factory.
 */
public final class DashMediaSource implements MediaSource {

    private final Uri mManifestUri;
    private final DataSource.Factory mManifestDataSourceFactory;

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
            DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        mManifestUri = manifestUri;
        mManifestDataSourceFactory = manifestDataSourceFactory;
    }

    @Override
    public Object loadManifest() throws IOException {
        return new String(Util.readAll(mManifestDataSourceFactory.createDataSource(),
                new DataSpec(mManifestUri)), "UTF-8");
    }
}
