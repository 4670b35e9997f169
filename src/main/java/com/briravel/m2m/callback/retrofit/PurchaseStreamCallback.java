/*
 * Reports the outcome of a stream purchase call as a bare local broadcast, either
 * "buy_stream_success" or "buy_stream_fail".
 */
package com.briravel.m2m.callback.retrofit;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.briravel.m2m.M2MApp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseStreamCallback implements Callback<Object> {

    public void sendChannel(String action) {
        final Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Any non-null body counts as success whatever its content, since the body is untyped; a
        // null body, as Retrofit returns for non-2xx responses, counts as failure.
        if (response.body() != null) {
            sendChannel("buy_stream_success");
        }else{
            sendChannel("buy_stream_fail");
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        sendChannel("buy_stream_fail");
    }

}
