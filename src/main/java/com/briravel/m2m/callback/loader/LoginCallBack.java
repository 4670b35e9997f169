/*
 * Handles the result of a login request. A usable token marks the user authorized, saves the login
 * name, starts socket authentication and fetches channels. Any other outcome marks the user
 * unauthorized and broadcasts an "authentication" intent with status false and a message string
 * resource, chosen by matching the failure text.
 */
package com.briravel.m2m.callback.loader;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.model.retrofit.LoginModel;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.util.LoginUtils;
import com.briravel.m2m.web.controller.SocketIOController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallBack implements Callback<LoginModel> {

    /**
     * Matched as a substring of a failure message, so only part of the exception text needs to
     * appear.
     */
    public static final String ERROR_TIME = "com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate";
    public static final String ERROR_NETWORK = "Unable to resolve host";

    private String mName;
    SocketIOController socketController;
    UserRepository repository;

    public LoginCallBack(String name, SocketIOController sIOController, UserRepository repo) {
        this.mName = name;
        this.socketController = sIOController;
        this.repository = repo;
    }

    /**
     * The description extra carries a string resource id, not text, so receivers must resolve it.
     */
    public void error(String error) {
        final Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        intent.putExtra("description", getCurrentErrorAction(error));
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }

    /**
     * The checks run in order, so the certificate text wins if both appear; an empty message falls
     * through to the wrong login or password text.
     */
    public int getCurrentErrorAction(String result) {
        if (result.contains(ERROR_TIME)) {
            return R.string.autorize_certificat_error;
        }
        if (result.contains(ERROR_NETWORK)) {
            return R.string.autorize_no_internet_error;
        }
        return R.string.autorize_wrong_login_password_error;
    }

    @Override
    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
        LoginModel body = response.body();
        if (body != null) {
            repository.setAuthorizedUser(true, body.getUser());

            String receivedToken = body.getToken();
            // The token is stored even when empty, right after the user is marked authorized.
            repository.setToken(receivedToken);
            if (!TextUtils.isEmpty(receivedToken)) {
                LoginUtils.saveLogin(M2MApp.getContext(), mName);

                socketController.startAuthenticate(receivedToken);
                repository.fetchChannels();
            } else {
                // Undoes the authorized flag set above, because a body without a token cannot
                // authenticate.
                repository.setAuthorized(false);
                error("");
            }
        } else {
            // A refused login (non-2xx) has no body; it maps to the wrong login or password text.
            error("");
        }
    }

    @Override
    public void onFailure(Call<LoginModel> call, Throwable t) {
        repository.setAuthorized(false);
        final String str = t.getMessage();
        Log.d("Error", "error receive" + str);
        // A null message becomes empty so the substring checks cannot throw, which gives the wrong
        // login or password text.
        error(str != null ? str : "");
    }
}
