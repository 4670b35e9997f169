package com.briravel.m2m.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.briravel.m2m.interfaces.ContentTypeListener

/**
 * Adapts MediaPlayer to Playable, so every Playable callback gets this player instead of the
 * MediaPlayer.
 */
class DefaultPlayer(context: Context) : MediaPlayer(), Playable {

    /**
     * Kept because the Uri-with-headers data source overload needs a Context.
     */
    val mContext = context

    /**
     * Playable audio session id
     */
    override var playableAudioSessionId: Int
        set(value) = super.setAudioSessionId(value)
        get() = super.getAudioSessionId()

    /**
     * Playable currentPosition; setting it has no effect.
     */
    override var playableCurrentPosition: Long
        set(value) = Unit
        get() = super.getCurrentPosition().toLong()

    /**
     * Playable duration; setting it has no effect.
     */
    override var playableDuration: Long
        set(value) = Unit
        get() = super.getDuration().toLong()

    /**
     * Playable playing state; setting it has no effect.
     */
    override var playableIsPlaying: Boolean
        set(value) = Unit
        get() = super.isPlaying()


    /**
     * Not used by this player.
     */
    override fun onHttpResponseError(code: Int) {}

    /**
     * Sets the data source using the player's context.
     */
    override fun setDataSource(uri: Uri, headers: Map<String, String>) {
        super.setDataSource(mContext, uri, headers)
    }

    /**
     * Not used by this player.
     */
    override fun setContentTypeListener(listener: ContentTypeListener) {}

    /**
     * Forwards MediaPlayer buffering updates to the given Playable listener.
     */
    override fun setOnBufferingUpdateListener(listener: Playable.OnBufferingUpdateListener) {
        // The MediaPlayer argument is dropped, and this player is passed as the Playable source;
        // the percentage is passed through unchanged.
        setOnBufferingUpdateListener({ _, percent -> listener.onBufferingUpdate(this, percent) })
    }

    /**
     * Forwards MediaPlayer prepared events to the given Playable listener.
     */
    override fun setOnPreparedListener(listener: Playable.OnPreparedListener) {
        setOnPreparedListener({ _ -> listener.onPrepared(this) })
    }

    /**
     * Forwards MediaPlayer completion events to the given Playable listener.
     */
    override fun setOnCompletionListener(listener: Playable.OnCompletionListener) {
        setOnCompletionListener({ _ -> listener.onCompletion(this) })
    }

    /**
     * Forwards MediaPlayer info events to the given Playable listener.
     */
    override fun setOnInfoListener(listener: Playable.OnInfoListener) {
        // The what and extra codes are forwarded unchanged, with no mapping.
        setOnInfoListener({ _, what, extra ->
            listener.onInfo(this, what, extra)
        })
    }

    /**
     * Forwards MediaPlayer seek completion events to the given Playable listener.
     */
    override fun setOnSeekCompleteListener(listener: Playable.OnSeekCompleteListener) {
        setOnSeekCompleteListener({ _ -> listener.onSeekComplete(this) })
    }

    /**
     * Forwards MediaPlayer errors to the given Playable listener.
     */
    override fun setOnErrorListener(listener: Playable.OnErrorListener) {
        setOnErrorListener({ _, what, extra -> listener.onError(this, what, extra) })
    }

    /**
     * Forwards MediaPlayer video size changes to the given Playable listener with a pixel ratio of 1.
     */
    override fun setOnVideoSizeChangedListener(listener: Playable.OnVideoSizeChangedListener) {
        // MediaPlayer reports no pixel ratio, so square pixels (1.0) are assumed.
        setOnVideoSizeChangedListener({ _, width, height ->
            listener.onVideoSizeChanged(this, width, height, 1.0f)
        })
    }
}
