/*
 * Plays channels on a shared Playable by routing them through a local proxy. initAndPlay turns the
 * channel href into a loopback URL with the same path and query, and gives the proxy the real
 * host, port, scheme and token header. It then stops and resets the player, sets the new source
 * and prepares it asynchronously. playDrm runs the same player sequence on a link without the
 * proxy. In both, preparation starts playback and buffering info toggles progress events on the
 * EventBus, while proxy callbacks pass HTTP errors to the player and turn Set-Cookie replies into
 * a Cookie header.
 */
package com.briravel.m2m.util

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import com.m2m.proxy.DestinationDetails
import com.m2m.proxy.Helper
import com.m2m.proxy.Proxy
import com.briravel.m2m.eventbus.Events
import com.briravel.m2m.model.ChannelToken
import com.briravel.m2m.player.Playable
import com.briravel.m2m.web.IOChannelTokened
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus

@Singleton
class Show(var playable: Playable, var proxy: Proxy, var app: Application) {

    /**
     * Set by initAndPlay to the last item it was given; because it is lateinit, reading it before
     * then throws.
     */
    lateinit var channel: IOChannelTokened


    fun setSurface(surface: Surface) {
        playable.setSurface(surface)
    }

    fun stop() {
        playable.stop()
    }

    fun play(item: IOChannelTokened) {
        initAndPlay(item)
    }

    fun playDrm(link: String) {

        // A playing player is stopped, and the player is reset so that it accepts a new data source.
        if(playable.playableIsPlaying) {
            playable.stop()
        }
        playable.reset()

        // The link is used as-is, with no extra headers.
        playable.setDataSource(Uri.parse(link), mutableMapOf())
        playable.prepareAsync()

        playable.setOnPreparedListener(object : Playable.OnPreparedListener {
            override fun onPrepared(player: Playable) {
                player.start()
                EventBus.getDefault().post(Events.HideProgressEvent())
            }
        })

        playable.setOnInfoListener(object : Playable.OnInfoListener{
            override fun onInfo(player: Playable, what: Int, extra: Int): Boolean {

                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START ->
                        EventBus.getDefault().post(Events.ShowProgressEvent())
                    MediaPlayer.MEDIA_INFO_BUFFERING_END ->
                        EventBus.getDefault().post(Events.HideProgressEvent())
                }

                return false
            }
        })
    }

    fun initAndPlay(item: IOChannelTokened) {

        // This is posted before the href check, so a null href returns with the progress event
        // shown and channel already set.
        EventBus.getDefault().post(Events.ShowProgressEvent())

        channel = item
        val token: ChannelToken = item.token
        val channel = item.channel

        val headers: MutableMap<String, String> = mutableMapOf()

        // The token header goes in only when both its name and its value are present.
        if (token.header != null && token.token != null)
            headers[token.header!!] = token.token!!

        if(channel.href == null)
        return

        val u = Uri.parse(channel.href)
        // Playback goes through the local proxy, which forwards to the real host
        val u2 = Uri.parse("http://127.0.0.1:19786" + u.path).buildUpon().encodedQuery(u.encodedQuery).build()

        // u.port is -1 when the href has no explicit port. The fragment is dropped, since
        // u2 keeps only the path and query.
        proxy.setDestinationDetails(DestinationDetails.Builder()

            .setHost(u.host).setPort(u.port).setScheme(u.scheme).setHeader(token.header, token.token).setDestinationCallback(object : DestinationDetails.DestinationCallback{
                override fun onErrorStatus(code: Int) {
                    playable.onHttpResponseError(code)
                }
                override fun onHeadersReceived(headerStr: String?, details: DestinationDetails?) {

                    val headers = Helper.getHeaders(headerStr)
                    var d = headers.get("Set-Cookie")

                    // Only the first name=value pair of the cookie is kept, so "sid=abc; Path=/"
                    // becomes "Cookie: sid=abc"; without a semicolon the whole value is used.
                    d?.let {
                        val i = d.indexOf(";")
                        val end = if (i >= 0) i else d.length

                        details?.setHeader("Cookie", d.substring(0, end))
                        // The changed details are handed back to the proxy.
                        proxy.setDestinationDetails(details)
                    }

                }
            }).build())

        if(playable.playableIsPlaying) {
            playable.stop()

        }
        playable.reset()

        // The token header is given to the player here as well as to the proxy.
        playable.setDataSource(u2, headers)
        playable.prepareAsync()


        playable.setOnPreparedListener(object : Playable.OnPreparedListener {
            override fun onPrepared(player: Playable) {
                player.start()
                EventBus.getDefault().post(Events.HideProgressEvent())
            }
        })

        playable.setOnInfoListener(object : Playable.OnInfoListener{
            override fun onInfo(player: Playable, what: Int, extra: Int): Boolean {

                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> EventBus.getDefault().post(Events.ShowProgressEvent())
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> EventBus.getDefault().post(Events.HideProgressEvent())
                }

                return false
            }
        })

    }

    fun setVideoSizeChangeCallback(callback: VideoSizeChangeCallback) {
        playable.setOnVideoSizeChangedListener(object : Playable.OnVideoSizeChangedListener{
            // The player argument is dropped; only the size and pixel ratio reach the callback.
            override fun onVideoSizeChanged(player: Playable, width: Int, height: Int, pixelWidthHeightRation: Float) {
                callback.sizeChanged(width, height, pixelWidthHeightRation)
            }

        })
    }

    interface VideoSizeChangeCallback {
        fun sizeChanged(width: Int, height: Int, pixelWidthHeightRation: Float)
    }

    /**
     * Builds a filter for screen on and off broadcasts; registering a receiver with it is left to
     * the caller.
     */
    fun getIntentFilter() : IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)

        return filter
    }

}
