package com.briravel.m2m.web.service;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the forgot-password request: the e-mail the reset is asked for.
 */
public class ForgotPasswordModel {

    @SerializedName("email")
    String mEmail;

    public ForgotPasswordModel(String email) {
        mEmail = email;
    }
}
