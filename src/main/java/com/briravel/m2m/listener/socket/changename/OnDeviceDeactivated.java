/*
 * Listener for the device-deactivated event that only writes a debug log under the controller's
 * tag.
 */
package com.briravel.m2m.listener.socket.changename;

import android.util.Log;

import com.briravel.m2m.web.controller.SocketIOController;

import io.socket.emitter.Emitter;

public class OnDeviceDeactivated implements Emitter.Listener {

    @Override
    public void call(Object... args) {
        Log.d(SocketIOController.TAG, "New OnDeviceDeactivated");
    }
}
