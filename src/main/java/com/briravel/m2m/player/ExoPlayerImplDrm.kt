/*
 * Adapts a SimpleExoPlayer to the Playable interface, turning ExoPlayer state, loading and video
 * events into MediaPlayer-style listener callbacks. The constructor builds the whole chain once: a
 * background HandlerThread, a bandwidth meter shared by track selection and HTTP sources, a DRM
 * session manager, and the player with its event and video listeners. Callers pick a stream with
 * setDataSource, then call prepare or prepareAsync, then start, because source is lateinit and
 * prepare reads it. When a live stream falls behind its window, the event listener swaps in a new
 * player that keeps the same source, surface and listeners. release shuts down both the player and
 * the background thread.
 */
package com.briravel.m2m.player

import android.content.Context
import android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END
import android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.SurfaceHolder

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayer.STATE_BUFFERING
import com.google.android.exoplayer2.ExoPlayer.STATE_ENDED
import com.google.android.exoplayer2.ExoPlayer.STATE_IDLE
import com.google.android.exoplayer2.ExoPlayer.STATE_READY
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.briravel.m2m.interfaces.ContentTypeListener

import java.io.IOException
import java.util.EventListener
import java.util.UUID
import java.util.logging.Logger

class ExoPlayerImplDrm @Throws(UnsupportedDrmException::class) constructor(context: Context) : Playable {

    var playablePreparedListener: Playable.OnPreparedListener? = null
    /**
     * Guards onPrepared so it fires once per prepare; prepare and prepareAsync reset it, and the
     * first STATE_READY after that sets it.
     */
    private var preparedReported = false
    var playableBufferingListener: Playable.OnBufferingUpdateListener? = null
    var playableCompletionListener: Playable.OnCompletionListener? = null
    var playableInfoListener: Playable.OnInfoListener? = null
    var playableSeekCompleteListener: Playable.OnSeekCompleteListener? = null
    var playableErrorListener: Playable.OnErrorListener? = null
    var playableOnVideoSizeChangedListener: Playable.OnVideoSizeChangedListener? = null

    /**
     * These are vars because onPlayerError can replace exo with a new player at runtime, so
     * callers should not keep their own reference to it.
     */
    var mContext: Context
    var handler: Handler
    var exo: SimpleExoPlayer
    var thread: HandlerThread
    /**
     * Set only by setSurface; the restart path checks isInitialized before reusing it.
     */
    lateinit var mSurface: Surface
    /**
     * lateinit because it is assigned after the player listener is added, though still inside
     * init, so it is set before any restart reads it.
     */
    private lateinit var videoListener: SimpleExoPlayer.VideoListener


    /**
     * Fed the track groups from onTracksChanged and the load formats from the HLS source, and also
     * passed to ExtendedTrackSelector, so both sides share one instance.
     */
    val mTrackSelectionHelper: TrackSelectionHelper

    lateinit var source: MediaSource
    var bandWidthMeter: DefaultBandwidthMeter

    /**
     * The setter is private, so only this class can change it; setDataSource reads it to choose
     * between the DASH and HLS branches.
     */
    var DRM_ENABLED = false
        private set

    /**
     * Used both as the scheme id for DefaultDrmSessionManager and to open the FrameworkMediaDrm
     * instance, so the two always match.
     */
    val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    var trackSelectionFactory: TrackSelection.Factory
    var trackSelector: TrackSelector
    var drmDataSourceFactory: DefaultHttpDataSourceFactory

    /**
     * The order matters: the thread must be started before its looper is read for the handler, and
     * the meter must exist before the selection factory and HTTP factory that share it.
     */
    init {
        thread = HandlerThread("Exo")
        mContext = context
        thread.start()
        handler = android.os.Handler(thread.looper)
        mTrackSelectionHelper = TrackSelectionHelper()
        bandWidthMeter = DefaultBandwidthMeter()
        trackSelectionFactory = OwnSelection(bandWidthMeter)
        trackSelector = ExtendedTrackSelector(trackSelectionFactory, mTrackSelectionHelper)
        // The same meter goes into this factory, so DRM license and DASH requests also feed the
        // bandwidth estimate used by OwnSelection.
        drmDataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(mContext, "com.example.somestuff"), bandWidthMeter)


