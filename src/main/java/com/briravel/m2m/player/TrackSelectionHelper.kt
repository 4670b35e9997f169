/*
 * Holds an ExoPlayer TrackGroupArray handed in through take and answers questions about it.
 * showMeTracks walks every group and format into the processFormat hook.
 * checkTheSameResolutionAndDifferentBitrate picks, from the formats with a known positive bitrate,
 * the group indices of the highest and second-highest bitrate. The remaining methods only write
 * formats or selection reasons to a java.util.logging logger. Until take is called with a non-null
 * array, showMeTracks does nothing and the check returns an empty array.
 */
package com.briravel.m2m.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import java.util.logging.Logger

class TrackSelectionHelper() {

    var trackGroups: TrackGroupArray? = null

    companion object {
        val log = Logger.getLogger(TrackSelectionHelper::class.java.name)
    }

    fun take(trackGroups: TrackGroupArray?) {
        this.trackGroups = trackGroups
    }

    fun showMeTracks() {

        trackGroups?.let {

            // This compares with equals against the shared empty instance, so an empty array logs
            // a message instead of being walked.
            if (trackGroups == TrackGroupArray.EMPTY) {
                log.info("Track group array is empty")
            } else {
                processTracksFromArray(it)
            }

        }
    }

    fun checkTheSameResolutionAndDifferentBitrate(): IntArray {

        trackGroups?.let {
            return processCheckFromArray(it)
        }

        // Reached when no array has been taken, or when take was given null.
        return IntArray(0)
    }

    fun processCheckFromArray(groupArray: TrackGroupArray): IntArray {

        var result = IntArray(0)

        // Each group's result overwrites the previous one, so only the last group decides the
        // return value; an array of length zero returns an empty array.
        for (index in 0..(groupArray.length - 1)) {

            val trackGroup = groupArray.get(index)
            result = processCheckGroup(trackGroup)

        }

        return result
    }

    fun processCheckGroup(group: TrackGroup): IntArray {

        val trackMap = LinkedHashMap<Format, Int>()

        for (index in 0..(group.length - 1)) {

            val format = group.getFormat(index)

            // Formats without a known bitrate, such as Format.NO_VALUE (-1), are left out; the map
            // keeps insertion order, which follows the group's format order.
            if (format.bitrate > 0) {
                trackMap[format] = index
            }

        }

        if (trackMap.size > 0)
            return checkIfSameFormats(trackMap)

        return IntArray(0)
    }

    /**
     * Returns one index when a single format is present, otherwise the group indices of the
     * highest and second-highest bitrates. Example with bitrates 300, 500, 400 at indices 0, 1, 2:
     * 300 fills [0]; 500 is not below 300, so 300 moves to [1] and 500 to [0]; 400 is below 500
     * and above 300, so it replaces [1]; the result is [1, 2].
     */
    fun checkIfSameFormats(map: LinkedHashMap<Format, Int>): IntArray {

        val result = intArrayOf(-1, -1)

        if (map.size == 1) {
            return intArrayOf(map[map.keys.first()]!!)
        } else {

            val keys = map.keys
            val reversed = arrayOfNulls<Format>(2)

            var maxIndexBitrate = 0
            var cnt = 0

            // Keeps the highest-bitrate format in [0] and the next one in [1]
            for (format in keys) {

                cnt++

                if (cnt == 1) {

                    maxIndexBitrate = format.bitrate
                    reversed[0] = format

                    continue
                }

                // A format below the current highest bitrate replaces [1] only if its bitrate is
                // higher than the one held there.
                if (format.bitrate < maxIndexBitrate) {
                    if (reversed[1] == null || format.bitrate > reversed[1]!!.bitrate) {
                        reversed[1] = format
                    }
                } else {
                    reversed[1] = reversed[0]
                    reversed[0] = format
                    maxIndexBitrate = format.bitrate
                    continue
                }
            }

            val index1 = map[reversed[0]!!]
            val index2 = map[reversed[1]!!]

            result[0] = index1!!
            result[1] = index2!!
        }

        return result
    }

    fun processTracksFromArray(groupArray: TrackGroupArray) {

        for (index in 0 .. (groupArray.length -1)) {
            processTrackGroup(groupArray.get(index))
        }
    }

    fun processTrackGroup(group: TrackGroup) {

        for (index in 0 .. (group.length-1)) {
            processFormat(group.getFormat(index))
        }
    }

    fun processFormat(format: Format) {

        //hook here to process  format
    }

    fun logFormat(format: Format) {
        logFormatMarked(format, "")
    }

    fun logFormatMarked(format: Format, marker: String) {

        log.info(
            marker +

                    "\nBitrate: " + format.bitrate +
                    "\nAudio channel count: " + format.channelCount +
                    "\nCodecs: " + format.codecs +
                    "\nContainerMimeType: " + format.containerMimeType +
                    "\nEncoderDelay: " + format.encoderDelay +
                    "\nEncoderPadding: " + format.encoderPadding +
                    "\nFrameRate: " + format.frameRate +
                    "\nHeight: " + format.height +
                    "\nMaxInputSize: " + format.maxInputSize +
                    "\nPixelWidthHeightRatio: " + format.pixelWidthHeightRatio +
                    "\nSampleMimeType: " + format.sampleMimeType +
                    "\nWidth: " + format.width

        )

    }

    fun logTrackSelectionReason(reason: Int) {

        // Reasons other than the listed constants log nothing.
        when(reason) {
            C.SELECTION_REASON_ADAPTIVE -> log.info("Selection reasom adaptive")
            C.SELECTION_REASON_INITIAL -> log.info("Selection reason initial")
            C.SELECTION_REASON_MANUAL -> log.info("Selection reason manual")
            C.SELECTION_REASON_UNKNOWN -> log.info("Selection reason unknown")
            C.SELECTION_REASON_TRICK_PLAY -> log.info("Selection reason trick play")
            C.SELECTION_REASON_CUSTOM_BASE -> log.info("Selection reason custom base")
        }
    }


}
