package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.5's BandwidthMeter (no served ExoPlayer has the 2.5 API the app is
 * written against): the app only passes it around; the stand-in measures nothing.
 */
public interface BandwidthMeter {
}
