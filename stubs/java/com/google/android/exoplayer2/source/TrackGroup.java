package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for ExoPlayer 2.5's TrackGroup (no served ExoPlayer has the 2.5 API the app is written
 * against): the formats of one group of tracks, e.g. the variants of an HLS master playlist.
 */
public final class TrackGroup {

    public final int length;
    private final Format[] mFormats;

    public TrackGroup(Format... formats) {
        mFormats = formats;
        length = formats.length;
    }

    public Format getFormat(int index) {
        return mFormats[index];
    }
}
