package com.briravel.m2m.model.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the authorize request: the user's e-mail and password.
 */
public class Login {

    @SerializedName("email")
    String mEmail;

    @SerializedName("password")
    String mPassword;

    public Login(String email, String password) {
        mEmail = email;
        mPassword = password;
    }
}
