/*
 * Defines a media player contract with a MediaPlayer-style lifecycle: a data source is set, then
 * the player is prepared synchronously or asynchronously, and then started, paused, sought,
 * stopped, reset or released. Events come back through the nested one-method listener interfaces,
 * each of which receives the Playable that raised the event, so one listener object can serve any
 * implementation. State is exposed as mutable properties for the playing flag, position, duration
 * and audio session.
 */
package com.briravel.m2m.player

import android.net.Uri
import android.view.Surface
import android.view.SurfaceHolder
import com.briravel.m2m.interfaces.ContentTypeListener

interface Playable {

    var playableIsPlaying: Boolean

    var playableCurrentPosition: Long

    var playableDuration: Long

    var playableAudioSessionId: Int


    fun start()

    fun prepare()

    fun prepareAsync()

    fun setSurface(surface: Surface)

    fun stop()

    fun reset()

    fun release()

    fun pause()

    fun setDisplay(holder: SurfaceHolder)

    fun seekTo(position: Int)

    fun setOnBufferingUpdateListener(listener: OnBufferingUpdateListener)

    fun setOnCompletionListener(listener: OnCompletionListener)

    fun setOnErrorListener(listener: OnErrorListener)

    fun setOnInfoListener(listener: OnInfoListener)

    fun setOnPreparedListener(listener: OnPreparedListener)

    fun setOnSeekCompleteListener(listener: OnSeekCompleteListener)

    fun setOnVideoSizeChangedListener(listener: OnVideoSizeChangedListener)

    fun setDataSource(path: String)

    /**
     * Show passes a map here that holds the channel token header, or an empty map for direct
     * links.
     */
    fun setDataSource(uri: Uri, headers: Map<String, String>)

    fun setContentTypeListener(listener: ContentTypeListener)

    /**
     * Show calls this with the HTTP status that the proxy reports for the upstream request.
     */
    fun onHttpResponseError(code: Int)

    interface OnPreparedListener {
        fun onPrepared(player: Playable)
    }

    interface OnCompletionListener {
        fun onCompletion(player: Playable)
    }

    interface OnBufferingUpdateListener {
        fun onBufferingUpdate(player: Playable, percentage: Int)
    }

    interface OnSeekCompleteListener {
        fun onSeekComplete(player: Playable)
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(player: Playable, width: Int, height: Int, pixelWidthHeightRation: Float)
    }

    interface OnErrorListener {
        fun onError(player: Playable, what: Int, extra: Int): Boolean
    }

    interface OnInfoListener {
        fun onInfo(player: Playable, what: Int, extra: Int): Boolean
    }

}
