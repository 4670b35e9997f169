/*
 * Handles the device-activation socket.io event. onActivateDeviceSuccess is an Emitter.Listener
 * that acts only while waitAuto is true. When it acts, it records the socketId from the event
 * payload, clears waitAuto so later events are ignored, and tells the SocketIOController to send
 * its authorize-success message.
 */
package com.briravel.m2m.controller;

import android.util.Log;

import com.briravel.m2m.web.controller.SocketIOController;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public class HelperSocketIOController {


    public final static String TAG = HelperSocketIOController.class.getName();

    public final static String SUCCESS = "Success";

    public final static String ERROR = "Error";

    public final static String TASK_ACTIVATE_DEVICE = "activateDevice";

    public final static String TASK_AUTHENTICATION = "authentication";

    public final static String TASK_AUTHENTICATED = "authenticated";

    private SocketIOController mSocketIOController;

    private String mSocketId;

    public HelperSocketIOController(SocketIOController socketIOController) {
        this.mSocketIOController = socketIOController;
    }

    /**
     * Gate for the listener: it starts false, so events are ignored until something sets it true,
     * and the listener clears it after handling one event.
     */
    public boolean waitAuto = false;

    public String getSocketId() {
        return mSocketId;
    }

    public Emitter.Listener onActivateDeviceSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (!waitAuto) return;

            JSONObject data = null;
            // A payload that is not valid JSON or lacks socketId is only logged; mSocketId then
            // keeps its earlier value and authorization is still sent.
            try {
                data = new JSONObject(args[0].toString());
                mSocketId = data.getString("socketId");
            } catch (JSONException e) {
                Log.e(TAG, e.toString(), e);
            }

            Log.i("Source", "onActivateDeviceSuccess received");
            waitAuto = false;
            mSocketIOController.sendAuthorizeSuccess();
        }
    };
}
