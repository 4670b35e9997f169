/*
 * Handles a matched video-token reply for a single channel id. After unsubscribing the
 * controller's video-token listeners, it broadcasts the resulting ChannelToken under the local
 * token action.
 */
package com.briravel.m2m.listener.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.web.controller.SocketIOController;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTokenOneVideoSuccessListener extends BaseVideoTokenSuccenListener {

    public static final String TAG = VideoTokenOneVideoSuccessListener.class.getName();

    private int mIdChannel;
    SocketIOController socketIOController;

    public VideoTokenOneVideoSuccessListener(int id, int idChannel, SocketIOController socketIOController) {
        super(id);
        mIdChannel = idChannel;
        this.socketIOController = socketIOController;
    }

    @Override
    protected void processToken(JSONObject response) {
        // If channels or the key for mIdChannel is absent, token stays null and the broadcast
        // carries null under the token extra.
        ChannelToken token = null;
        try {
            JSONObject tokens = response.getJSONObject("channels");
            JSONObject jsonObject = tokens.getJSONObject(mIdChannel + "");
            token = workWithChannelData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, String.valueOf(token));

        // Runs whether or not parsing succeeded, so listening for video tokens ends before
        // receivers see the result.
        socketIOController.unsubscribeVideoTokenListeners();

        Intent intent = new Intent();
        intent.setAction("token");
        intent.putExtra("token", token);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }
}
