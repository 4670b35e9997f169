/*
 * Base Socket.IO listener for video-token success replies. It accepts a reply only when its
 * transactionId equals the id given at construction, then hands it to the subclass's processToken.
 * Subclasses call workWithChannelData to turn one channel's JSON object into a ChannelToken.
 * Several pending token requests can therefore share one event name, and each listener acts only
 * on its own reply.
 */
package com.briravel.m2m.listener.socket;

import android.text.TextUtils;
import android.util.Log;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.model.ChannelToken;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseVideoTokenSuccenListener implements Emitter.Listener {
    private int mId;

    public static final String TAG = BaseVideoTokenSuccenListener.class.getName();

    public BaseVideoTokenSuccenListener(int id) {
        mId = id;
    }

    /**
     * Returns false both when transactionId is missing or not an int and when it differs from mId,
     * so a reply to another request is dropped without further notice.
     */
    protected boolean isValid(JSONObject response) {
        int id;
        try {
            id = response.getInt("transactionId");
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
            return false;
        }

        if (mId == id) {
            return true;
        }
        return false;
    }

    @Override
    public void call(Object... args) {
        Log.i(TAG, "videoTokenSuccess");

        if(M2MApp.isIsDebageble()) {
            Log.i(TAG, "videoTokenSuccess" + args[0]);
        }

        // The first event argument must be a JSONObject; any other type throws ClassCastException
        // here.
        JSONObject response = (JSONObject) args[0];
        if (isValid(response)) {
            processToken(response);
        }
    }

    protected abstract void processToken(JSONObject response);

    /**
     * If token is missing, the caught exception also skips the header and interval reads, leaving
     * token empty. With header X and token abc, the header is stored as X:abc along with the pair,
     * and setToken is not called; without a header, only a non-empty token is stored.
     */
    protected ChannelToken workWithChannelData(JSONObject jsonObject) {
        String token = "";
        String interval = null;
        String header = null;
        ChannelToken channelToken = new ChannelToken();
        try {
            token = jsonObject.getString("token");
            if (jsonObject.has("header")) {
                header = jsonObject.getString("header");
            }
            if (jsonObject.has("interval")) {
                interval = jsonObject.getString("interval");
            }
        } catch (JSONException e) {
            Log.d(TAG, e.toString());
        }
        if (!TextUtils.isEmpty(header)) {
            channelToken.setHeader(header + ":" + token);
            channelToken.setHeaders(header, token);
        } else if (!TextUtils.isEmpty(token)) {
            channelToken.setToken(token);
        }

        // A missing or empty interval gives 0; a non-numeric interval throws NumberFormatException
        // out of this method.
        int intervalInt =  (!TextUtils.isEmpty(interval)) ? Integer.parseInt(interval) : 0;

        channelToken.setTokenLiveTimeInSecond(intervalInt);

        return channelToken;
    }
}
