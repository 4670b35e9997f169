package com.briravel.m2m.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the buy-channels request: the user's access token and the ids of the channels to
 * buy. Every caller passes the token first and the channel ids second.
 */
public class BuyChannelModel {

    @SerializedName("token")
    String mToken;

    @SerializedName("channels")
    int[] mChannels;

    public BuyChannelModel(String token, int[] channels) {
        mToken = token;
        mChannels = channels;
    }
}
