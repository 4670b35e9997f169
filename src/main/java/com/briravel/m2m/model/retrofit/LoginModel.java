/*
 * Carries the token and user that Gson maps from a response's "token" and "user" keys; only the
 * token has a setter.
 */
package com.briravel.m2m.model.retrofit;

import com.google.gson.annotations.SerializedName;

public class LoginModel
{
    @SerializedName("token")
    String mToken;

    @SerializedName("user")
    User mUser;

    public String getToken()
    {
        return mToken;
    }

    public void setToken(String token)
    {
        this.mToken = token;
    }

    public User getUser()
    {
        return mUser;
    }
}
