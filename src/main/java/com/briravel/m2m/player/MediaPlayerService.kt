package com.briravel.m2m.player

import android.app.Service
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.view.Surface
import android.widget.MediaController

import com.m2m.proxy.DestinationDetails
import com.m2m.proxy.DestinationDetails.DestinationCallback
import com.m2m.proxy.Helper
import com.m2m.proxy.Proxy
import com.briravel.m2m.eventbus.Events
import com.briravel.m2m.model.ChannelInfo
import com.briravel.m2m.model.ChannelToken
import com.briravel.m2m.player.Playable.OnBufferingUpdateListener
import com.briravel.m2m.player.Playable.OnCompletionListener
import com.briravel.m2m.player.Playable.OnErrorListener
import com.briravel.m2m.player.Playable.OnInfoListener
import com.briravel.m2m.player.Playable.OnPreparedListener
import com.briravel.m2m.player.Playable.OnSeekCompleteListener
import com.briravel.m2m.repository.UserRepository
import com.briravel.m2m.web.IOChannel

import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.logging.Logger

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MediaPlayerService : Service(), MediaController.MediaPlayerControl {

    companion object {
        /**
         * Only onInfoImpl writes to this logger.
         */
        val LOG = Logger.getLogger(MediaPlayerService::class.java.name!!)
    }

    /**
     * onCreate reads this field before anything else, so injection must be done by the time
     * onCreate calls getOpenedChannel.
     */
    @Inject
    lateinit var repo : UserRepository

    lateinit var openedChannel : LiveData<IOChannel>
    lateinit var tokenChannel : LiveData<ChannelToken>
    internal lateinit var mProxy : Proxy
    /**
     * Stays 0 until the proxy callback reports its port, and setChannel uses whatever value it
     * holds at that moment, so a channel set before the callback fires is pointed at port 0.
     */
    internal var mPort = 0
    private lateinit var mContext: Context
    /**
     * Supplies name, href, description and image when a token arrives; observerToken reads it with
     * safe calls, so a null channel yields a ChannelInfo with null fields.
     */
    var currentChannel : IOChannel? = null
    private var mPlayer: Playable? = null
    private var tokens : HashMap<String, ChannelInfo> = HashMap()
    private var mController: Controlable? = null
    /**
     * Attached only to the player that setChannel creates, so changing it later does not reach a
     * player that is already running.
     */
    private var mSurface: Surface? = null
    private var mChannel: ChannelInfo? = null

    private var mOnPreparedListener: OnPreparedListener? = null
    private var mOnErrorListener: OnErrorListener? = null
    private var mOnInfoListener: OnInfoListener? = null
    private var mOnCompletionListener: OnCompletionListener? = null
    private var mOnBufferingUpdateListener: OnBufferingUpdateListener? = null
    private var mOnSeekCompleteListener: OnSeekCompleteListener? = null

    /**
     * mCurrentState and mTargetState each hold one of these codes; getState turns them into names
     * and isInPlaybackState treats ERROR, IDLE and PREPARING as not ready.
     */
    val ERROR = -1
    val IDLE = 0
    val PREPARING = 1
    val PREPARED = 2
    val PLAYING = 3
    val PAUSED = 4
    val COMPLETED = 5

    /**
     * What the player is actually doing, as last updated by setChannel, the callbacks or the
     * control methods.
     */
    private var mCurrentState: Int = IDLE
    /**
     * What a caller last asked for; start and pause set it even when the player is not ready yet.
     */
    private var mTargetState: Int = IDLE

    /**
     * The slot is chosen by runtime type in branch order, so an object that implements both
     * OnErrorListener and OnPreparedListener is stored only as the error listener; an object
     * matching no branch is ignored.
     */
    fun setListener(listener : Any) {
        when(listener){
            is OnErrorListener -> mOnErrorListener = listener
            is OnInfoListener -> mOnInfoListener = listener
            is OnPreparedListener -> mOnPreparedListener = listener
            is OnCompletionListener -> mOnCompletionListener = listener
            is OnBufferingUpdateListener -> mOnBufferingUpdateListener = listener
            is OnSeekCompleteListener -> mOnSeekCompleteListener = listener
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Needed for onPlayChannelEvent to be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this)
        mContext = this
        mProxy = Proxy()
        mProxy.startServer()
        // The proxy's port reaches the service only through this callback, which writes it into
        // mPort.
        mProxy.setCallback(object : Proxy.IProxyPortListener {
            override fun onSetPort(port: Int) {
                mPort = port
            }
        })
        openedChannel = repo.getOpenedChannel()
        // observeForever has no lifecycle owner, so both observers stay attached until onDestroy
        // removes them.
        openedChannel.observeForever(observerOpen)
        tokenChannel.observeForever(observerToken)
    }

    private val observerOpen = object : Observer<IOChannel> {
        override fun onChanged(channel: IOChannel?) {

        }
    }

    private val observerToken = object : Observer<ChannelToken> {
        override fun onChanged(token: ChannelToken?) {
            val info = ChannelInfo(currentChannel?.name,currentChannel?.href,currentChannel?.description,currentChannel?.image)
            info.channelToken = token
            // A token whose token string is null is ignored, and the current playback continues.
            if (info.channelToken.token != null) {
                setChannel(info)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released with both states cleared before the proxy it streams through is
        // stopped.
        release(true)
        mProxy.stopServer()
        openedChannel.removeObserver(observerOpen)
        tokenChannel.removeObserver(observerToken)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPlayChannelEvent(event : Events.PlayChannelEvent) {
        // The surface is stored first so that setChannel can attach it to the new player.
        setSurface(event.surface)
        setChannel(event.channel)
    }

    /**
     * Each call with the defaults builds a new ExoPlayerImpl and prepares it asynchronously.
     */
    fun setChannel(channel: ChannelInfo,
                   playerImpl: Playable = ExoPlayerImpl(this),
                   async: Boolean = true) {
        mChannel = channel
        var headers: MutableMap<String, String> = HashMap()
        val token = channel.channelToken
        val path = Uri.parse(channel.url)
        val proxyUrl = Uri.parse(String.format(Locale.US,"http://%s:%d%s","127.0.0.1",mPort,path.path))
                .buildUpon().encodedQuery(path.encodedQuery).build()
        headers.put(token.header, token.token)
        headers.put("Host",path.host)
        // Passing false frees the old player but keeps mTargetState, so a pause or play request
        // survives the switch.
        release(false)

        val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (android.os.Build.VERSION.SDK_INT < 26) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN)
        }
        if (mAudioSessionId != 0) {
            mPlayer?.let { it.playableAudioSessionId=mAudioSessionId }
        } else {
            if (mPlayer != null) mPlayer?.let { mAudioSessionId =it.playableAudioSessionId }
        }

        try {
            // create the media player
            mPlayer.let { if (isInPlaybackState()) stopPlayback() }
            mPlayer = playerImpl
            // The repository is told about the new player before its data source is set.
            repo.setAvailablePlayer(mPlayer!!)
            mPlayer?.setDataSource(proxyUrl, headers)
            mSurface?.let { mPlayer?.setSurface(it) }
            mPlayer?.let { it.setOnBufferingUpdateListener(object : OnBufferingUpdateListener {
                override fun onBufferingUpdate(player: Playable, percentage: Int) {
                    onBufferingImpl(player, percentage)
                }
            }) }
            // Only async mode gets a prepared listener; sync mode calls prepare and start directly
            // further down.
            if (async) mPlayer?.let { it.setOnPreparedListener(object : OnPreparedListener {
                override fun onPrepared(player: Playable) {
                    onPreparedImpl(player)
                }
            }) }
            mPlayer?.let { it.setOnCompletionListener(object : OnCompletionListener {
                override fun onCompletion(player: Playable) {
                    onCompletionImpl(player)
                }
            }) }
            mPlayer?.let { it.setOnInfoListener(object : OnInfoListener {
                override fun onInfo(player: Playable, what: Int, extra: Int): Boolean {
                    return onInfoImpl(player, what, extra)
                }
            }) }
            mPlayer?.let { it.setOnSeekCompleteListener(object : OnSeekCompleteListener {
                override fun onSeekComplete(player: Playable) {
                    onSeekCompleteImpl(player)
                }
            }) }
            mPlayer?.let { it.setOnErrorListener(object : OnErrorListener {
                override fun onError(player: Playable, what: Int, extra: Int): Boolean {
                    return onErrorImpl(player, what, extra)
                }
            }) }
            // Tells the proxy where to forward requests; Uri.getPort gives -1 when the channel URL
            // has no explicit port.
            val dd = DestinationDetails.Builder()
                    .setHost(path.host)
                    .setPort(path.port)
                    .setScheme(path.scheme)
                    .setDestinationCallback(object : DestinationCallback {
                        override fun onHeadersReceived(headers: String?, details: DestinationDetails?) {
                            var headerMap = Helper.getHeaders(headers)
                            // Only the part before the first semicolon is kept, so "sid=abc;
                            // Path=/" becomes "sid=abc"; a value without a semicolon is kept
                            // whole.
                            val cookie = headerMap.get("Set-Cookie")
                            cookie?.let {
                                var index = it.indexOf(";")
                                if (index < 0) index = it.length
                                details?.setHeader("Cookie",it.substring(0,index))
                                // The updated details replace the earlier ones, so later proxied
                                // requests carry the cookie.
                                mProxy.setDestinationDetails(details)
                            }
                        }

                        override fun onErrorStatus(statuscode: Int) {
                        }

                    })
                    .build()
            // Set before prepare so the proxy already knows the destination when the player's
            // first request arrives.
            mProxy.setDestinationDetails(dd)
            if (async) {
                mCurrentState = PREPARING
                mPlayer?.prepareAsync()
            } else {
                mCurrentState = PREPARING
                mPlayer?.prepare()
                mPlayer?.start()
            }
        } catch (ex: IOException) {
            // Only IOException is caught here; both states become ERROR and other exceptions reach
            // the caller.
            mCurrentState = ERROR
            mTargetState = ERROR
        }

    }

    val mediaPlayer: Playable?
        get() = mPlayer

    private var mSeekWhenPrepared: Int = 0
    private var mBufferPercentage: Int = 0

    private var mCanPause: Boolean = false
    private var mCanSeekBackward: Boolean = false
    private var mCanSeekForward: Boolean = false
    private var mAudioSessionId: Int = 0

    /**
     * Forwards the error and then marks both states ERROR, so isInPlaybackState stays false until
     * the next setChannel.
     */
    fun onErrorImpl(player: Playable, what: Int, extra: Int): Boolean {
        mOnErrorListener?.onError(player, what, extra)
        mCurrentState = ERROR
        mTargetState = ERROR
        return false
    }

    fun onSeekCompleteImpl(player: Playable) {
        mOnSeekCompleteListener?.onSeekComplete(player)
    }

    /**
     * Every info event is logged, and true is returned whatever the listener does.
     */
    fun onInfoImpl(player: Playable, what: Int, extra: Int): Boolean {
        LOG.warning("INFO WHAT=$what EXTRA=$extra")
        mOnInfoListener?.onInfo(player, what, extra)
        return true
    }

    fun onCompletionImpl(player: Playable) {
        mOnCompletionListener?.onCompletion(player)
        mCurrentState = COMPLETED
        mTargetState = COMPLETED
    }


    /**
     * start runs right after the state becomes PREPARED, so a prepared stream begins playing
     * whatever mTargetState holds.
     */
    fun onPreparedImpl(player: Playable) {
        mOnPreparedListener?.onPrepared(player)
        mCurrentState = PREPARED
        start()
    }

    fun onBufferingImpl(player: Playable, percentage: Int) {
        mOnBufferingUpdateListener?.onBufferingUpdate(player, percentage)
        mBufferPercentage = percentage
    }

    /**
     * Before preparation only the target changes; onPreparedImpl later calls start, which then
     * reaches the player.
     */
    override fun start() {
        if (isInPlaybackState()) {
            mPlayer?.start()
            mCurrentState = PLAYING
        }
        mTargetState = PLAYING
    }

    /**
     * Unlike release, this stops before releasing and always clears both states.
     */
    fun stopPlayback() {
        mPlayer?.stop()
        mPlayer?.release()
        mPlayer = null
        mCurrentState = IDLE
        mTargetState = IDLE
        val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (android.os.Build.VERSION.SDK_INT < 26) {
            am.abandonAudioFocus(null)
        }
    }

    /**
     * Does nothing, audio focus included, when no player exists; clearTargetState decides whether
     * the requested state survives.
     */
    fun release(clearTargetState: Boolean) {
        if (mPlayer != null) {
            mPlayer?.reset()
            mPlayer?.release()
            mPlayer = null
            mCurrentState = IDLE
            if (clearTargetState) {
                mTargetState = IDLE
            }
            val am = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Focus is requested only below API 26, so only there is it abandoned.
            if (android.os.Build.VERSION.SDK_INT < 26) {
                am.abandonAudioFocus(null)
            }
        }
    }

    override fun isPlaying(): Boolean {
        // False when there is no player, even in a playback state.
        return isInPlaybackState() && (mPlayer?.playableIsPlaying ?: false)
    }

    override fun canSeekForward(): Boolean {
        return mCanSeekForward
    }

    /**
     * Gives -1 when not ready; otherwise the player's duration is converted with toInt.
     */
    override fun getDuration(): Int {
        if (isInPlaybackState()) {
            mPlayer?.let { return it.playableDuration.toInt() }
        }
        return -1
    }

    override fun pause() {
        if (isInPlaybackState()) {
            mPlayer?.pause()
            mCurrentState = PAUSED
        }
        // The target is recorded even when the player cannot pause yet.
        mTargetState = PAUSED
    }

    override fun getBufferPercentage(): Int {
        return mBufferPercentage
    }

    /**
     * While not ready, the position is only stored in mSeekWhenPrepared; a direct seek resets that
     * field to 0.
     */
    override fun seekTo(position: Int) {
        if (isInPlaybackState()) {
            mPlayer?.seekTo(position)
            mSeekWhenPrepared = 0
        } else {
            mSeekWhenPrepared = position
        }
    }

    override fun getCurrentPosition(): Int {
        if (isInPlaybackState()) {
            // A null player reads as 0 here, as it does outside a playback state.
            return (mPlayer?.playableCurrentPosition ?: 0).toInt()
        }
        return 0
    }

    override fun canSeekBackward(): Boolean {
        return mCanSeekBackward
    }

    /**
     * A temporary MediaPlayer is created only to obtain a session id, released at once, and the id
     * is cached for later calls.
     */
    override fun getAudioSessionId(): Int {
        if (mAudioSessionId == 0) {
            val foo = MediaPlayer()
            mAudioSessionId = foo.audioSessionId
            foo.release()
        }
        return mAudioSessionId
    }

    override fun canPause(): Boolean {
        return mCanPause
    }

    fun setSurface(surface: Surface) {
        mSurface = surface
    }

    fun setController(controller: Controlable) {
        mController = controller
    }

    val currentState: String
        get() = getState(mCurrentState)

    val targetState: String
        get() = getState(mTargetState)

    /**
     * Compares an Any against the Int codes, so only an Int equal to one of them gets a name;
     * anything else, e.g. 7 or a String, yields UNKNOWN.
     */
    fun getState(obj: Any): String {
        if (obj == ERROR)
            return "ERROR"
        else if (obj == IDLE)
            return "IDLE"
        else if (obj == PREPARING)
            return "PREPARING"
        else if (obj == PREPARED)
            return "PREPARED"
        else if (obj == PLAYING)
            return "PLAYING"
        else if (obj == PAUSED)
            return "PAUSED"
        else if (obj == COMPLETED)
            return "COMPLETED"
        return "UNKNOWN"
    }

    /**
     * Check whether the current state of the controller is in a valid state
     */
    fun isInPlaybackState(): Boolean {
        // PREPARED, PLAYING, PAUSED and COMPLETED are the states that pass.
        return mCurrentState != ERROR &&
        mCurrentState != IDLE &&
        mCurrentState != PREPARING
    }

    /**
     * Class used for the client Binder.
     */
    class LocalBinder(service: MediaPlayerService) : Binder() {

        /**
         * Clients in the same process cast the IBinder to this class and read service to call the
         * player controls directly.
         */
        private val mService: MediaPlayerService = service

        val service: MediaPlayerService
            get() = mService
    }

    /**
     * Each bind returns a new LocalBinder wrapping this same service instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return LocalBinder(this)
    }
}
