/*
 * On a socket error event, this listener logs the error text when the first argument is a String.
 * It then asks the controller to disconnect and broadcasts the same authentication intent with
 * status false.
 */
package com.briravel.m2m.listener.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.web.controller.SocketIOController;

import io.socket.emitter.Emitter;

public class OnErrorListener implements Emitter.Listener {
    SocketIOController socketIOController;

    public static final String TAG = OnErrorListener.class.getName();

    public OnErrorListener(SocketIOController controller) {
        this.socketIOController = controller;
    }

    @Override
    public void call(Object... args) {

        // args[0] is read without a length check, so the event must carry at least one argument.
        if( args[0] instanceof String ){
            Log.d(TAG, (String)args[0]);
        }else {
            Log.d(TAG, "OnErrorListener");
        }

        showLoginActivityWithMessage();
    }

    private void showLoginActivityWithMessage(){
        Log.d("TESTLISTENER", "OnErrorListener");

        // The disconnect is requested before receivers are told of the failure.
        socketIOController.socketDisconnect();

        sendAuthorizeError();
    }

    public void sendAuthorizeError(){
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }
}
