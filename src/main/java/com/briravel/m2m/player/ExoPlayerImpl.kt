/*
 * Adapts a SimpleExoPlayer to the Playable interface, turning player events into MediaPlayer-style
 * listener callbacks. setDataSource builds an HLS media source over an HTTP data source that
 * carries the given request headers, and prepare or prepareAsync hands that stored source to the
 * player. Player state changes then become onInfo, onPrepared and onCompletion calls, and loading
 * changes become buffering updates. Listener fields are filled by the setters and invoked with
 * null-safe calls, so any unset listener is skipped. A behind-live-window error rebuilds the
 * player in place, and a 403 reported through onHttpResponseError re-prepares the source a bounded
 * number of times.
 */
package com.briravel.m2m.player

import android.content.Context
import android.media.MediaCodec
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import android.view.SurfaceHolder

import com.briravel.m2m.util.Constants
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.briravel.m2m.interfaces.ContentTypeListener

import java.io.IOException
import java.util.logging.Logger

/**
 * Every property declared further down without an initializer is assigned in the init block, so
 * each instance owns exactly one HandlerThread and one current player.
 */
class ExoPlayerImpl(context: Context) : Playable {

    override fun setOnErrorListener(listener: Playable.OnErrorListener) {
        playableErrorListener = listener
    }


    override fun setOnSeekCompleteListener(listener: Playable.OnSeekCompleteListener) {
        playableSeekCompleteListener = listener
    }


    override fun setOnCompletionListener(listener: Playable.OnCompletionListener) {
        playableCompletionListener = listener
    }


    override fun setOnInfoListener(listener: Playable.OnInfoListener) {
        playableInfoListener = listener
    }


    override fun setOnPreparedListener(listener: Playable.OnPreparedListener) {
        playablePreparedListener = listener
    }

    /**
     * These getters read live player state on each access, and the setters discard whatever is
     * assigned.
     */
    override var playableAudioSessionId: Int
        get() {
        return exo.audioSessionId
    }

        set(value) {
    }

    override var playableCurrentPosition: Long
        get() {
        return exo.currentPosition
    }

        set(value) {
    }

    override var playableDuration: Long
        get() {
        return exo.duration
    }

        set(value) {

    }

    /**
     * The value is playWhenReady, so it is already true after start even while the player is still
     * buffering or not yet prepared.
     */
    override var playableIsPlaying: Boolean
        get() {
        return exo.playWhenReady
    }

        set(value) {

    }

    override fun setDisplay(holder: SurfaceHolder) {

    }

    override fun setOnVideoSizeChangedListener(listener: Playable.OnVideoSizeChangedListener) {
        playableVideoSizeChangedListener = listener
    }

    override fun setOnBufferingUpdateListener(listener: Playable.OnBufferingUpdateListener) {
        playableBufferingListener = listener
    }

    override fun reset() {

    }

    /**
     * start and pause only flip playWhenReady, and the player renders once it is ready with the
     * flag set.
     */
    override fun start() {
        exo.playWhenReady = true
    }

    override fun pause() {
        exo.playWhenReady = false
    }

    override fun stop() {
        exo.stop()
    }

    /**
     * The player is released before the handler thread stops, and quitSafely still processes
     * messages already due before the looper ends.
     */
    override fun release() {
        exo.release()
        thread.quitSafely()
    }

    var playableSeekCompleteListener: Playable.OnSeekCompleteListener? = null

    var playableCompletionListener: Playable.OnCompletionListener? = null

    var playableVideoSizeChangedListener: Playable.OnVideoSizeChangedListener? = null

    var playablePreparedListener: Playable.OnPreparedListener? = null
    /**
     * This flag is cleared by prepare and prepareAsync and set on the first STATE_READY, so
     * onPrepared fires once per prepare call.
     */
    private var preparedReported = false

    /**
     * A plain path becomes a Uri with an empty header map.
     */
    override fun setDataSource(path: String) {
        val uri = Uri.parse(path)
        setDataSource(uri, mapOf())
    }

    var playableInfoListener: Playable.OnInfoListener? = null

    var playableErrorListener: Playable.OnErrorListener? = null

    var playableBufferingListener: Playable.OnBufferingUpdateListener? = null

