/*
 * Coordinates the app's channel, user and session data between a REST client, a websocket, a local
 * DAO and SharedPreferences, and hands results to the UI as LiveData. Server replies for channels
 * are written into the DAO on the injected executor, and the UI watches DAO-backed LiveData, where
 * a stored channel's open flag marks the channel currently opened. Video tokens are requested by
 * emitting over the websocket and waiting for a reply through an Observer registered just before
 * the emit. Login stores the user locally, connects the websocket and saves the profile to
 * preferences. REST calls read webSocket.token at call time, so a token must be set before they
 * run.
 */
package com.briravel.m2m.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.briravel.m2m.BaseM2MApp
import com.briravel.m2m.controller.HTTPController
import com.briravel.m2m.controller.WebSocketImpl
import com.briravel.m2m.db_arc.ChannelsDAO
import com.briravel.m2m.interfaces.ForgotResult
import com.briravel.m2m.model.ChannelToken
import com.briravel.m2m.model.TVProgram
import com.briravel.m2m.model.User
import com.briravel.m2m.model.retrofit.LoginModel
import com.briravel.m2m.player.Playable
import com.briravel.m2m.util.EpgHelper
import com.briravel.m2m.util.SimpleCrypto
import com.briravel.m2m.util.State
import com.briravel.m2m.util.TimeUtils
import com.briravel.m2m.web.ForgotPasswordResponse
import com.briravel.m2m.web.GsonParser
import com.briravel.m2m.web.IOChannel
import com.briravel.m2m.web.IOEmpty
import com.briravel.m2m.web.MostWatched
import com.briravel.m2m.web.Programmes
import com.briravel.m2m.web.RestChannel
import java.text.DateFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Observable
import java.util.Observer
import java.util.concurrent.Executor
import java.util.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/***
 *
 *
 * Data exchange with persistent database is here
 * Unify Network calls and Database calls
 *
 * Live Data is used here too.
 *
 *
 *
 */
