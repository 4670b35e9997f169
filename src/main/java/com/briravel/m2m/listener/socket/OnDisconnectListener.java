/*
 * On a socket disconnect event, this listener removes every listener from the controller's current
 * socket, disconnects it, and broadcasts a local authentication intent with status false. Calling
 * off() before disconnect() means no handler on that socket, this one included, runs for its later
 * events.
 */
package com.briravel.m2m.listener.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.web.controller.SocketIOController;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class OnDisconnectListener implements Emitter.Listener {

    SocketIOController socketController;

    public OnDisconnectListener(SocketIOController controller) {
        socketController = controller;
    }

    @Override
    public void call(Object... args) {
        showLoginActivityWithMessage();
    }

    private void showLoginActivityWithMessage(){
        Log.d("TESTLISTENER", "OnDisconnectListener");
        if( socketController.getSocket() != null ) {
            Socket socket = socketController.getSocket();
            socket.off();
            socket.disconnect();
        }

        sendAuthorizeError();
    }

    /**
     * Receivers registered for the authentication action through LocalBroadcastManager get status
     * false; the intent stays inside the app process.
     */
    public void sendAuthorizeError(){
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }
}
