/*
 * Keeps the socket id sent by the server after a device activation, and sends channel-change
 * requests as local broadcasts. The onActivateDeviceSuccess listener acts only while waitAuto is
 * true and clears the flag after one event, so each arming handles a single success message. When
 * it does act, it reads socketId from the JSON text of the first event argument, then calls
 * sendAuthorizeSuccess on the wrapped SocketIOController.
 */
package com.briravel.m2m.web.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.briravel.m2m.fragment.settings.GeneralSettingsFragment;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.util.Constants;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public class HelperSocketIOController {

    public final static String TASK_ACTIVATE_DEVICE = "activateDevice";
    public final static String TASK_AUTHENTICATION = "authentication";
    public final static String SUCCESS = "Success";
    public final static String ERROR = "Error";
    public final static String TYPE = "tv";
    public final static String TAG = HelperSocketIOController.class.getName();

    private SocketIOController mSocketIOController;
    private String mSocketId;
    /**
     * Must be set to true before the activation-success event arrives; otherwise the listener
     * ignores the event.
     */
    public boolean waitAuto = false;

    public HelperSocketIOController(SocketIOController mSocketIOController) {
        this.mSocketIOController = mSocketIOController;
    }

    /**
     * Stays null until the first accepted success event carries a parsable socketId.
     */
    public String getSocketId() {
        return mSocketId;
    }


    public Emitter.Listener onActivateDeviceSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if(!waitAuto) {
                return;
            }
            try {
                JSONObject data = new JSONObject(args[0].toString());
                mSocketId = data.getString("socketId");
            } catch (JSONException e) {
                Log.e(TAG, e.toString(), e);
            }
            mSocketIOController.sendAuthorizeSuccess();
            Log.i("Source", "onActivateDeviceSuccess received");
            // Cleared only after handling, so any later success events are ignored until the flag
            // is set again.
            waitAuto = false;
        }
    };

    public static void sendChaneChannel(Context context, ChannelInfo channelInfo, String center) {
        // LocalBroadcastManager delivers only within this process, to receivers registered for
        // this action, which get the channel and source extras.
        Intent intent = new Intent("android.intent.action.CHANGE_CHANNEL");
        intent.putExtra(Constants.CHANNEL, channelInfo);
        intent.putExtra("source", center);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static String getDeviceName() {
        return GeneralSettingsFragment.getDeviceName();
    }
}
