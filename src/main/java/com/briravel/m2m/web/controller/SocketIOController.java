/*
 * Keeps one socket.io connection to the streaming server for the app. It authenticates with a
 * token, registers this device, asks for channel lists, channel switches and video tokens, and
 * turns the server's replies into local broadcasts, content-provider rows and LiveData updates.
 * startAuthenticate stores the token and builds the socket with initSocket, which puts the token
 * in the query and attaches the event listeners, and then connects. When the server sends
 * "authenticated", the device emits activateDevice at once. Every emit goes through
 * startSocketTask, which refuses to emit while there is no connected socket and broadcasts an
 * authentication failure instead. socketDisconnect detaches every listener and sets the socket to
 * null, so socket-dependent calls only work again after another startAuthenticate.
 */
package com.briravel.m2m.web.controller;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.M2MAppImpl;
import com.briravel.m2m.activity.LoginActivity;
import com.briravel.m2m.controller.HelperSocketIOController;
import com.briravel.m2m.db.ChannelInfoProvider;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.listener.socket.BaseVideoTokenSuccenListener;
import com.briravel.m2m.listener.socket.OnDisconnectListener;
import com.briravel.m2m.listener.socket.OnErrorListener;
import com.briravel.m2m.listener.socket.VideoTokenErrorListener;
import com.briravel.m2m.listener.socket.VideoTokenManyVideosSuccessListener;
import com.briravel.m2m.listener.socket.VideoTokenOneVideoSuccessChannelListener;
import com.briravel.m2m.listener.socket.VideoTokenOneVideoSuccessListener;
import com.briravel.m2m.listener.socket.changename.OnDeactivateSuccess;
import com.briravel.m2m.listener.socket.changename.OnDeviceDeactivated;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.model.Device;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.GsonParser;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOVideoTokenSuccess;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketIOController {

    /**
     * The public names are shared with whoever receives the broadcasts. CHANNEL, DESCRIPTION,
     * DEVICES and STATUS serve as intent extras, TASK_ACTIVE_DEVICES and OPEN_CHANNEL_ERROR serve
     * as broadcast actions, and several TASK_ values are emitted as socket event names.
     */
    public static final String CHANNEL = "channel";
    public static final String CHANNELS = "channels";
    public static final String DESCRIPTION = "description";
    public static final String DEVICES = "devices";
    public static final String STATUS = "status";
    public static final String MESSAGE = "message";
    final static public String TASK_CHANGE_CHANNEL = "android.intent.action.CHANGE_CHANNEL";
    public final static String OPEN_CHANNEL_ERROR = "open_channel_error";
    public static final String SUCCESS = "Success";
    public static final String ERROR = "Error";
    public static final String TASK_DISCONNECT = "disconnect";
    public static final String TASK_ACTIVATE_DEVICE = "activateDevice";
    public static final String TASK_ACTIVE_DEVICES = "active_devices";
    public static final String TASK_AUTHENTICATED = "authenticated";
    public static final String TASK_AUTHENTICATION = "authentication";
    public static final String TASK_DEACTIVATE_DEVICE = "deactivateDevice";
    public static final String TASK_DETACH_DEVICE = "detachDevice";
    public static final String TASK_DEVICE_DEACTIVATED = "deviceDeactivated";
    public static final String TASK_ERROR = "error";
    public static final String TASK_GET_TOCKEN = "v1:getVideoToken";
    public static final String TASK_GET_USER_CHANNELS = "getUserChannels";
    public static final String TASK_OPEN_CHANNEL = "openChannel";
    public static final String TASK_VIDEO_TOCKEN = "v1:videoToken";
    public static final String TAG = SocketIOController.class.getName();
    /**
     * These are the JSON field names read from or written to server payloads; note that USER_ID
     * maps to the "username" field.
     */
    private static final String NAME = "name";
    private static final String ID = "id";
    private static final String CREATED_AT = "createdAt";
    private static final String UPDATED_AT = "updatedAt";
    private static final String SOCKET_ID = "socketId";
    private static final String UUID = "uuid";
    private static final String USER_ID = "username";
    private static final String TYPE = "type";
    private static SocketIOController mInstance;
    /**
     * This field is filled by AppInjector.inject in the constructor, and only the one-shot
     * video-token handler in startSocketTaskTokenOnce reads it.
     */
    @Inject GsonParser gsonParser;
    /**
     * onChangeChannel dereferences this field, so setRepository has to run before the server can
     * deliver a changeChannel event.
     */
    UserRepository mRepository;
    /**
     * The token is copied into the query string only when initSocket builds a socket, so setToken
     * has no effect on a socket that already exists; sendDeviceLimit also sends it in the limit
     * broadcast.
     */
    private String mToken;
    /**
     * This is null until initSocket succeeds, and null again after socketDisconnect; most methods
     * here dereference it without checking.
     */
    private Socket socket;
    /**
     * The server confirms the token with "authenticated", and this handler immediately registers
     * the device by emitting activateDevice.
     */
    private Emitter.Listener onAuthenticated = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.i("Source", "onAuthenticated received");
            socketActivateDevice();
        }
    };
    /**
     * A String payload is taken as the reason and goes through the device-limit check in
     * sendAuthorizeError(String); any other payload leads to the plain failure broadcast.
     */
    private Emitter.Listener onActivateDeviceError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            android.util.Log.i("Source", "onActivateDeviceError received");
            if (args.length > 0 && args[0] instanceof String) {
                sendAuthorizeError((String) args[0]);
            } else {
                sendAuthorizeError();
            }

        }
    };
    /**
     * This name is sent in every activateDevice payload; it starts from the app's device name at
     * construction and is replaced by changeUserName.
     */
    String mChangeName = M2MAppImpl.getDeviceName();
    private Context mContext;
    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                android.util.Log.i("Source", "onConnected received " + args[0]);
            } else {
                android.util.Log.i("Source", "onConnected received");
            }
        }
    };
    /**
     * This holds the platform's ANDROID_ID, read in the constructor; it identifies this device in
     * both the activate and deactivate payloads.
     */
    private String mUuid;
    /**
     * The helper provides the activateDeviceSuccess listener, the waitAuto flag and the socket id
     * that getSocketId returns.
     */
    private HelperSocketIOController mAuthorizationListener;
    /**
     * The payload is an object, and its "channels" array replaces the stored channel table; a JSON
     * error is only logged.
     */
    private Emitter.Listener onUserInfoChanged = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "userInfoChanged received");
            try {
                JSONObject jsonObject = new JSONObject(args[0].toString());
                JSONArray jarray = jsonObject.getJSONArray(CHANNELS);
                parseAndSaveChannel(jarray);
            } catch (JSONException e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    };
    private Emitter.Listener onDeviceActivated = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            android.util.Log.i("Source", "onDeviceActivated received");

        }
    };
    private Emitter.Listener onDeactivateDeviceError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.i(TAG, "onDeactivateDeviceError received");
        }
    };
    /**
     * The default success handler ends the session by disconnecting; changeUserName swaps it for a
     * different handler.
     */
    private Emitter.Listener onDeactivateDeviceSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.i(TAG, "onDeactivateDeviceSuccess received");
            socketDisconnect();
        }
    };
    private Emitter.Listener onDeviceDeactivated = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args.length > 0) {
                android.util.Log.i(TAG, "onDeviceDeactivated received " + args[0]);
            } else {
                android.util.Log.i(TAG, "onDeviceDeactivated received ");
            }
        }
    };
    private Emitter.Listener openChannelError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.i("Source", "openChannelError received");
            // When an open-channel callback is pending, the first one receives the failure instead
            // of the OPEN_CHANNEL_ERROR broadcast, and is removed.
            for (int i = 0; i < pendingCallbacks.size(); i++) {
                if (pendingCallbacks.get(i).getActionType() == SocketCallback.ACTION_OPEN_CHANNEL) {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.get(i).actionFailure();
                        pendingCallbacks.remove(i);
                        return;
                    }
                }
            }
            // Without a pending callback, the payload is cast to JSONObject and turned into an
            // OPEN_CHANNEL_ERROR broadcast by sendChannelIsNotAvailable.
            sendChannelIsNotAvailable((JSONObject) args[0]);
        }
    };
    /**
     * This mirrors openChannelError: the first pending open-channel callback gets actionDone and
     * is removed; otherwise the payload is handled as a channel switch.
     */
    private Emitter.Listener openChannelSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.i("Source", "openChannelSuccess received");
            for (int i = 0; i < pendingCallbacks.size(); i++) {
                if (pendingCallbacks.get(i).getActionType() == SocketCallback.ACTION_OPEN_CHANNEL) {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.get(i).actionDone();
                        pendingCallbacks.remove(i);
                        return;
                    }
                }
            }
            // The payload is turned back into text and reparsed by sendChangeChannel, which reads
            // the channel and source from it.
            sendChangeChannel(args[0].toString());
        }
    };
    /**
     * show fills this list, and the open-channel reply listeners empty it; each reply serves the
     * earliest queued ACTION_OPEN_CHANNEL callback, so callbacks are answered in the order they
     * were added.
     */
    private final List<SocketCallback> pendingCallbacks = new LinkedList<SocketCallback>();
    /**
     * Unlike userInfoChanged, this reply is a bare array, and it goes to the same
     * parseAndSaveChannel.
     */
    private Emitter.Listener onGetUserChannelsSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i(TAG, "getUserChannelsSuccess received");
            JSONArray jarray = null;
            try {
                jarray = new JSONArray(args[0].toString());
                parseAndSaveChannel(jarray);
            } catch (JSONException e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    };
    /**
     * The failure is reported on the same action as success, with STATUS false and no DEVICES
     * extra.
     */
    private Emitter.Listener onGetUserActivatedDevicesError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i("Source", "onGetUserActivatedDevicesError received");
            Intent intent = new Intent(SocketIOController.TASK_ACTIVE_DEVICES);
            intent.putExtra(STATUS, false);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    };
    /**
     * STATUS is set to true before parsing. If the array itself can't be parsed, the broadcast
     * still goes out with true but without DEVICES. An entry missing a field is logged and
     * dropped. Example: three entries, one of which carries this connection's socket id, yield a
     * list of two Devices.
     */
    private Emitter.Listener onGetUserActivatedDevicesSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.i("Source", "onGetUserActivatedDevicesSuccess received ");
            Intent intent = new Intent(SocketIOController.TASK_ACTIVE_DEVICES);
            intent.putExtra(STATUS, true);
            try {
                JSONArray array = new JSONArray(args[0].toString());

                ArrayList<Device> deviceArray = new ArrayList<>(array.length());
                String socketid = getSocketId();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object;
                    try {
                        object = array.getJSONObject(i);
                        Device device = new Device();
                        String deviceSocketId = object.getString(SOCKET_ID);
                        // skip this device itself
                        if (!deviceSocketId.equals(socketid)) {
                            device.setUUID(object.getString(UUID));
                            device.setTitle(object.getString(NAME));
                            device.setSocketId(deviceSocketId);
                            device.setUserId(object.getString(USER_ID));
                            device.setType(object.getString(TYPE));
                            deviceArray.add(device);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "onGetUserActivatedDevicesSuccess " + e.toString(), e);
                    }

                }
                intent.putParcelableArrayListExtra(DEVICES, deviceArray);
            } catch (JSONException e) {
                Log.e(TAG, "onGetUserActivatedDevicesSuccess " + e.toString(), e);
            }
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    };
    private Emitter.Listener onTimeoutError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.e(TAG, "Timeout");
        }
    };
    /**
     * Both listener classes are built with this controller; sendAuthorizeError(String) detaches
     * onDisconnect before it disconnects on purpose.
     */
    private OnDisconnectListener onDisconnect = new OnDisconnectListener(this);
    private Emitter.Listener onConnectError = new OnErrorListener(this);
    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.i("Source", "onError received - " + args[0]);
        }
    };

    /**
     * This handles a changeChannel event pushed by the server; only the channel's name is passed
     * on to the repository, and JSON errors are printed.
     */
    private Emitter.Listener onChangeChannel = args -> {
        android.util.Log.i("Source", "onChangeChannel received: " + args[0]);
        JSONObject json = (JSONObject) args[0];
        JSONObject chan = null;
        try {
            chan = json.getJSONObject(CHANNEL);
            JSONObject source = json.getJSONObject("source");
            String chanName = chan.getString(NAME);
            mRepository.openChannelName(chanName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };
    /**
     * This sends the same OPEN_CHANNEL_ERROR broadcast as an open-channel failure that has no
     * pending callback.
     */
    private Emitter.Listener onChangeChannelError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            android.util.Log.i("Source", "onChangeChannelError");
            sendChannelIsNotAvailable((JSONObject) args[0]);
        }
    };

    /**
     * Every mapChannelVideoToken call returns this one LiveData, and each one-shot reply posts to
     * it, so observers see the most recent token whichever channel asked.
     */
    private final MutableLiveData<ChannelToken> liveToken = new MutableLiveData<>();

    /**
     * No socket exists yet: the constructor only reads the device id, creates the helper with this
     * controller and injects the parser; startAuthenticate creates the connection.
     */
    public SocketIOController(BaseM2MApp context) {
        mContext = context;
        mUuid = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        mAuthorizationListener = new HelperSocketIOController(this);
        AppInjector.inject(this);
    }


    /**
     * Returns the same result as isSocketActive: true only while a socket exists and reports
     * itself connected.
     */
    public boolean checkSocketExisting() {
        return socket != null && socket.connected();
    }

    /**
     * This only disconnects; no deactivateDevice event is emitted here.
     */
    public void startDeactivationDeviceSequence() {
        socketDisconnect();

    }

    public String getSocketId() {
        return mAuthorizationListener.getSocketId();
    }

    /**
     * A listener is added only when the event has none, so a second registration for the same
     * event is ignored; the socket must already exist.
     */
    public void initSocketListener(String event, Emitter.Listener listener) {
        if (!socket.hasListeners(event)) {
            socket.on(event, listener);
        }
    }

    /**
     * forceNew makes the client use a fresh manager instead of a cached one for the same URI, and
     * the transports are restricted to websocket. The token travels as "token=<value>" in the
     * query. Any exception is printed and leaves the socket field as it was.
     */
    private void initSocket() {
        try {


            IO.Options option = new IO.Options();
            option.forceNew = true;
            option.query = "token=" + mToken;
            option.transports = new String[]{"websocket"};
            Log.d(TAG, "tocken set");

            // The server is chosen by M2MApp.sIsDevServer at the moment the socket is built.
            socket = IO.socket(URI.create(M2MApp.sIsDevServer ? "https://stream-dev.tvservice.example:9998" :"https://stream.tvservice.example:443/"), option);
            socket.off();
            initSocketListener(Socket.EVENT_CONNECT, onConnected);
            initSocketListener(Socket.EVENT_CONNECT_ERROR, onConnectError);
            initSocketListener(Socket.EVENT_ERROR, onError);

            // The authorization handlers go through socket.on directly, so, unlike the others,
            // they are added even if the event already has listeners.
            initAuthorizeListener();

            initSocketListener("deviceActivated", onDeviceActivated);

            initDeactivateDeviceListener();
            initSocketListener("getUserActivatedDevicesError", onGetUserActivatedDevicesError);
            initSocketListener("getUserActivatedDevicesSuccess", onGetUserActivatedDevicesSuccess);
            initSocketListener("openChannelSuccess", openChannelSuccess);
            initSocketListener("openChannelError", openChannelError);
            initSocketListener("getUserChannelsSuccess", onGetUserChannelsSuccess);
            initSocketListener("changeChannel", onChangeChannel);
            initSocketListener("changeChannelError", onChangeChannelError);
            initSocketListener("userInfoChanged", onUserInfoChanged);
            initSocketListener(Socket.EVENT_DISCONNECT, onDisconnect);
            initSocketListener("connect_timeout", onTimeoutError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The last handler belongs to the helper, which handles activateDeviceSuccess;
     * reinitAuthorizeListener removes the same three handlers by reference.
     */
    private void initAuthorizeListener() {
        socket.on("authenticated", onAuthenticated);
        socket.on("activateDeviceError", onActivateDeviceError);
        socket.on("activateDeviceSuccess", mAuthorizationListener.onActivateDeviceSuccess);
    }

    public void initDeactivateDeviceListener() {
        initDeactivateDeviceListener(onDeactivateDeviceError, onDeactivateDeviceSuccess, onDeviceDeactivated);
    }

    /**
     * Because initSocketListener skips events that already have listeners,
     * removeDeactivateDeviceListener must run before this overload for new handlers to take
     * effect, as changeUserName does.
     */
    public void initDeactivateDeviceListener(Emitter.Listener onDeactivateDeviceError, Emitter.Listener onDeactivateDeviceSuccess, Emitter.Listener onDeviceDeactivated) {

        initSocketListener("deactivateDeviceError", onDeactivateDeviceError);
        initSocketListener("deactivateDeviceSuccess", onDeactivateDeviceSuccess);
        initSocketListener("deviceDeactivated", onDeviceDeactivated);
    }

    /**
     * off(event) removes every listener on that event, whoever added it.
     */
    public void removeDeactivateDeviceListener() {

        socket.off("deactivateDeviceError");
        socket.off("deactivateDeviceSuccess");
        socket.off("deviceDeactivated");

    }

    public void removeDetachDeviceListener() {

        socket.off("detachDeviceError");
        socket.off("detachDeviceSuccess");

    }


    /**
     * initSocket must have created the socket first; startAuthenticate calls the two in that
     * order.
     */
    public void socketConnect() {
        socket.connect();
    }

    /**
     * The method disconnects first and then detaches each listener by reference. off() then clears
     * whatever is left, such as video-token and one-shot handlers. Setting the field to null makes
     * later emits fail through startSocketTask's check, and calling this again is harmless because
     * of the null return.
     */
    public void socketDisconnect() {
        if (socket == null) {
            return;
        }
        try {
            socket.disconnect();
            socket.off(Socket.EVENT_CONNECT, onConnected);
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
            socket.off(Socket.EVENT_ERROR, onError);

            reinitAuthorizeListener();

            socket.off("deviceActivated", onDeviceActivated);

            socket.off("deactivateDeviceError", onDeactivateDeviceError);
            socket.off("deactivateDeviceSuccess", onDeactivateDeviceSuccess);

            socket.off("deviceDeactivated", onDeviceDeactivated);
            socket.off("getUserActivatedDevicesError", onGetUserActivatedDevicesError);
            socket.off("getUserActivatedDevicesSuccess", onGetUserActivatedDevicesSuccess);
            socket.off("openChannelSuccess", openChannelSuccess);
            socket.off("openChannelError", openChannelError);
            socket.off("getUserChannelsSuccess", onGetUserChannelsSuccess);
            socket.off("changeChannel", onChangeChannel);
            socket.off("changeChannelError", onChangeChannelError);
            socket.off("userInfoChanged", onUserInfoChanged);
            socket.off("disconnect", onDisconnect);
            socket.off("connect_timeout", onTimeoutError);
            socket.off();
            socket = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the three handlers that initAuthorizeListener added, matched by reference.
     */
    private void reinitAuthorizeListener() {
        socket.off("authenticated", onAuthenticated);
        socket.off("activateDeviceError", onActivateDeviceError);
        socket.off("activateDeviceSuccess", mAuthorizationListener.onActivateDeviceSuccess);
    }

    /**
     * The event is emitted with no payload; the reply arrives as getUserChannelsSuccess.
     */
    public void socketGetUserChannels() {
        startSocketTask(new SocketEmitCommand(TASK_GET_USER_CHANNELS, null));
    }

    /**
     * The many-channel request always uses transactionId 1. Example: channels with ids 4 and 7
     * emit {"transactionId":1,"channels":[4,7]}.
     */
    public void socketVideoToken(ArrayList<ChannelInfo> channels) {
        // Subscribing replaces the previous videoTokenSuccess and videoTokenError handlers, so
        // only the newest request's listener handles replies; with no socket the subscription is
        // skipped and startSocketTask broadcasts the failure.
        subscribeVideoTokenListeners(new VideoTokenManyVideosSuccessListener(1 ,channels));

        try {
            JSONObject draft = new JSONObject();
            draft.put("transactionId", 1);
            JSONArray cids = new JSONArray();
            for (int i = 0; i < channels.size(); i++) {
                cids.put(channels.get(i).getId());
            }
            draft.put("channels", cids);

            startSocketTask(new SocketEmitCommand(TASK_GET_TOCKEN, draft));
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Here the transaction id is the channel id itself; for example, cid 12 emits
     * {"transactionId":12,"channels":[12]}.
     */
    public void socketVideoToken(int cid) {

        subscribeVideoTokenListeners(new VideoTokenOneVideoSuccessListener(cid, cid, this));
        try {
            JSONObject draft = new JSONObject();
            draft.put("transactionId", cid);
            JSONArray cids = new JSONArray();
            cids.put(cid);
            draft.put("channels", cids);

            startSocketTask(new SocketEmitCommand(TASK_GET_TOCKEN, draft));
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * The payload has the same shape as socketVideoToken(int), but the success listener is given
     * the whole ChannelInfo rather than only its id.
     */
    public void applyVideoTockenToChannel(ChannelInfo channelInfo) {
        subscribeVideoTokenListeners(new VideoTokenOneVideoSuccessChannelListener(channelInfo.getId(), channelInfo, this));
        try {
            JSONObject draft = new JSONObject();
            draft.put("transactionId", channelInfo.getId());
            JSONArray cids = new JSONArray();
            cids.put(channelInfo.getId());
            draft.put("channels", cids);

            startSocketTask(new SocketEmitCommand(TASK_GET_TOCKEN, draft));
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }


    /**
     * No callback is queued here, so the reply takes the broadcast path unless a callback queued
     * earlier by show is still pending and takes it.
     */
    public void socketOpenChannel(int value) {
        try {
            JSONObject json = new JSONObject();
            json.put("channelId", value);
            startSocketTask(new SocketEmitCommand(TASK_OPEN_CHANNEL, json));
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * This emits the uuid, the current name and the app's current type; onAuthenticated calls it
     * right after the server accepts the token.
     */
    public void socketActivateDevice() {
        try {
            JSONObject json = new JSONObject();
            json.put(UUID, mUuid);
            json.put(NAME, mChangeName);
            json.put(TYPE, M2MAppImpl.getCurrentType());

            startSocketTask(new SocketEmitCommand(TASK_ACTIVATE_DEVICE, json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the uuid is sent; the reply goes to whichever deactivate handlers are installed, either
     * the defaults or the ones from changeUserName.
     */
    public void socketDeactivateDevice() {
        try {
            JSONObject json = new JSONObject();
            json.put(UUID, mUuid);
            startSocketTask(new SocketEmitCommand(TASK_DEACTIVATE_DEVICE, json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void socketGetUserActivatedDevices() {
        startSocketTask(new SocketEmitCommand("getUserActivatedDevices"));
    }

    /**
     * The target defaults to this connection's own socket id, so the switch applies to this
     * device; the two-argument overload can name another device's socket.
     */
    public void socketChangeChannel(int channelId) {
            socketChangeChannel(channelId, getSocketId());
    }

    public void socketChangeChannel(int channelId, String socketId) {
        try {
            JSONObject json = new JSONObject();
            json.put(SOCKET_ID, socketId);
            json.put("channelId", channelId);
            startSocketTask(new SocketEmitCommand("changeChannel", json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The method disconnects first, so the socket is null by the time receivers act on the
     * "authentication" broadcast with status false.
     */
    public void sendAuthorizeError() {
        socketDisconnect();
        Log.i("Source", "sendAuthorizeError");
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public void sendAuthorizeError(String description) {
        Log.i("Source", "sendAuthorizeError");
        // onDisconnect is detached before disconnecting, so it does not receive the disconnect
        // that this call causes; this line needs a non-null socket.
        socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
        socketDisconnect();
        // A device-limit reason is sent as its own broadcast and replaces the usual authentication
        // failure.
        if (sendDeviceLimit(description)) return;
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        intent.putExtra("description", description);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * This matches either the exact text or any description containing "device connection limit";
     * for example, "device connection limit reached" returns true.
     */
    private boolean sendDeviceLimit(String description) {
        if ("devices connection limit exceeded".equals(description) || description.contains("device connection limit")) {
            Intent intent = new Intent();
            intent.setAction("devices connection limit exceeded");
            intent.putExtra("token", mToken);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public void sendAuthorizeSuccess() {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", true);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * The callback is queued before the emit, so the openChannelSuccess or openChannelError reply
     * can find it.
     */
    public void show(IOChannel channel, SocketCallback callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("channelId", channel.getId());
            SocketEmitCommand command = new SocketEmitCommand(SocketIOController.TASK_OPEN_CHANNEL, json);
            pendingCallbacks.add(callback);
            startSocketTask(command);
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * The method drops the current video-token handlers, parses the channel, requests a token for
     * it through applyVideoTockenToChannel and then notifies the app of the switch.
     */
    private void sendChangeChannel(String message) {
        String url = null;
        String name = null;
        String logoUrl = null;
        String source = null;
        String description = null;
        String formats = null;

        int channelId = 0;
        JSONObject root = null;
        unsubscribeVideoTokenListeners();
        try {
            root = new JSONObject(message);
            JSONObject chan = root.getJSONObject(CHANNEL);
            channelId = chan.getInt(ID);
            url = chan.getString("href");
            name = chan.getString("name");
            logoUrl = chan.getString("image");
            // "description" is optional. "href", "name" and "image" are required, and a missing
            // one stops parsing: because href is read first, a missing "image" still produces a
            // channel with a null logo.
            if (chan.has("description")) {
                String s = chan.getString("description");
                description = s;
            }
            // the source name is only kept when another device switched the channel
            if (!root.isNull("source")) {
                JSONObject sourceObject = root.getJSONObject("source");
                String srcSocketId = sourceObject.getString(SOCKET_ID);
                String socketId = getSocketId();
                // The source name is kept only when both ids are present and differ; for example,
                // a source id "abc" against an own id "xyz" keeps it, while equal ids leave source
                // null.
                if (!TextUtils.isEmpty(srcSocketId) && !TextUtils.isEmpty(socketId) && !socketId.equals(srcSocketId)) {
                    source = sourceObject.getString("name");
                }
            }
            // "formats" is stored as raw JSON text on the ChannelInfo.
            if (!chan.isNull("formats")) {
                JSONArray formatsArray = chan.getJSONArray("formats");
                formats = formatsArray.toString();
            }
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }
        // Without a URL nothing is sent, and the video-token handlers stay removed.
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "no url");
        } else {
            ChannelInfo newChannel = new ChannelInfo(channelId, name, url, description, logoUrl);
            newChannel.setFormats(formats);

            applyVideoTockenToChannel(newChannel);
            M2MAppImpl.sendChaneChannel(M2MApp.getContext(), newChannel, source);
        }

    }

    /**
     * The stored channels are replaced only once every item has parsed. A JSONException on any item
     * ("id", "name", "href", "image", "image_large" or "description" missing) leaves the table as it
     * was, and the caller only logs it. An empty array empties it.
     */
    private void parseAndSaveChannel(JSONArray jarray) throws JSONException {
        ContentResolver resolver = M2MApp.getContext().getContentResolver();
        ContentValues[] values = new ContentValues[jarray.length()];
        for (int i = 0; i < jarray.length(); i++) {
            JSONObject item = jarray.getJSONObject(i);
            int channelId = item.getInt("id");
            String name = item.getString("name");
            String url = item.getString("href");
            String logo = item.getString("image");
            String largeImgUrl = item.getString("image_large");
            String description = item.getString("description");
            ContentValues cv = new ContentValues();
            cv.put("_id", channelId);
            cv.put("name", name);
            cv.put("url", url);
            cv.put("logo", logo);
            cv.put("image_large", largeImgUrl);
            cv.put("description", description);
            // "number" keeps the server's order; for example, the third item gets 2.
            cv.put("number", i);

            // "formats" is optional and is written only when it is present and not JSON null.
            if (!item.isNull("formats")) {
                cv.put("formats", item.getString("formats"));
            }

            values[i] = cv;

        }
        // The old rows are deleted only after every item has parsed, and the new ones go in with
        // one bulk insert.
        resolver.delete(ChannelInfoProvider.URI, null, null);
        resolver.bulkInsert(ChannelInfoProvider.URI_BULK_INSERT, values);

    }

    private Device getStub() {
        Device device = new Device();
        device.setTitle("TEST");
        return device;
    }

    /**
     * The socket is disconnected but keeps its listeners and is not set to null.
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context, and
     * CLEAR_TASK drops the existing back stack.
     */
    public void showLoginActivityWithMessage() {
        if (socket != null) {
            socket.disconnect();
        }

        Intent i = new Intent(mContext, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("disconnected", true);
        M2MApp.getContext().startActivity(i);
    }

    /**
     * If "description" or "data.channelId" is missing, the broadcast still goes out, with a null
     * message and channel -1.
     */
    private void sendChannelIsNotAvailable(JSONObject json) {
        String message = null;
        int channelId = -1;
        try {
            message = json.getString(DESCRIPTION);
            JSONObject data = json.getJSONObject("data");
            channelId = data.getInt("channelId");
        } catch (JSONException e) {
            Log.e(TAG, e.toString(), e);
        }


        Intent intent = new Intent();
        intent.setAction(OPEN_CHANNEL_ERROR);
        intent.putExtra(DESCRIPTION, message);
        intent.putExtra(CHANNEL, channelId);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * Returns the same result as checkSocketExisting.
     */
    public boolean isSocketActive() {
        if (socket != null) {
            return socket.connected();
        } else {
            return false;
        }
    }

    /**
     * The token is stored before initSocket because the socket's query is built from it; each call
     * builds a new socket and connects it.
     */
    public void startAuthenticate(String token) {
        mAuthorizationListener.waitAuto = true;
        mToken = token;
        initSocket();
        socketConnect();
    }

    private void sendAuthenticationError() {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }

    /**
     * When there is no connected socket, nothing is emitted and sendAuthorizeError runs, which
     * also disconnects. A null payload sends the bare event name. Any Throwable from emitting is
     * logged and not rethrown.
     */
    private void startSocketTask(SocketEmitCommand command) {

        try {
            if (socket == null || !socket.connected()) {
                sendAuthorizeError();
                return;
            }

            if (command.getData() == null) {
                Log.i(TAG, "emitting " + command.getName());
                socket.emit(command.getName());
            } else {
                Log.i(TAG, "emitting " + command.getName() + ", data - " + command.getData().toString());
                socket.emit(command.getName(), command.getData());
            }

        } catch (Throwable e) {
            Log.e(TAG, "Task threw an exception", e);
        }
    }

    /**
     * This emits nothing; it only registers a one-shot handler for the reply event. Only replies
     * with exactly one channel post a value. The channel map is keyed by the decimal id, and
     * Locale.US keeps the digits ASCII, so id 42 is looked up as "42". A missing key leaves the
     * ChannelToken empty, and it is still posted.
     */
    private void startSocketTaskTokenOnce(SocketEmitCommand command, IOChannel channel) {
        ChannelToken channelToken = new ChannelToken();
        try {
            if (socket == null || !socket.connected()) {
                sendAuthorizeError();
                return;
            }
            // Uses socket.once directly rather than initSocketListener, so this handler is added
            // even when the event already has listeners, and is dropped after one reply.
            socket.once(command.getName(), args -> {
                    IOVideoTokenSuccess tokenSuccess = gsonParser.asIOVideoTokenSuccess(args[0].toString());
                    if (tokenSuccess.getChannels() != null && tokenSuccess.getChannels().size() == 1) {
                        try {
                            channelToken.setHeader(tokenSuccess.getChannels().get(String.format(Locale.US, "%d", channel.getId())).getHeader());
                            channelToken.setToken(tokenSuccess.getChannels().get(String.format(Locale.US, "%d", channel.getId())).getToken());
                        }catch (NullPointerException e){

                        }
                        liveToken.postValue(channelToken);
                    }

            });
        } catch (Throwable e) {
            Log.e(TAG, "Task threw an exception", e);
        }
    }


    public void logout() {
        socketDisconnect();
    }

    /**
     * The new name is stored for the next activateDevice. With a live socket, the default
     * deactivate handlers are swapped for the name-change ones and deactivateDevice is emitted.
     * Removing them first is required, because initSocketListener skips events that already have
     * listeners.
     */
    public void changeUserName(String newName) {
        mChangeName = newName;
        if (socket == null) {
            return;
        }

        removeDeactivateDeviceListener();
        initDeactivateDeviceListener(new OnDeactivateSuccess(this), new OnDeactivateSuccess(this), new OnDeviceDeactivated());
        socketDeactivateDevice();
    }

    /**
     * off by event name also removes the one-shot handler registered by startSocketTaskTokenOnce;
     * the socket must be non-null.
     */
    public void unsubscribeVideoTokenListeners() {
        socket.off("v1:videoTokenSuccess");
        socket.off("v1:videoTokenError");
    }

    /**
     * The method returns silently when there is no socket; otherwise it removes both token events
     * first, so exactly one success listener and one error listener remain.
     */
    public void subscribeVideoTokenListeners(BaseVideoTokenSuccenListener listener) {
        if (socket == null) {
            return;
        }
        unsubscribeVideoTokenListeners();
        initSocketListener("v1:videoTokenSuccess", listener);
        initSocketListener("v1:videoTokenError", new VideoTokenErrorListener());
    }

    /**
     * show queues these callbacks; ACTION_DEFAULT equals ACTION_OPEN_CHANNEL, so callbacks that
     * report the default type are matched by open-channel replies.
     */
    public interface SocketCallback {
        public static final int ACTION_OPEN_CHANNEL = 1;
        public static final int ACTION_DEFAULT = ACTION_OPEN_CHANNEL;

        public void actionDone();

        public void actionFailure();

        public int getActionType();
    }

    public void setRepository(UserRepository repository) {
        mRepository = repository;
    }

    /**
     * A null channel returns the shared LiveData without any request. Otherwise the token request
     * is emitted first and the one-shot reply handler is registered after it. A JSON error returns
     * before that handler is registered.
     */
    public LiveData<ChannelToken> mapChannelVideoToken(@Nullable IOChannel channel) {
        if (channel == null) return liveToken;
        try {
            JSONObject draft = new JSONObject();
            draft.put("transactionId", channel.getId());
            JSONArray cids = new JSONArray();
            cids.put(channel.getId());
            draft.put("channels", cids);

            startSocketTask(new SocketEmitCommand(TASK_GET_TOCKEN, draft));
        } catch (JSONException e) {
            return liveToken;
        }
        startSocketTaskTokenOnce(new SocketEmitCommand("v1:videoTokenSuccess"), channel);

        return liveToken;
    }

    public void loadChannelsTokens() {

    }
}
