package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Stand-in for ExoPlayer 2.5's DefaultTrackSelector (no served ExoPlayer has the 2.5 API the app
 * is written against): the base the app's selector extends. The stand-in player asks no selector
 * for tracks.
 */
public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    /** Chooses no video track (the app's selector calls this only when there is no group). */
    protected TrackSelection selectVideoTrack(RendererCapabilities rendererCapabilities,
            TrackGroupArray groups, int[][] formatSupport, int maxVideoWidth, int maxVideoHeight,
            int maxVideoBitrate, boolean allowNonSeamlessAdaptiveness,
            boolean allowMixedMimeAdaptiveness, int viewportWidth, int viewportHeight,
            boolean orientationMayChange, TrackSelection.Factory adaptiveTrackSelectionFactory,
            boolean exceedConstraintsIfNecessary, boolean exceedRendererCapabilitiesIfNecessary) {
        return null;
    }
}
