package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Stand-in for ExoPlayer 2.5's AdaptiveTrackSelection (no served ExoPlayer has the 2.5 API the app
 * is written against): the tracks an adaptive player would switch between. The stand-in player
 * plays no tracks, so nothing switches.
 */
public class AdaptiveTrackSelection implements TrackSelection {

    public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter) {
    }
}
