package com.google.android.exoplayer2.source.hls.playlist;

/**
 * Stand-in for ExoPlayer 2.5's HlsMediaPlaylist (no served ExoPlayer has the 2.5 API the app is
 * written against): marks a media playlist (one with segments); the stand-in keeps no segments.
 */
public final class HlsMediaPlaylist {
}