    /**
     * Each new source restores the full 403 retry budget, and every header becomes a default
     * request property on the HTTP requests made by this factory's data sources.
     */
    override fun setDataSource(uri: Uri, headers: Map<String, String>) {
        retryCount = 0
        // The bandwidth meter passed here is the same one given to OwnSelection in init.
        val dataSourceFactory = DefaultHttpDataSourceFactory(Util.getUserAgent(mContext, "com.m2m.somestuff"), bandWidthMeter)
        for ((key, value) in headers.entries) {
            dataSourceFactory.defaultRequestProperties.set(key, value)
        }


        val hlsdataSource = DefaultHlsDataSourceFactory(dataSourceFactory)

        // Events from this source are posted to the handler thread's looper, so these callbacks
        // run on that thread rather than the caller's.
        this.videoSource = HlsMediaSource(uri, hlsdataSource, 3, handler, object: AdaptiveMediaSourceEventListener{
            // The format is logged only when present, while the selection reason is logged for
            // every load start.
            override fun onLoadStarted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long) {
                if (trackFormat != null) {
                    mTrackSelectionHelper.logFormat(trackFormat)
                }
                mTrackSelectionHelper.logTrackSelectionReason(trackSelectionReason)
            }

            override fun onLoadError(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long, error: IOException?, wasCanceled: Boolean) {

            }

            override fun onLoadCanceled(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {

            }

            // Integer division truncates the speed: 5000 bytes in 20 ms logs 250, and 999 bytes in
            // 1000 ms logs 0.
            override fun onLoadCompleted(dataSpec: DataSpec?, dataType: Int, trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaStartTimeMs: Long, mediaEndTimeMs: Long, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Long) {
                // A load can finish within the same millisecond, so the speed is only computed for a positive duration
                logger.warning("Load speed ${if (loadDurationMs > 0) bytesLoaded/loadDurationMs else 0} b/ms from total loaded $bytesLoaded bytes taken $loadDurationMs ms ")
            }

            override fun onUpstreamDiscarded(trackType: Int, mediaStartTimeMs: Long, mediaEndTimeMs: Long) {
                logger.warning("On upstream discarded trackType:${trackType} , mediaStartTime:${mediaStartTimeMs} ms , mediaEndTime${mediaEndTimeMs} ms")
            }

            override fun onDownstreamFormatChanged(trackType: Int, trackFormat: Format?, trackSelectionReason: Int, trackSelectionData: Any?, mediaTimeMs: Long) {
                logger.warning("On downstream format changed trackType[$trackType] trackFormat[$trackFormat] mediaTimeMs[${mediaTimeMs}ms] Reason: $trackSelectionReason")
            }


        })
        // The same source is kept in both fields, with prepare reading source and the 403 path
        // reading videoSource.
        source = this.videoSource
    }

    /**
     * retryCount is reset only by setDataSource and not by prepare, so the budget spans every
     * prepare of one source.
     */
    val attemptMax = 8
    var retryCount = 0

    override fun onHttpResponseError(code: Int) {


        // A 403 re-prepares the stream, at most attemptMax times per data source
        if (code == Constants.FORBIDDEN_CODE) {
            // With nine 403s after one setDataSource, the first eight re-prepare and resume
            // playback and the ninth is ignored. Calling exo.prepare directly leaves
            // preparedReported set, so onPrepared is not fired again.
            if (retryCount < attemptMax) {
                logger.warning("403")
                exo.prepare(this.videoSource)
                this.exo.playWhenReady = true
                retryCount++

            }

        }
    }

    /**
     * With an unknown duration the position is clamped only at 0, and with a known one it is
     * clamped to the range 0 to duration. For example, with a duration of 60000, a request for
     * 75000 seeks to 60000 and -5 seeks to 0. With a duration of 0, every seek goes to 0.
     */
    override fun seekTo(position: Int) {
        var positionLong: Long = 0
        if (exo.duration == C.TIME_UNSET) positionLong = Math.max(0, position).toLong()
        else if (exo.duration != 0L) positionLong = Math.min(Math.max(0, position).toLong(), exo.duration)
        exo.seekTo(positionLong)
    }

    /**
     * This and prepare do the same thing: exo.prepare returns at once and onPrepared arrives later
     * from STATE_READY. The lateinit source throws if setDataSource has not run first.
     */
    override fun prepareAsync() {
        preparedReported = false
        exo.prepare(source)

    }

    override fun prepare() {
        preparedReported = false
        exo.prepare(source)
    }

    /**
     * The surface is kept so that a player rebuilt after a live-window error can be given the same
     * output.
     */
    override fun setSurface(surface: Surface) {
        mSurface = surface
        exo.setVideoSurface(surface)


    }


    var playableContentTypeListener: ContentTypeListener? = null

    override fun setContentTypeListener(listener: ContentTypeListener) {
        playableContentTypeListener = listener
    }

    /**
     * exo is a var because onPlayerError replaces it, and anything holding the old instance would
     * then reference a released player.
     */
    var thread: HandlerThread
    var mContext: Context
    lateinit var source: MediaSource
    lateinit var mSurface: Surface
    val mTrackSelectionHelper : TrackSelectionHelper
    var bandWidthMeter : DefaultBandwidthMeter
    var trackSelectionFactory: com.google.android.exoplayer2.trackselection.TrackSelection.Factory
    var trackSelector : TrackSelector
    lateinit var videoSource : MediaSource
    var exo: SimpleExoPlayer
    var handler : Handler