        val callback = HttpMediaDrmCallback("https://license.example/wvproxy/proxy?provider=demo&content_id=33313330333133313331;lang=de", drmDataSourceFactory)
        // Session events are posted through handler and so run on the background thread; all four
        // callbacks are empty, so DRM errors reach callers only through onPlayerError.
        val drmSessionManager = DefaultDrmSessionManager(WIDEVINE_UUID, FrameworkMediaDrm.newInstance(WIDEVINE_UUID), callback, null, handler, object : EventListener, DefaultDrmSessionManager.EventListener {
            override fun onDrmSessionManagerError(e: Exception?) {

            }

            override fun onDrmKeysRestored() {

            }

            override fun onDrmKeysRemoved() {

            }

            override fun onDrmKeysLoaded() {

            }
        })
        // Extension renderers are off, so only the built-in renderers get the DRM session manager.
        exo = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(mContext, drmSessionManager, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF), trackSelector)

        exo.addListener(object : ExoPlayer.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    // While loading, the player's current buffered percentage is reported; when
                    // loading stops, the code reports 100 even if the buffer is not full.
                    playableBufferingListener?.onBufferingUpdate(this@ExoPlayerImplDrm, exo.bufferedPercentage)
                } else {
                    playableBufferingListener?.onBufferingUpdate(this@ExoPlayerImplDrm, 100)
                }
            }

            override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
                // take must run before showMeTracks so the helper lists the new groups and not the
                // previous ones.
                mTrackSelectionHelper.take(trackGroups)
                mTrackSelectionHelper.showMeTracks()
            }

            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {
                logger.info("Manifest: " + manifest)
            }

            override fun onPositionDiscontinuity() {

            }

            override fun onPlayerError(error: ExoPlaybackException) {
                // The error is always passed on first, so the listener hears of a behind-window
                // error even though the player restarts itself right after.
                playableErrorListener?.onError(this@ExoPlayerImplDrm, error.type, error.rendererIndex)
                // A live stream that fell behind its window is restarted on a fresh player
                if (isBehindLiveWindow(error)) {
                    // The old player is released before the new one is built. The same renderer
                    // setup and trackSelector are reused, and this listener is added back, so
                    // later errors restart the new player in the same way.
                    exo.release()
                    exo = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(mContext, drmSessionManager, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF), trackSelector)
                    exo.addListener(this)
                    exo.setVideoListener(videoListener)
                    // mSurface is lateinit, so it is reattached only if setSurface has run before
                    // the error.
                    if (this@ExoPlayerImplDrm::mSurface.isInitialized) setSurface(mSurface)
                    // prepare clears preparedReported, so the restarted player fires onPrepared
                    // again once it reaches READY.
                    prepare()
                    start()

                }
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                logger.info("PlayWhenReady[" + playWhenReady + "],playbackState[" + playbackState + "]")

                // IDLE is ignored, so stop() and errors produce no info callback here.
                when (playbackState) {
                    STATE_ENDED -> playableCompletionListener?.onCompletion(this@ExoPlayerImplDrm)
                    STATE_READY -> {
                        // READY maps to BUFFERING_END on every entry, for example after each
                        // rebuffer, pause or seek, and to onPrepared only on the first after a
                        // prepare.
                        playableInfoListener?.onInfo(this@ExoPlayerImplDrm, MEDIA_INFO_BUFFERING_END, -1)
                        if (!preparedReported) {
                            preparedReported = true
                            playablePreparedListener?.onPrepared(this@ExoPlayerImplDrm)
                        }
                    }
                    // Paired with the BUFFERING_END from READY, so a rebuffer gives START then END
                    // in that order.
                    STATE_BUFFERING -> playableInfoListener?.onInfo(this@ExoPlayerImplDrm, MEDIA_INFO_BUFFERING_START, -1)
                    STATE_IDLE -> {
                    }
                }
            }
        })

        videoListener = object : SimpleExoPlayer.VideoListener {
            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                // Rotation is dropped; only width, height and pixel aspect ratio reach the caller.
                playableOnVideoSizeChangedListener?.onVideoSizeChanged(this@ExoPlayerImplDrm, width, height, pixelWidthHeightRatio)
            }

            override fun onRenderedFirstFrame() {

            }
        }
        exo.setVideoListener(videoListener)
    }

    /**
     * Only source errors qualify. The cause chain is walked to its end, so a
     * BehindLiveWindowException wrapped at any depth counts, and a chain with no such link returns
     * false.
     */
    private fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }
        var cause: Throwable? = e.sourceException
        while (cause != null) {

            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    fun logManifest(manifest: HlsManifest) {
        val masterPlaylist: HlsMasterPlaylist = manifest.masterPlaylist
        val mediaPlaylist: HlsMediaPlaylist = manifest.mediaPlaylist
        logger.info("Master Playlist")
        // Only the master playlist variants are logged, one line per variant with its format and
        // address.
        for (url in masterPlaylist.variants) {
            logger.info("Format " + url.format + " url[" + url.url + "]")
        }
    }

    /**
     * The setters are empty, so writes to these Playable properties are dropped; reads always come
     * live from the current exo.
     */
    override var playableIsPlaying: Boolean
        get() {
            // Reports the intent to play, not actual playback: it stays true while buffering after
            // start().
            return exo.playWhenReady
        }
        set(value) {}
    override var playableDuration: Long
        get() {
            return exo.duration
        }
        set(value) {}
    override var playableCurrentPosition: Long
        get() {
            return exo.currentPosition
        }
        set(value) {}
    override var playableAudioSessionId: Int
        get() {
            return exo.audioSessionId
        }
        set(value) {}

    override fun setDisplay(holder: SurfaceHolder) {

    }

    /**
     * Delegates with no headers, which is the case where the DRM branch can apply.
     */
    override fun setDataSource(path: String) {
        val uri = Uri.parse(path)
        setDataSource(uri, emptyMap())
    }

    override fun setDataSource(uri: Uri, headers: Map<String, String>) {
        // With DRM on and no headers, the uri argument is ignored and a DASH source for a fixed
        // address is built instead. It uses drmDataSourceFactory for both manifest and chunks, so
        // DRM requests share one user agent and meter.
        if (DRM_ENABLED && headers.size == 0) {
            val uri = Uri.parse("https://origin.example/stream/output.mpd")
            source = DashMediaSource(uri, drmDataSourceFactory, DefaultDashChunkSource.Factory(drmDataSourceFactory), null, null)

            return
        }

        // A fresh factory per call keeps one stream's headers from leaking into the next stream or
        // into the DRM factory.
        val dataSource = DefaultHttpDataSourceFactory(Util.getUserAgent(mContext, "com.example.somestuff"), bandWidthMeter)

        headers.entries.forEach {
            // On a duplicate key the later entry overwrites the earlier one.
            dataSource.defaultRequestProperties[it.key] = it.value
        }

        val mediaSourceFactory = DefaultHlsDataSourceFactory(dataSource)
        // The 3 is the minimum retry count for loadable errors. Source events are posted on
        // handler, so these callbacks run on the background thread.
        source = HlsMediaSource(uri, mediaSourceFactory, 3, handler, object : AdaptiveMediaSourceEventListener {
            override fun onLoadStarted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long) {
                trackFormat?.let { mTrackSelectionHelper.logFormat(it) }
                mTrackSelectionHelper.logTrackSelectionReason(trackSelectionReason)
            }

            override fun onDownstreamFormatChanged(trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaTimeMs: Long) {
                logger.warning("On downstream format changed trackType[" + trackType + "] trackFormat[" + trackFormat + "] mediaTimeMs[" + mediaTimeMs + "ms] Reason: " + trackSelectionReason)
            }

            override fun onUpstreamDiscarded(trackType: Int, mediaStartTimeMs: Long, mediaEndTimeMs: Long) {
                logger.warning("On upstream discarded trackType:" + trackType + " , mediaStartTime:" + mediaStartTimeMs + " ms , mediaEndTime" + mediaEndTimeMs + " ms")
            }

            override fun onLoadError(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long, error: IOException?, wasCanceled: Boolean) {

            }

            override fun onLoadCanceled(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {

            }

            override fun onLoadCompleted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {
                // Guards against division by zero. For example, 50000 bytes in 200 ms logs 250
                // b/ms, while a 0 ms load logs 0.
                logger.warning("Load speed " + (if (loadDurationMs > 0) bytesLoaded / loadDurationMs else 0L) + " b/ms from total loaded " + bytesLoaded + " bytes taken " + loadDurationMs + " ms ")
            }
        })
    }

    override fun onHttpResponseError(code: Int) {
        logger.warning("Response code error " + code)
    }

    override fun setContentTypeListener(listener: ContentTypeListener) {

    }

    override fun setSurface(surface: Surface) {
        // Stored so the restart in onPlayerError can attach the same surface to the new player.
        mSurface = surface
        exo.setVideoSurface(surface)
    }

    override fun seekTo(position: Int) {
        // Clamps into range. With duration 10000, a position of -5 becomes 0 and 12000 becomes
        // 10000. When duration is negative, as it is while unknown, only the lower bound of 0
        // applies.
        val seekTo = if (exo.duration >= 0L) Math.min(Math.max(0, position.toLong()), exo.duration) else Math.max(0, position.toLong())
        exo.seekTo(seekTo)
    }

    override fun reset() {

    }

    override fun prepare() {
        preparedReported = false
        // Throws UninitializedPropertyAccessException if setDataSource has not yet set source.
        exo.prepare(source)
    }

    override fun prepareAsync() {
        // Same as prepare: the ExoPlayer prepare call is already asynchronous, and completion is
        // reported through onPrepared on STATE_READY.
        preparedReported = false
        exo.prepare(source)
    }

    override fun start() {
        // Sets play-when-ready, so start before prepare simply begins playback once the player is
        // ready.
        exo.playWhenReady = true
    }

    override fun pause() {
        exo.playWhenReady = false
    }

    override fun stop() {
        // After stop the player goes IDLE and the listener ignores that, so no completion or info
        // callback follows.
        exo.stop()
    }

    override fun setOnBufferingUpdateListener(listener: Playable.OnBufferingUpdateListener) {
        playableBufferingListener = listener
    }

    override fun setOnPreparedListener(listener: Playable.OnPreparedListener) {
        playablePreparedListener = listener
    }

    override fun setOnCompletionListener(listener: Playable.OnCompletionListener) {
        playableCompletionListener = listener
    }

    override fun setOnInfoListener(listener: Playable.OnInfoListener) {
        playableInfoListener = listener
    }

    override fun setOnSeekCompleteListener(listener: Playable.OnSeekCompleteListener) {
        playableSeekCompleteListener = listener
    }

    override fun setOnErrorListener(listener: Playable.OnErrorListener) {
        playableErrorListener = listener
    }

    override fun setOnVideoSizeChangedListener(listener: Playable.OnVideoSizeChangedListener) {
        playableOnVideoSizeChangedListener = listener
    }

    override fun release() {
        // The player is released before the thread quits, and quitSafely lets messages already
        // queued on the thread finish. The instance cannot be reused after this.
        exo.release()
        thread.quitSafely()
    }

    companion object {
        /**
         * Lives in the companion, so one logger is shared by all instances and by the anonymous
         * listeners.
         */
        var logger = Logger.getLogger(ExoPlayerImpl::class.java.name)

    }
}
