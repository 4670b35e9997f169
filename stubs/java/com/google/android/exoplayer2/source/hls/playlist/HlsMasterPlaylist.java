package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * Stand-in for ExoPlayer 2.5's HlsMasterPlaylist (no served ExoPlayer has the 2.5 API the app is
 * written against): the variant streams of a master playlist.
 */
public final class HlsMasterPlaylist {

    /** One #EXT-X-STREAM-INF variant: its uri as written and what its attributes say. */
    public static final class HlsUrl {

        public final String url;
        public final Format format;

        public HlsUrl(String url, Format format) {
            this.url = url;
            this.format = format;
        }
    }

    public final List<HlsUrl> variants;

    public HlsMasterPlaylist(List<HlsUrl> variants) {
        this.variants = variants;
    }
}
