package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;

/**
 * Stand-in for ExoPlayer 2.5's HlsManifest (no served ExoPlayer has the 2.5 API the app is written
 * against): what an {@link HlsMediaSource} read. A media playlist read directly gives a master
 * playlist without variants.
 */
public final class HlsManifest {

    public final HlsMasterPlaylist masterPlaylist;

    /** Set when the source's uri is a media playlist; the stand-in reads no further playlist. */
    public final HlsMediaPlaylist mediaPlaylist;

    public HlsManifest(HlsMasterPlaylist masterPlaylist, HlsMediaPlaylist mediaPlaylist) {
        this.masterPlaylist = masterPlaylist;
        this.mediaPlaylist = mediaPlaylist;
    }
}
