/*
 * Handles a matched video-token reply for a single channel. It builds that channel's ChannelToken,
 * unsubscribes the controller's video-token listeners, stores the token on the given ChannelInfo,
 * and posts an OpenChannelEvent on the default EventBus.
 */
package com.briravel.m2m.listener.socket;

import com.briravel.m2m.eventbus.Events;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.web.controller.SocketIOController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoTokenOneVideoSuccessChannelListener extends BaseVideoTokenSuccenListener {

    public static final String TAG = VideoTokenOneVideoSuccessListener.class.getName();

    /**
     * Channel id copied from channelInfo at construction; it decides which key under channels is
     * read.
     */
    private int mIdChannel;

    private ChannelInfo mChannelInfo;
    SocketIOController socketIOController;

    public VideoTokenOneVideoSuccessChannelListener(int id, ChannelInfo channelInfo, SocketIOController controller) {
        super(id);
        mIdChannel = channelInfo.getId();
        mChannelInfo = channelInfo;
        socketIOController = controller;
    }

    @Override
    protected void processToken(JSONObject response) {
        // Stays null if channels or this channel's key is missing; null is then set on the
        // ChannelInfo and the event is still posted.
        ChannelToken token = null;
        try {
            JSONObject tokens = response.getJSONObject("channels");
            JSONObject jsonObject = tokens.getJSONObject(mIdChannel + "");
            token = workWithChannelData(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unsubscribing happens even when parsing failed, so this one reply ends the wait for
        // tokens.
        socketIOController.unsubscribeVideoTokenListeners();

        mChannelInfo.setChannelToken(token);

        EventBus.getDefault().post(new Events.OpenChannelEvent(mChannelInfo));
    }
}
