/*
 * Factory that orders a track group's tracks by ascending bitrate and passes that order to an
 * AdaptiveTrackSelection. createTrackSelection first runs prepareToSort, which collects only
 * tracks with a positive bitrate. It then runs sort to build the ordered map. Both maps are shared
 * fields that are rebuilt on each call with a group.
 */
package com.briravel.m2m.player

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import java.util.SortedMap

class OwnSelection(var bandwidthMeter: BandwidthMeter) : TrackSelection.Factory {

    lateinit var sortedFormats: SortedMap<Format, Int>
    var notSortedFormats: LinkedHashMap<Format, Int> = LinkedHashMap()
    var mFormat: Format? = null

    override fun createTrackSelection(group: TrackGroup?, vararg tracks: Int): TrackSelection {
        // With a null group, the formats collected by the previous call are sorted again.
        if (group != null) {
            prepareToSort(group)
        }

        sort()

        var array = IntArray(0)

        // For example, bitrates 800k, 300k and 0 at indices 0, 1 and 2 give [1, 0]; index 2 is
        // dropped because its bitrate is not positive.
        if (sortedFormats.size > 0) {
            array = IntArray(sortedFormats.size)
            var i = -1
            for (key in sortedFormats.keys) {
                i++
                array[i] = sortedFormats[key] ?: 0
            }
        } else {
            // no formats with a known bitrate: keep the group's own track order
            if (group != null) {
                array = IntArray(group.length)
                for (m in 0..group.length - 1) {
                    array[m] = m
                }
            }
        }
        return AdaptiveTrackSelection(group, array, bandwidthMeter)
    }

    fun prepareToSort(group: TrackGroup) {
        notSortedFormats.clear()

        for (m in 0..group.length - 1) {
            val format = group.getFormat(m)
            if (format.bitrate > 0) {
                notSortedFormats.put(format, m)
            }
        }
    }

    /**
     * Tracks with equal bitrates are ordered by their track index, so the sorted map keeps both
     * tracks instead of treating them as one key.
     */
    fun sort() {
        // sort by bitrate
        sortedFormats = notSortedFormats.toSortedMap(compareBy<Format> { p -> (p.bitrate) }.thenBy { p -> notSortedFormats[p] })
    }

}
