/*
 * Parses only #EXT-X-STREAM-INF tags: each tag sets a pending Format, and the next line that is
 * not empty and not a comment takes it as a variant uri, so a tag with no uri after it is replaced
 * by the next tag or dropped. Retries follow at once, with no delay, so a retry count of 3 allows
 * four reads.
 */
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ExoPlayer 2.5's HlsMediaSource (no served ExoPlayer has the 2.5 API the app is
 * written against). Its manifest is the playlist at the uri, read through the app's data source
 * factory (so with the app's request headers); segments are not loaded.
 */
public final class HlsMediaSource implements MediaSource {

    private static final String MIME_TYPE_M3U8 = "application/x-mpegURL";
    private static final Pattern BANDWIDTH = Pattern.compile("[:,]BANDWIDTH=(\\d+)");
    private static final Pattern RESOLUTION = Pattern.compile("RESOLUTION=(\\d+)x(\\d+)");
    private static final Pattern CODECS = Pattern.compile("CODECS=\"([^\"]*)\"");

    private final Uri mManifestUri;
    private final DefaultHlsDataSourceFactory mDataSourceFactory;
    private final int mMinLoadableRetryCount;
    private final Handler mEventHandler;
    private final AdaptiveMediaSourceEventListener mEventListener;

    public HlsMediaSource(Uri manifestUri, DefaultHlsDataSourceFactory dataSourceFactory,
            int minLoadableRetryCount, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        mManifestUri = manifestUri;
        mDataSourceFactory = dataSourceFactory;
        mMinLoadableRetryCount = minLoadableRetryCount;
        mEventHandler = eventHandler;
        mEventListener = eventListener;
    }

    /**
     * Reads and parses the playlist, retrying a failed load up to the retry count unless the
     * loader thread was interrupted; each completed or finally failed load is reported to the
     * event listener.
     */
    @Override
    public Object loadManifest() throws IOException {
        final DataSpec dataSpec = new DataSpec(mManifestUri);
        final long startMs = SystemClock.elapsedRealtime();
        for (int attempt = 0; ; attempt++) {
            try {
                final byte[] data = Util.readAll(mDataSourceFactory.createDataSource(), dataSpec);
                final long nowMs = SystemClock.elapsedRealtime();
                mEventHandler.post(() -> mEventListener.onLoadCompleted(dataSpec, C.DATA_TYPE_MANIFEST,
                        C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET,
                        C.TIME_UNSET, nowMs, nowMs - startMs, data.length));
                return parse(new String(data, "UTF-8"));
            } catch (IOException e) {
                if (attempt < mMinLoadableRetryCount && !Thread.currentThread().isInterrupted()) {
                    continue;
                }
                final long nowMs = SystemClock.elapsedRealtime();
                mEventHandler.post(() -> mEventListener.onLoadError(dataSpec, C.DATA_TYPE_MANIFEST,
                        C.TRACK_TYPE_UNKNOWN, null, C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET,
                        C.TIME_UNSET, nowMs, nowMs - startMs, 0, e, false));
                throw e;
            }
        }
    }

    /** Reads the #EXT-X-STREAM-INF variants (bandwidth, resolution, codecs and uri). */
    private static HlsManifest parse(String playlist) throws IOException {
        if (!playlist.startsWith("#EXTM3U")) {
            throw new IOException("Not an HLS playlist");
        }
        List<HlsMasterPlaylist.HlsUrl> variants = new ArrayList<>();
        Format format = null;
        for (String line : playlist.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                Matcher bandwidth = BANDWIDTH.matcher(line);
                Matcher resolution = RESOLUTION.matcher(line);
                Matcher codecs = CODECS.matcher(line);
                boolean sized = resolution.find();
                format = new Format(MIME_TYPE_M3U8, codecs.find() ? codecs.group(1) : null,
                        bandwidth.find() ? Integer.parseInt(bandwidth.group(1)) : Format.NO_VALUE,
                        sized ? Integer.parseInt(resolution.group(1)) : Format.NO_VALUE,
                        sized ? Integer.parseInt(resolution.group(2)) : Format.NO_VALUE);
            } else if (format != null && !line.isEmpty() && !line.startsWith("#")) {
                variants.add(new HlsMasterPlaylist.HlsUrl(line, format));
                format = null;
            }
        }
        // A playlist without variants gets an empty media playlist and its segments are left
        // unparsed, unlike ExoPlayer, which reads them.
        return new HlsManifest(new HlsMasterPlaylist(variants),
                variants.isEmpty() ? new HlsMediaPlaylist() : null);
    }
}