@Singleton
class UserRepository @Inject constructor(
    private val restService: HTTPController,
    internal val dbService: ChannelsDAO,
    internal val executor: Executor,
    private val dateFormat: DateFormat,
    internal val epgHelper: EpgHelper,
    private val preferences: SharedPreferences,
    private val appState: State,
    internal val webSocket: WebSocketImpl
) {

    /**
     * Hands this instance to the websocket during construction, so the websocket can call back
     * into the repository before any other method here runs.
     */
    init {
        webSocket.setRepository(this)
    }

    /**
     * Replaces the stored channel table with the server's list, keeping the previously opened
     * channel open. The database work is moved onto the executor because Retrofit delivers Android
     * callbacks on the main thread by default.
     */
    fun fetchChannels() {
        restService.getAllChannels(webSocket.token, object : Callback<List<IOChannel>> {
            override fun onResponse(call: Call<List<IOChannel>>?, response: Response<List<IOChannel>>?) {
                executor.execute {
                    val channels = response?.body()
                    if (channels != null) {
                        // An empty list returns early, so a blank reply leaves the existing table
                        // untouched.
                        if (channels.isEmpty()) {
                            return@execute
                        }
                        // The opened channel's name is read before deleteAll because deleting the
                        // rows loses the open flag; the name is what survives the reload.
                        val openedName = dbService.getConditionSync(true)?.name
                        dbService.deleteAll()
                        // Positions follow the server's order, so the third channel in the reply
                        // is saved with position 2.
                        addIndices(channels)
                        dbService.saveAll(channels)
                        // reopen the previously opened channel, falling back to the first one
                        if (openedName != null) {
                            // If the old channel is gone from the new list, the first channel in
                            // the reply is opened instead; nothing is opened only when neither
                            // lookup finds a row.
                            val next = dbService.getChannelByName(openedName)
                                ?: dbService.getChannelByName(channels[0].name)
                            next?.let {
                                open(next, true)
                            }
                        }
                        if (openedName == null) {
                            open(dbService.getChannelByName(channels[0].name), true)
                        }
                    }
                }
            }

            // Failures are ignored, and the table keeps its previous content.
            override fun onFailure(call: Call<List<IOChannel>>?, t: Throwable?) {
            }
        })
    }

    /**
     * Refreshes one stored channel from the server while keeping its local position and open
     * state. Unlike fetchChannels, the DAO calls here run directly on the callback thread.
     */
    fun fetchChannel(channel: IOChannel) {
        restService.getChannel(channel.id, webSocket.token, object : Callback<IOChannel> {
            override fun onFailure(call: Call<IOChannel>?, t: Throwable?) {
                TODO("not implemented")
            }

            override fun onResponse(call: Call<IOChannel>?, response: Response<IOChannel>?) {
                response?.body()?.let { fetched ->
                    val openedName = dbService.getConditionSync(true)?.name
                    val stored = dbService.getChannelByName(channel.name)
                    // The fetched copy is marked open when it matches the opened channel's name;
                    // otherwise it keeps whatever open value the server returned.
                    if (openedName == stored?.name) {
                        fetched.open = true
                    }
                    // Only channels already stored are updated; a channel with no stored row is
                    // dropped.
                    if (stored == null) {
                        return
                    }
                    // The local order set by addIndices is copied over, so the update does not
                    // move the channel in the list.
                    fetched.position = stored.position
                    dbService.updateChannels(fetched)
                }
            }
        })
    }

    private fun calcSync(chs: List<IOChannel>) {
        for (i in chs.indices) {
            chs[i].calcSync()
        }
    }

    /**
     * Mutates the passed list in place, setting each channel's position to its index.
     */
    internal fun addIndices(chs: List<IOChannel>) {
        for (i in chs.indices) {
            chs[i].position = i
        }
    }

    /**
     * Clears the open flag on the opened channel, if there is one. The DAO calls block, so callers
     * here run this on the executor.
     */
    private fun closeCurrent() {
        val openedCh = dbService.getConditionSync(true)
        openedCh?.let {
            open(openedCh, false)
        }
    }

    /**
     * Writes only this channel's flag; other channels' open flags are left as they are.
     */
    internal fun open(ch: IOChannel, cond: Boolean) {
        ch.open = cond
        dbService.updateChannels(ch)
    }

    /**
     * Receives the result of the callback form of getVideoToken.
     */
    interface TokenRequest {
        fun onReceived(token: ChannelToken)
    }

    /**
     * Holds the latest Playable. postValue lets any thread set it, and LiveData delivers only the
     * last value posted before the main thread handles it.
     */
    private val player = MutableLiveData<Playable>()

    fun getAvailablePlayer(): LiveData<Playable> {
        return player
    }

    fun setAvailablePlayer(playable: Playable) {
        this.player.postValue(playable)
    }

    /**
     * Only ever holds STATE_FULLSCREEN or STATE_MINIMIZED, because setState rejects every other
     * value.
     */
    private val state = MutableLiveData<Int>()

    /**
     * Sends a payload of the form {transactionId: id, channels: [id]} over the websocket and
     * returns a LiveData that receives the token once the reply arrives. The observer is
     * registered before the emit so that a fast reply is not missed.
     */
    fun getVideoToken(ch: IOChannel?): LiveData<ChannelToken> {
        val payload = JSONObject()
        payload.put("transactionId", ch?.id)
        val channelArray = JSONArray()
        channelArray.put(ch?.id)
        payload.put("channels", channelArray)
        val token = ChannelToken()
        val liveToken: MutableLiveData<ChannelToken> = MutableLiveData()
        webSocket.addObserver(object : Observer {
            override fun update(o: Observable?, arg: Any?) {
                when (arg) {
                    is WebSocketImpl.Payload -> {
                        when (arg.command) {
                            "v1:videoTokenSuccess" -> {
                                // The observer deregisters itself on the first success reply. That
                                // reply is taken without comparing its transactionId.
                                o?.deleteObserver(this)
                                val parser = GsonParser()
                                val token_ = parser.asIOVideoTokenSuccess(arg.`object`.toString())
                                val mapTokens = token_.channels
                                // The reply maps channel ids, as strings, to tokens, so id 17 is
                                // looked up under "17". If there is no entry, header and token
                                // stay null.
                                val ioChannel = mapTokens["" + ch?.id]
                                /** open channel for statistic */
                                ch?.apply { webSocket.openChannelForStatistic(ch.id) }
                                token.header = ioChannel?.header
                                token.token = ioChannel?.token
                                liveToken.postValue(token)
                                // After the token is posted, every stored channel is rewritten in
                                // one batch so that only the channel with this name is marked
                                // open.
                                executor.execute {
                                    val allChannels = dbService.allSync

                                    allChannels.forEach { ch_ ->
                                        ch_.open = ch_.name == ch?.name
                                    }
                                    dbService.updateChannelsList(allChannels)
                                }
                            }
                        }
                    }
                }

            }
        })
        webSocket.emit(
            "v1:getVideoToken",
            payload
        )
        return liveToken
    }


    /**
     * Follows the same request and reply flow as the LiveData form, but delivers the token through
     * the callback and registers a VideoTokenObserver.
     */
    fun getVideoToken(ch: IOChannel?, callback: TokenRequest) {
        val payload = JSONObject()
        payload.put("transactionId", ch?.id)
        val channelArray = JSONArray()
        channelArray.put(ch?.id)
        payload.put("channels", channelArray)
        val token = ChannelToken()
        val liveToken: MutableLiveData<ChannelToken> = MutableLiveData()
        webSocket.addObserver(object : WebSocketImpl.VideoTokenObserver {
            override fun update(o: Observable?, arg: Any?) {
                when (arg) {
                    is WebSocketImpl.Payload -> {
                        when (arg.command) {
                            "v1:videoTokenSuccess" -> {
                                val parser = GsonParser()
                                val token_ = parser.asIOVideoTokenSuccess(arg.`object`.toString())
                                val mapTokens = token_.channels
                                val ioChannel = mapTokens["" + ch?.id]
                                /** open channel for statistic */
                                ch?.apply { webSocket.openChannelForStatistic(ch.id) }

                                token.header = ioChannel?.header
                                token.token = ioChannel?.token
                                // The callback fires before the database update is queued, so the
                                // caller may start playback while the open flags are still being
                                // written.
                                callback.onReceived(token)
                                executor.execute {
                                    val allChannels = dbService.allSync

                                    allChannels.forEach { ch_ ->
                                        ch_.open = ch_.name == ch?.name
                                    }
                                    dbService.updateChannelsList(allChannels)
                                }
                            }
                        }
                    }
                }

            }
        })
        webSocket.emit(
            "v1:getVideoToken",
            payload
        )
    }

    /**
     * Any value other than the two constants throws; setState(3), for example, fails with "Illegal
     * state 3".
     */
    fun setState(int: Int) {
        when (int) {
            STATE_MINIMIZED -> this.state.postValue(int)
            STATE_FULLSCREEN -> this.state.postValue(int)
            else -> throw IllegalArgumentException(
                String.format("Illegal state %d", int)
            )
        }
    }

    /**
     * onEmailSent is called only for HTTP 200 with success == true. A null body, any other status
     * code and a transport error all end in onFailure.
     */
    fun setPasswordForgot(callback: ForgotResult) {
        restService.forgotPassword(callback.provideEmail(), object : Callback<ForgotPasswordResponse> {
            override fun onResponse(call: Call<ForgotPasswordResponse>?, response: Response<ForgotPasswordResponse>?) {
                if (response?.code() == 200) {
                    val body = response.body()
                    val success = body?.success
                    if (success == true) {
                        callback.onEmailSent()
                    } else {
                        callback.onFailure()
                    }
                } else {
                    callback.onFailure()
                }
            }

            override fun onFailure(call: Call<ForgotPasswordResponse>?, t: Throwable?) {
                callback.onFailure()
            }

        })
    }

    fun getState(): LiveData<Int> {
        return state
    }


    /**
     * Returns DAO-backed LiveData for the channel whose open flag is true, so it changes whenever
     * the open flags are rewritten.
     */
    fun getOpenedChannel(): LiveData<IOChannel> {
        return dbService.getCondition(true)

    }

    /**
     * The lookup runs on the executor, and onReady is called on that thread, with null when no
     * channel is open.
     */
    fun getOpenedChannelSync(callback: IOChannelRequest) {
        executor.execute {
            callback.onReady(dbService.getConditionSync(true))
        }
    }

    fun getChannels(): LiveData<List<IOChannel>> {
        return dbService.all
    }

    /**
     * Calls onReady on the executor thread, with null if no stored channel has this name.
     */
    fun getChannelByName(name: String, callback: IOChannelRequest) {
        executor.execute {
            val channel = dbService.getChannelByName(name)
            callback.onReady(channel)
        }
    }

    /**
     * Calls onReady on the executor thread with every stored channel.
     */
    fun getChannelsSync(callback: IOChannelsRequest) {
        executor.execute {
            val channels = dbService.allSync
            callback.onReady(channels)
        }
    }

    /**
     * Each call starts a new request and returns a new LiveData. On failure only a warning is
     * logged, and a null body also leaves the LiveData without a value.
     */
    fun getMostWatchedChannels(): LiveData<List<IOChannel>> {
        val liveData = MutableLiveData<List<IOChannel>>()
        restService.getMostWatchedFromRest(webSocket.token, object : Callback<List<IOChannel>> {
            override fun onFailure(call: Call<List<IOChannel>>?, t: Throwable?) {
                log.warning("Error while request for Most Watched")
            }

            override fun onResponse(
                call: Call<List<IOChannel>>?,
                response: Response<List<IOChannel>>?
            ) {
                response?.let {
                    val channels = response.body()
                    channels?.let {
                        liveData.postValue(channels)
                    }
                }
            }
        })
        return liveData
    }

    /**
     * Handles failure and null bodies in the same way as getMostWatchedChannels.
     */
    fun getRecommendedChannels(): LiveData<List<IOChannel>> {
        val liveData = MutableLiveData<List<IOChannel>>()
        restService.getRecommendedFromRest(webSocket.token, object : Callback<List<IOChannel>> {
            override fun onFailure(call: Call<List<IOChannel>>?, t: Throwable?) {
                log.warning("Error while request for Recommended")
            }

            override fun onResponse(
                call: Call<List<IOChannel>>?,
                response: Response<List<IOChannel>>?
            ) {
                response?.let {
                    val channels = response.body()
                    channels?.let {
                        liveData.postValue(channels)
                    }
                }
            }
        })
        return liveData
    }

    /**
     * Follows the same pattern as the other list requests: it posts only a non-null body.
     */
    fun getFeatured(): LiveData<List<IOChannel>> {
        val liveData = MutableLiveData<List<IOChannel>>()
        restService.getFeaturedFromRest(webSocket.token, object : Callback<List<IOChannel>> {
            override fun onFailure(call: Call<List<IOChannel>>?, t: Throwable?) {
                log.warning("Error while request for Featured")
            }

            override fun onResponse(
                call: Call<List<IOChannel>>?,
                response: Response<List<IOChannel>>?
            ) {
                response?.let {
                    val channels = response.body()
                    channels?.let {
                        liveData.postValue(channels)
                    }
                }
            }
        })
        return liveData
    }


    interface IOChannelRequest {
        fun onReady(channel: IOChannel?)
    }


    interface IOChannelsRequest {
        fun onReady(channels: List<IOChannel>)
    }

    /**
     * errorType is ERROR_NET for a transport failure and ERROR_AUTH for a non-200 login reply.
     * code carries the HTTP status or EXTRA_EMPTY, and the default onFailure does nothing.
     */
    interface UserRequest {
        fun onReady(user: User?)

        fun onFailure(errorType: Int, code: Int) {}

        companion object {
            val ERROR_NET = 404
            val ERROR_AUTH = 400
            val EXTRA_EMPTY = 0
        }
    }

    /**
     * Lets a subclass implement only onReady.
     */
    abstract class RoomUserRequest : UserRequest {
        override fun onFailure(errorType: Int, code: Int) {

        }
    }

    /**
     * Closes the current channel first, so if the name is not found, no channel is left open. The
     * DAO calls block and run here on the executor.
     */
    private fun openNewChannel(channel: String) {
        closeCurrent()
        val next = dbService.getChannelByName(channel)
        next?.let {
            open(next, true)
        }
    }


    /**
     * This flag lives only in memory; setAuthorizedUser saves the profile to preferences but not
     * this flag.
     */
    var authorize = false

    fun setAuthorized(cond: Boolean) {
        authorize = cond
    }

    fun getAuthorized() = authorize

    fun openChannel(channel: IOChannel) {
        executor.execute {
            openNewChannel(channel.name)
        }
    }

    /**
     * Does not touch the database; it only posts the name to observers of getOpenCommand.
     */
    fun openChannelName(name: String) {
        remoteDeviceOpenCommand.postValue(name)
    }

    fun openMostWatched(most: MostWatched) {
        executor.execute { openNewChannel(most.name) }
    }

    private val liveState = MutableLiveData<State>()
    private val auth = MutableLiveData<Boolean>()
    private val remoteDeviceOpenCommand = MutableLiveData<String>()
    var rememberedUser = false

    fun getLiveAuth(): LiveData<Boolean> = auth

    /**
     * auth is set with setValue, which LiveData allows only on the main thread. The five profile
     * keys written here are the ones getAuthorizedUser reads back.
     */
    fun setAuthorizedUser(cond: Boolean, user: com.briravel.m2m.model.retrofit.User) {
        authorize = cond
        auth.value = authorize
        with(preferences.edit()) {
            putInt("USER_ID", user.id)
            putString("USER_FIRSTNAME", user.firstname)
            putString("USER_LASTNAME", user.lastname)
            putString("USER_COMPANYNAME", user.companyname)
            putString("USER_EMAIL", user.email)

            apply()
            // apply() queues an asynchronous write, and commit() then writes the same edits
            // synchronously.
            commit()
        }
    }

    /**
     * Falls back to the defaults, such as id 0 and first name "User", when no profile has been
     * saved.
     */
    fun getAuthorizedUser(): com.briravel.m2m.model.retrofit.User {
        val id = preferences.getInt("USER_ID", 0)
        val firstname = preferences.getString("USER_FIRSTNAME", "User")
        val lastname = preferences.getString("USER_LASTNAME", "not authorized")
        val company = preferences.getString("USER_COMPANYNAME", "private")
        val email = preferences.getString("USER_EMAIL", "not_exist@example.com")
        return com.briravel.m2m.model.retrofit.User(id, firstname, lastname, company, email)
    }

    fun getOpenCommand(): LiveData<String> {
        return remoteDeviceOpenCommand
    }


    /**
     * Requests the EPG for today's date as formatted by dateFormat and adapts each channel's
     * programmes into TVProgram objects. A failure posts an empty map, so observers still get a
     * value. A null body posts nothing.
     */
    fun getEpgForResult(liveData: MutableLiveData<MutableMap<IOChannel, List<TVProgram>?>?>) {
        restService.getAllChannelsEpg(
            webSocket.token,
            dateFormat.format(System.currentTimeMillis()),
            4, object : Callback<List<RestChannel?>?> {
                override fun onFailure(call: Call<List<RestChannel?>?>?, t: Throwable?) {
                    liveData.postValue(LinkedHashMap())
                }

                override fun onResponse(
                    call: Call<List<RestChannel?>?>?,
                    response: Response<List<RestChannel?>?>?
                ) {
                    response?.let {
                        val results = it.body()
                        results?.let {
                            // LinkedHashMap keeps the server's channel order until
                            // epgHelper.sortAndAddStubs runs.
                            val epgMap: MutableMap<IOChannel, List<TVProgram>?> = LinkedHashMap()
                            for (entry in results) {
                                val ioChannel: IOChannel = entry!!.channel
                                val programmes = ioChannel.programmes
                                val mappedEpg: MutableList<TVProgram> = ArrayList()
                                for (i in programmes.indices) {
                                    val programme: Programmes = programmes[i]
                                    // Each adapter captures its programme and channel; times are
                                    // converted once, when the adapter is built.
                                    mappedEpg.add(object : TVProgram {
                                        private var mEnd: Long = 0
                                        private var mStart: Long = 0
                                        fun getMEnd(): Long {
                                            return mEnd
                                        }

                                        fun setMEnd(mEnd: Long) {
                                            this.mEnd = mEnd
                                        }

                                        fun getMStart(): Long {
                                            return mStart
                                        }

                                        fun setMStart(mStart: Long) {
                                            this.mStart = mStart
                                        }

                                        // The times are treated as milliseconds, since the
                                        // duration methods divide by 1000. A start of 1_000_000
                                        // and an end of 4_600_000 give 3600 seconds.
                                        init {
                                            mEnd = programme.stop.let {
                                                epgHelper.convertRestTimeToLong(
                                                    it
                                                )
                                            }
                                            mStart = programme.start.let {
                                                epgHelper.convertRestTimeToLong(
                                                    it
                                                )
                                            }
                                        }

                                        // Moves only the end time; 90 seconds adds 90000 to mEnd.
                                        override fun setDurationInSeconds(durationInSeconds: Int) {
                                            mEnd += (durationInSeconds * 1000).toLong()
                                        }

                                        override fun getColor(): Int {
                                            return Color.BLUE
                                        }

                                        override fun isStub(): Boolean {
                                            return false
                                        }

                                        override fun getStartTime(): Long {
                                            return mStart
                                        }

                                        override fun getEndTime(): Long {
                                            return mEnd
                                        }

                                        override fun getTimeToShow(): String {
                                            return TimeUtils.getStartEndTime(this)
                                        }

                                        override fun getDurationInSeconds(startTime: Long): Long {
                                            var startTime = startTime
                                            startTime = mEnd - mStart
                                            return startTime / 1000
                                        }

                                        override fun getDurationInMillis(): Long {
                                            return mEnd - mStart
                                        }

                                        override fun getTitle(): String? {
                                            return programme.getTitle()
                                        }

                                        override fun getChannelTitle(): String{
                                            return ioChannel.name
                                        }

                                        // A programme without a description shows "No desc.".
                                        override fun getDescription(): String {
                                            return programme.getDesc() ?: "No desc."
                                        }

                                        override fun getChannelId(): Int {
                                            return ioChannel.id
                                        }

                                        override fun getIcon(): String? {
                                            return if (programme.icon != null) programme.icon else null
                                        }
                                    })
                                }
                                // Channels with no programmes are left out of the map.
                                if (mappedEpg.size > 0) {
                                    epgMap[ioChannel] = mappedEpg
                                }
                            }
                            // The map is sorted and given stub programmes before observers receive
                            // it.
                            epgHelper.sortAndAddStubs(epgMap)
                            liveData.postValue(epgMap)
                        }
                    }
                }
            })
    }


    /**
     * liveState always posts the same shared State object, so observers see that instance with its
     * latest changes.
     */
    fun getAppLiveData(): LiveData<State> = liveState
    fun setActivityOwner(activity: FragmentActivity) {
        appState.activityOwner = activity
        liveState.postValue(appState)
    }

    fun setActiveFragment(fragment: Fragment) {
        appState.activeFragment = fragment
        liveState.postValue(appState)
    }

    /**
     * This setter does not post, so liveState observers are not told about the change.
     */
    fun setPreviousFragment(fragment: String) {
        appState.previousFragment = fragment
    }


    fun getAppState(): State {
        return appState
    }

    interface BuyChannelRequest {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Sends a one-element array of ids. Retrofit returns a null body for unsuccessful HTTP codes,
     * so any non-2xx reply ends in onFailure.
     */
    fun buyChannel(channel: IOChannel, callback: BuyChannelRequest) {
        val channelsToBuy = intArrayOf(channel.id)
        restService.buyChannels(webSocket.token, channelsToBuy, object : Callback<IOEmpty?> {
            override fun onResponse(call: Call<IOEmpty?>?, response: Response<IOEmpty?>?) {
                if (response?.body() != null) {
                    callback.onSuccess()
                } else {
                    callback.onFailure()
                }
            }

            override fun onFailure(call: Call<IOEmpty?>?, t: Throwable?) {
                callback.onFailure()
            }

        })
    }

    fun getUsers(): LiveData<List<User>> = dbService.getUsers()

    fun getActiveUser(): LiveData<User> = dbService.getUser()

    /**
     * Runs on the executor and answers through onReady on that thread; an empty list of active
     * users gives onReady(null).
     */
    fun getActiveUserOnce(request: UserRequest) {
        executor.execute {
            val active_users = dbService.activeUsers
            for (user in active_users) {
                if (user.activated == 1) {
                    request.onReady(user)
                }
                return@execute
            }
            request.onReady(null)
        }
    }

    /**
     * Deactivates every user currently marked activated before inserting the new one, all within
     * one executor task, so the updates come before the insert.
     */
    fun addUser(user: User) {
        executor.execute {
            val active_users = dbService.activeUsers
            for (user1 in active_users) {
                if (user1.activated == 1) {
                    user1.activated = 0
                    dbService.updateUser(user1)
                }
            }
            dbService.insert(user)
        }
    }

    /**
     * After the delete, the first user in usersSync order is marked activated; if no users remain,
     * nothing is changed.
     */
    fun deleteUser(user: User) {
        executor.execute {
            dbService.delete(user)
            val allUsers = dbService.usersSync
            if (allUsers != null && allUsers.size > 0) {
                allUsers[0].setActivated(1)
                dbService.updateUser(allUsers[0])
            }
        }
    }


    /**
     * When this user is to be active, every stored user is deactivated first and this user is
     * written last, so its row keeps activated = 1.
     */
    fun updateUser(user: User) {
        executor.execute {
            if (user.activated == 1) {
                val allUsers = dbService.usersSync
                if (allUsers != null) {
                    for (user1 in allUsers) {
                        user1.activated = 0
                        dbService.updateUser(user1)
                    }
                }
            }
            dbService.updateUser(user)
        }
    }

    private val signedUser = MutableLiveData<User>()

    fun getSignedUser(): LiveData<User> = signedUser
    /**
     * Logs in with no callback and with the password remembered.
     */
    fun login(name: String, password: String) {
        login(name, password, null, true)
    }

    /**
     * addUser is queued on the executor, so the insert may finish after signedUser has been posted
     * and the callback has run. The password is encrypted with BaseM2MApp.STAG + TAG as the key,
     * and when remember is false the real password is not stored.
     */
    fun login(name: String, password: String, callback: UserRequest?, remember: Boolean) {
        restService.login(name, password, object : Callback<LoginModel?> {
            override fun onResponse(call: Call<LoginModel?>?, response: Response<LoginModel?>?) {
                // A 200 reply with no body or no user calls neither onReady nor onFailure.
                if (response?.code() == 200) {
                    response.body()?.let { loginModel ->
                        loginModel.user?.let { user ->
                            val signInUser = User.Builder()
                                .withName(user.email)
                                .withPassword(SimpleCrypto.encrypt(BaseM2MApp.STAG + TAG, if (remember) password else ""))
                                .withFirstname(user.firstname)
                                .withLastname(user.lastname)
                                .withCompanyName(user.companyname)
                                .withId(user.id)
                                .withToken(null)
                                .withActivated(true)
                                .build()
                            addUser(signInUser)
                            webSocket.connect(response.body()?.token)
                            signedUser.postValue(signInUser)
                            callback?.onReady(signInUser)
                            rememberedUser = remember
                            setAuthorizedUser(true, user)
                        }
                    }
                } else {
                    // A non-200 reply reports ERROR_AUTH with the status code; a 401, for example,
                    // gives onFailure(ERROR_AUTH, 401).
                    callback?.onFailure(
                        UserRequest.ERROR_AUTH,
                        response?.code() ?: UserRequest.EXTRA_EMPTY
                    )
                }
            }

            // A transport failure reports ERROR_NET with EXTRA_EMPTY.
            override fun onFailure(call: Call<LoginModel?>?, t: Throwable?) {
                callback?.onFailure(UserRequest.ERROR_NET, UserRequest.EXTRA_EMPTY)
            }
        })
    }

    /**
     * The channel delete is queued on the executor, so the table can still hold rows briefly after
     * this returns. The authorize flag and the saved preferences are left unchanged.
     */
    fun disconnect() {
        clearChannels()
        webSocket.disconnect()
        signedUser.postValue(null)
    }


    fun clearChannels() {
        executor.execute {
            dbService.deleteAll()
        }
    }


    /**
     * REST calls here read webSocket.token each time they run, so this must be set before
     * fetching.
     */
    fun setToken(token: String) {
        webSocket.token = token
    }

    /**
     * The two STATE_ values are the only ones setState accepts, and TAG also forms part of the
     * password encryption key.
     */
    companion object {
        val log = Logger.getLogger(
            UserRepository::class.java.name
        )
        const val TAG = "UserRepository"
        const val STATE_FULLSCREEN = 1
        const val STATE_MINIMIZED = 2
    }


}
