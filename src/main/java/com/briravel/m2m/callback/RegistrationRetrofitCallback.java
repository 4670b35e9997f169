/*
 * Retrofit callback for JSONObject responses that also requires a showWaitDialog method.
 */
package com.briravel.m2m.callback;

import org.json.JSONObject;

public abstract class RegistrationRetrofitCallback implements retrofit2.Callback<JSONObject> {
    public abstract void showWaitDialog();
}
