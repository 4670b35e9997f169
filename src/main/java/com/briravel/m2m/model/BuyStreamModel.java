package com.briravel.m2m.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the buy-streams request: the user's access token and how many more streams
 * (device slots) to buy.
 */
public class BuyStreamModel {

    @SerializedName("token")
    String mToken;

    @SerializedName("count")
    int mCount;

    public BuyStreamModel(String token, int count) {
        mToken = token;
        mCount = count;
    }
}
