/*
 * Fills in tokens for a list of channels from one matched video-token reply and broadcasts the
 * whole list under the channel_with_tokens action.
 */
package com.briravel.m2m.listener.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.model.ChannelInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTokenManyVideosSuccessListener extends BaseVideoTokenSuccenListener {

    public static final String TAG = VideoTokenManyVideosSuccessListener.class.getName();

    /**
     * Shared list whose ChannelInfo items are changed in place and then put into the broadcast
     * intent.
     */
    private ArrayList<ChannelInfo> mChannelInfo;

    public VideoTokenManyVideosSuccessListener(int id, ArrayList<ChannelInfo> channelInfos) {
        super(id);
        mChannelInfo = channelInfos;
    }

    @Override
    protected void processToken(JSONObject response) {
        try {
            JSONObject tokens = response.getJSONObject("channels");
            // Each channel is looked up by its id as a string key under channels. A missing key
            // throws, ending the loop, so later channels keep their earlier token, yet the
            // broadcast below still goes out.
            for (int i = 0; i < mChannelInfo.size(); i++) {
                JSONObject jsonObject = tokens.getJSONObject(mChannelInfo.get(i).getId() + "");
                mChannelInfo.get(i).setChannelToken(workWithChannelData(jsonObject));
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setAction("channel_with_tokens");
        // The ArrayList goes into the intent as a Serializable extra.
        intent.putExtra("channels", mChannelInfo);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }

}
