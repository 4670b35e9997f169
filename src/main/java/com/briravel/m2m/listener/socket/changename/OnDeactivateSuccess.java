/*
 * On a deactivate-success event, this listener re-registers the controller's deactivate-device
 * listener. If a socket exists, it also removes the detach-device listener and asks the controller
 * to activate the device.
 */
package com.briravel.m2m.listener.socket.changename;

import android.util.Log;

import com.briravel.m2m.web.controller.SocketIOController;

import io.socket.emitter.Emitter;

public class OnDeactivateSuccess implements Emitter.Listener{

    SocketIOController socketController;

    public OnDeactivateSuccess(SocketIOController socketController){
        this.socketController = socketController;
    }

    @Override
    public void call(Object... args) {
        Log.d(SocketIOController.TAG, "New onDeactivateSuccess");
        // The remove-then-init pair runs even when there is no socket; only the two activation
        // steps below need one.
        socketController.removeDeactivateDeviceListener();
        socketController.initDeactivateDeviceListener();
        if (socketController.getSocket() == null ) {
            return;
        }
        socketController.removeDetachDeviceListener();
        socketController.socketActivateDevice();
    }
}
