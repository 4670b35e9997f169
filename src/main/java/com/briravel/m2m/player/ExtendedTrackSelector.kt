/*
 * ExoPlayer track selector that hands the first video track group to a stored
 * TrackSelection.Factory instead of using the default selection rules. DefaultTrackSelector's own
 * logic runs only when there are no groups. The latest result is kept in trackSelection. The
 * factory can be swapped through setFactory before the next selection.
 */
package com.briravel.m2m.player

import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import java.util.logging.Logger

class ExtendedTrackSelector(factory: TrackSelection.Factory, helper: TrackSelectionHelper) : DefaultTrackSelector(factory) {
    /**
     * Holds the selection made by the most recent selectVideoTrack call; reading it before the
     * first call throws UninitializedPropertyAccessException.
     */
    lateinit var trackSelection: TrackSelection
    private var mRendererCapabilities: RendererCapabilities? = null
    private var factory: TrackSelection.Factory = factory
    val helper = helper

    override fun selectVideoTrack(rendererCapabilities: RendererCapabilities?, groups: TrackGroupArray, formatSupport: Array<IntArray>?, maxVideoWidth: Int, maxVideoHeight: Int, maxVideoBitrate: Int, allowNonSeamlessAdaptiveness: Boolean, allowMixedMimeAdaptiveness: Boolean, viewportWidth: Int, viewportHeight: Int, orientationMayChange: Boolean, adaptiveTrackSelectionFactory: TrackSelection.Factory?, exceedConstraintsIfNecessary: Boolean, exceedRendererCapabilitiesIfNecessary: Boolean): TrackSelection? {

        // With three groups, for example, only groups.get(0) is used, and the size, viewport,
        // bitrate and capability arguments have no effect.
        if (groups.length > 0) {
            trackSelection = factory.createTrackSelection(groups.get(0))

        }
        else {
            trackSelection = super.selectVideoTrack(rendererCapabilities, groups, formatSupport, maxVideoWidth,
                maxVideoHeight, maxVideoBitrate, allowNonSeamlessAdaptiveness,
                allowMixedMimeAdaptiveness, viewportWidth, viewportHeight, orientationMayChange,
                adaptiveTrackSelectionFactory, exceedConstraintsIfNecessary, exceedRendererCapabilitiesIfNecessary)
        }
        return trackSelection
    }

    fun getMRendererCapabilities(): RendererCapabilities? {
        return mRendererCapabilities
    }

    fun setMRendererCapabilities(value: RendererCapabilities?) {
        mRendererCapabilities = value
    }

    fun getFactory(): TrackSelection.Factory {
        return factory
    }

    fun setFactory(value: TrackSelection.Factory) {
        factory = value
    }

    companion object {
        var logger = Logger.getLogger(ExtendedTrackSelector::class.java.name)
    }
}
