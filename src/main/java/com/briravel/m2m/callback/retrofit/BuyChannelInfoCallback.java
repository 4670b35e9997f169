/*
 * Turns a channel info response into a local "buy_channel" broadcast: success forwards the first
 * returned item, and failure shows a toast and broadcasts the error flag.
 */
package com.briravel.m2m.callback.retrofit;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.model.retrofit.ChannelInfoModel;
import com.briravel.m2m.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyChannelInfoCallback implements Callback<List<ChannelInfoModel>> {

    public static final String ERROR = "error";

    @Override
    public void onResponse(Call<List<ChannelInfoModel>> call, Response<List<ChannelInfoModel>> response) {
        List<ChannelInfoModel> channelsInfo = response.body();
        // A null or empty body sends no broadcast at all, so receivers waiting on "buy_channel"
        // get neither data nor the error flag; items after the first are ignored.
        if (channelsInfo != null && !channelsInfo.isEmpty()) {
            final Intent intent = new Intent();
            intent.setAction("buy_channel");
            intent.putExtra("channel_id", channelsInfo.get(0));
            LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onFailure(Call<List<ChannelInfoModel>> call, Throwable t) {
        ToastUtils.showToast(M2MApp.getContext().getString(R.string.cannot_load_channel_data));
        final Intent intent = new Intent();
        intent.setAction("buy_channel");
        // Receivers tell a failure apart by this extra being true rather than by a missing
        // channel_id.
        intent.putExtra(ERROR, true);
        LocalBroadcastManager.getInstance(M2MApp.getContext()).sendBroadcast(intent);
    }
}
