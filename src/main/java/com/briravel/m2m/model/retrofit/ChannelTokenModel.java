/*
 * A Gson target that keeps the JSON "token" value as a string, or null when the key is absent.
 */
package com.briravel.m2m.model.retrofit;

import com.google.gson.annotations.SerializedName;

public class ChannelTokenModel {

    public ChannelTokenModel() {

    }

    @SerializedName("token")
    String mToken;

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
