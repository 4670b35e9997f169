/*
 * Wraps a socket.io client for the device link and republishes selected server events to
 * java.util.Observer instances. connect must run first with a token: it builds the socket, wires
 * the handlers and opens the connection. Once connected, the device announces itself with
 * activateDevice. Video-token and device-list replies reach observers as Payload objects, and
 * channel changes go to the UserRepository. emit and the channel methods send requests back, and
 * at most one observer of each kind is kept.
 */
package com.briravel.m2m.controller;

import android.os.Build;
import android.util.Log;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.repository.UserRepository;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketImpl extends Observable {
    public static final String TAG = WebSocketImpl.class.getSimpleName();
    public static final String TYPE = "type";
    public static final String UUID = "uuid";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String SOCKET_ID = "socketId";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String USER_ID = "username";
    /**
     * Server address; set by the public constructor and reused by every connect call.
     */
    URI uri;
    Socket client;
    UserRepository repository;
    /**
     * Kept so that emit can build a new client when none exists.
     */
    String token;
    /**
     * One slot per observer kind; addObserver uses them to replace the previous observer of the
     * same kind.
     */
    Observer otherObserver;
    Observer devicesObserver;
    Observer tokenObserver;

    private WebSocketImpl() {
    }

    public WebSocketImpl(URI uri) {
        this.uri = uri;
    }

    public Socket socket() {
        return client;
    }

    public void setRepository(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    public synchronized void addObserver(Observer observer) {
        // VideoTokenObserver is checked first, so an observer implementing both marker interfaces
        // goes to the token slot. For example, adding two ActiveDevicesObserver instances leaves
        // only the second one registered.
        if (observer instanceof VideoTokenObserver) {
            if (tokenObserver != null) {
                deleteObserver(tokenObserver);
            }
            tokenObserver = observer;
        } else if (observer instanceof ActiveDevicesObserver) {
            if (devicesObserver != null) {
                deleteObserver(devicesObserver);
            }
            devicesObserver = observer;
        } else {
            if (otherObserver != null) {
                deleteObserver(otherObserver);
            }
            otherObserver = observer;
        }
        super.addObserver(observer);
    }

    public void connect(String token) {
        this.token = token;
        IO.Options options = new IO.Options();
        // forceNew gives each connect call its own connection instead of a shared one; only the
        // websocket transport is used, and the token travels in the query string.
        options.forceNew = true;
        options.transports = new String[]{"websocket"};
        options.query = String.format("token=%s", token);

        client = IO.socket(uri, options);
        client.on(Socket.EVENT_CONNECT_ERROR, args -> {
            Log.d(TAG, "error connect");
        });
        client.on(Socket.EVENT_ERROR, args -> {
            Log.d(TAG, "error");
        });
        // The device registers on every connect event, so a reconnect announces it again.
        client.on(Socket.EVENT_CONNECT, args -> {
            try {
                register();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Tells the repository that the link dropped; the event is ignored if setRepository has
        // not been called.
        client.on(Socket.EVENT_DISCONNECT, args -> {
            if (repository != null)
                repository.disconnect();
        });
        // Passes only the first event argument to observers, tagged with the event name they can
        // check through Payload.getCommand.
        client.on("v1:videoTokenSuccess", args -> {
            notifyChange("v1:videoTokenSuccess", args[0]);
        });
        client.on("v1:videoTokenError", args -> {
            notifyChange("v1:videoTokenError", args[0]);
        });
        // Reads channel.name from the payload and asks the repository to open that channel; a
        // payload without those keys is only reported through printStackTrace.
        client.on("changeChannel", args -> {
            JSONObject object = (JSONObject) args[0];
            try {
                JSONObject intObject = object.getJSONObject("channel");
                String channelName = intObject.getString("name");
                repository.openChannelName(channelName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        client.on("deviceActivated", args -> {
            JSONObject object = (JSONObject) args[0];

            try {
                Log.d("WebSocketImpl", String.format("Device %s activated", object.get("device")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        client.on("getUserActivatedDevicesSuccess", args -> {
            notifyChange("getUserActivatedDevicesSuccess", args[0]);
        });

        client.connect();
    }

    private void notifyChange(final String command, final Object data) {
        // Without setChanged, Observable.notifyObservers would skip the observers; they run
        // synchronously on the thread that delivered the socket event.
        setChanged();
        notifyObservers(new Payload() {
            @Override
            public String getCommand() {
                return command;
            }

            @Override
            public Object getObject() {
                return data;
            }
        });
    }

    /**
     * With no client, this reconnects using the saved token, and drops the event if no token is
     * saved. With a client that is not connected, it calls connect before emitting.
     */
    public void emit(String event, Object... args) {
        if (client == null) {
            if (token != null) {
                connect(token);
                client.emit(event, args);
            }
        } else {
            if (!client.connected()) {
                client.connect();
            }
            client.emit(event, args);
        }
    }

    /**
     * Builds the activateDevice request from the hardware serial, the manufacturer name and the
     * screen_type string resource.
     */
    private void register() throws JSONException {
        JSONObject request = new JSONObject();
        request.put(UUID, String.format(Locale.US, "%s", Build.SERIAL));
        request.put(NAME, String.format("%s", Build.MANUFACTURER));
        request.put(TYPE, BaseM2MApp.getContext().getResources().getString(R.string.screen_type));
        client.emit("activateDevice", request);
    }

    /**
     * The client is kept, so a later emit reopens this same connection instead of creating a new
     * one.
     */
    public void disconnect() {
        if (client != null && client.connected()) {
            client.disconnect();
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Sends channelId as a JSON number; a JSONException is ignored and nothing is sent.
     */
    public void openChannelForStatistic(int channelId) {
        try {
            JSONObject request = new JSONObject();
            request.put("channelId", channelId);
            client.emit("openChannel", request);
        } catch (JSONException e) {
        }
    }

    /**
     * Unlike openChannelForStatistic, this sends channelId as a decimal string formatted with
     * Locale.US, together with the target socket id.
     */
    public void changeChannel(int channelId, String Id) {
        try {
            JSONObject request = new JSONObject();
            request.put("socketId", Id);
            request.put("channelId", String.format(Locale.US, "%d", channelId));
            client.emit("changeChannel", request);
        } catch (JSONException e) {
        }
    }

    /**
     * Marker type that addObserver uses to keep a single video-token observer.
     */
    public interface VideoTokenObserver extends Observer {

    }

    /**
     * Marker type that addObserver uses to keep a single device-list observer.
     */
    public interface ActiveDevicesObserver extends Observer {

    }

    /**
     * What observers receive: the socket event name and the event's first argument, unchanged.
     */
    public interface Payload {
        String getCommand();

        Object getObject();
    }
}
