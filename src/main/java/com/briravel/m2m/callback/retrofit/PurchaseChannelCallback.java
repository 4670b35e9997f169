/*
 * Reports the outcome of a channel purchase call as a local broadcast with no extras, either
 * "buy_success" or "buy_fail".
 */
package com.briravel.m2m.callback.retrofit;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.web.IOEmpty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseChannelCallback implements Callback<IOEmpty> {

    public void sendChannel(String action) {
        final Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onResponse(Call<IOEmpty> call, Response<IOEmpty> response) {
        // Retrofit gives a null body for non-2xx responses, so a rejected purchase also ends as
        // "buy_fail", the same as a network failure.
        if (response.body() != null) {
            sendChannel("buy_success");
        } else {
            sendChannel("buy_fail");
        }
    }

    @Override
    public void onFailure(Call<IOEmpty> call, Throwable t) {
        sendChannel("buy_fail");
    }

}