    /**
     * The thread must be started before getLooper can supply the handler's looper. The track
     * selector is built before the player because the factory takes it, and the same selector is
     * reused for every rebuilt player.
     */
    init {
        thread = HandlerThread("Exo")
        mContext = context
        thread.start()
        handler = Handler(thread.getLooper())



        mTrackSelectionHelper = TrackSelectionHelper()
        bandWidthMeter = DefaultBandwidthMeter()

        trackSelectionFactory = OwnSelection(bandWidthMeter)
        trackSelector = ExtendedTrackSelector(trackSelectionFactory, mTrackSelectionHelper)
        exo = ExoPlayerFactory.newSimpleInstance(context,trackSelector)



        // The listener is held in a local val so that it can be attached again to a replacement
        // player.
        val videoListener = object : SimpleExoPlayer.VideoListener{
            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
                // Width, height and pixel ratio are forwarded, and the unapplied rotation is
                // dropped.
                playableVideoSizeChangedListener?.onVideoSizeChanged(this@ExoPlayerImpl,width,height,pixelWidthHeightRatio)
            }

            override fun onRenderedFirstFrame() {

            }

        }
        exo.setVideoListener(videoListener)

      exo.addListener(object : ExoPlayer.EventListener {

          // While loading, the current buffered percentage is reported, and once loading stops 100
          // is reported whatever the actual buffer level.
          override fun onLoadingChanged(isLoading: Boolean) {
              if (isLoading) {
                  playableBufferingListener?.onBufferingUpdate(this@ExoPlayerImpl,exo.bufferedPercentage)
              }else{
                  playableBufferingListener?.onBufferingUpdate(this@ExoPlayerImpl,100)
              }
          }

          override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

          }



          override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {
              logger.info("Manifest: $manifest")


          }

          // The helper receives the new track groups and then prints them.
          override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

              mTrackSelectionHelper.take(trackGroups)
              mTrackSelectionHelper.showMeTracks()
          }

          // The error reaches the listener before any recovery, including when a rebuild follows.
          override fun onPlayerError(error: ExoPlaybackException) {
              playableErrorListener?.onError(this@ExoPlayerImpl,error.type,error.rendererIndex)
              // Playback fell behind the live window: rebuild the player and restart on the same surface
              if (isBehindLiveWindow(error)) {
                  exo.release()

                  // Inside this object expression, this is the event listener itself, so the
                  // replacement player gets the same handler for its events. The surface is
                  // reattached only if one was ever set, because reading an unset lateinit field
                  // would throw. prepare clears preparedReported, so onPrepared fires again after
                  // the rebuild.
                  exo = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
                  exo.addListener(this)
                  exo.setVideoListener(videoListener)
                  if (this@ExoPlayerImpl::mSurface.isInitialized) setSurface(mSurface)
                  prepare()
                  start()
              }

          }

          override fun onPositionDiscontinuity() {

          }

          override fun onPlayerStateChanged(playWhenReady: Boolean,
                                            playbackState: Int) {
              logger.info("PlayWhenReady[$playWhenReady],playbackState[$playbackState]")
              // STATE_READY is reached again after every rebuffer, pause or seek, but onPrepared
              // fires only on the first one after a prepare. STATE_IDLE is not forwarded.
              when (playbackState) {

                  ExoPlayer.STATE_BUFFERING -> {
                      playableInfoListener?.onInfo(this@ExoPlayerImpl,MediaPlayer.MEDIA_INFO_BUFFERING_START,-1)
                  }
                  // Buffering-end info is sent before onPrepared, so on the first ready state the
                  // info listener hears first.
                  ExoPlayer.STATE_READY -> {
                      playableInfoListener?.onInfo(this@ExoPlayerImpl,MediaPlayer.MEDIA_INFO_BUFFERING_END,-1)
                      if (!preparedReported) {
                          preparedReported = true
                          playablePreparedListener?.onPrepared(this@ExoPlayerImpl)
                      }
                  }
                  ExoPlayer.STATE_ENDED -> {
                      playableCompletionListener?.onCompletion(this@ExoPlayerImpl)
                  }
              }


          }
      })
    }

    /**
     * Only the master playlist's variants are logged, one line per variant with its format and
     * URL.
     */
    fun logManifest(manifest: HlsManifest){
        val masterPlaylist = manifest.masterPlaylist
        val mediaPlaylist = manifest.mediaPlaylist
        logger.info("Master Playlist")

        for (variant in masterPlaylist.variants){
            logger.info("Format ${variant.format} url[${variant.url}]")

        }

    }

    /**
     * Only source errors get this far, and the loop walks the cause chain from the source
     * exception, matching a BehindLiveWindowException at any depth.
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

    /**
     * The walk starts from the renderer exception and succeeds on a MediaCodec.CodecException
     * anywhere in its cause chain.
     */
    private fun isCodecRendererError(e: ExoPlaybackException): Boolean {
        var cause: Throwable? = e.rendererException
        while (cause != null) {
            if (cause is MediaCodec.CodecException) {
                return true
            }
            cause = cause.cause
        }
        return false
    }

    companion object {
        /**
         * One logger is shared by all instances and by the anonymous listeners within them.
         */
        var logger: Logger = Logger.getLogger(ExoPlayerImpl::class.java.name)
    }

}
