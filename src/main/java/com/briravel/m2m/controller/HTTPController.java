/*
 * Wraps a Retrofit client for the app's REST API. The constructor picks the dev or production base
 * URL, attaches an OkHttp logging interceptor and a Gson converter, and creates the
 * RegistrationService proxy that every method then uses. Each public method builds the request
 * body or query values it needs and enqueues the call, so results arrive asynchronously on the
 * given Callback and nothing is returned. The DateFormat passed in shapes the date-range strings
 * sent for the most-watched and recommended lists.
 */
package com.briravel.m2m.controller;

import com.briravel.m2m.model.BuyChannelModel;
import com.briravel.m2m.model.BuyStreamModel;
import com.briravel.m2m.model.retrofit.ChannelTokenModel;
import com.briravel.m2m.model.retrofit.Login;
import com.briravel.m2m.model.retrofit.LoginModel;
import com.briravel.m2m.web.ForgotPasswordResponse;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOEmpty;
import com.briravel.m2m.web.RestChannel;
import com.briravel.m2m.web.service.ForgotPasswordModel;
import com.briravel.m2m.web.service.RegistrationService;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HTTPController {

    /**
     * Retrofit-generated implementation of the endpoint interface, shared by every request method.
     */
    private RegistrationService mRegistrationService;

    private Retrofit retrofit;

    /**
     * Formats both ends of the one-month window; its pattern decides the exact strings the server
     * receives.
     */
    DateFormat dateFormat;

    public HTTPController(boolean isDevServer, DateFormat dateFormat) {
        this.dateFormat = dateFormat;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Request bodies carry credentials, so only request lines are logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();

        // Both base URLs end in a slash, which Retrofit requires so that relative endpoint paths
        // resolve under them.
        retrofit = new Retrofit.Builder()
                .baseUrl(isDevServer ? "https://api.dev.example/" : "https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        mRegistrationService = retrofit.create(RegistrationService.class);
    }

    /**
     * Wraps the credentials in a Login body; the resulting LoginModel reaches the callback.
     */
    public void login(String email, String password,
                      Callback<LoginModel> callback) {
        Login user = new Login(email, password);

        mRegistrationService.authorize(user).enqueue(callback);
    }

    /**
     * Asks for the most-watched channels over the last calendar month: called on day 15 of a month
     * at 20:00, from is day 15 of the previous month at 20:00 and to is now.
     */
    public void getMostWatchedFromRest(String accessToken, Callback<List<IOChannel>> callback) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);

        final String from = dateFormat.format(calendar.getTime());

        // DateFormat.format(Object) accepts the Long millisecond value as well as a Date.
        final String to = dateFormat.format(System.currentTimeMillis());

        // Sends the same fixed count, 10, as getRecommendedFromRest.
        mRegistrationService.loadMostWatchedList(
                accessToken,
                from, to,
                10).enqueue(callback);
    }

    public void getFeaturedFromRest(String accessToken, Callback<List<IOChannel>> callback) {
        mRegistrationService.loadFeatured(accessToken).enqueue(callback);
    }

    /**
     * Uses the same one-month window and count of 10 as getMostWatchedFromRest, sent to the
     * recommended-channels endpoint.
     */
    public void getRecommendedFromRest(String accessToken, Callback<List<IOChannel>> callback) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);

        final String from = dateFormat.format(calendar.getTime());

        final String to = dateFormat.format(System.currentTimeMillis());

        mRegistrationService.loadRecommendedChannels(accessToken, from, to, 10).enqueue(callback);
    }

    /**
     * channelIds travel as one string and minuteIds as an array inside a single BuyChannelModel
     * body.
     */
    public void buyChannels(String channelIds, int[] minuteIds, Callback<IOEmpty> callback) {
        BuyChannelModel buyChannelModel = new BuyChannelModel(channelIds, minuteIds);

        mRegistrationService.buyChannels(buyChannelModel).enqueue(callback);
    }

    public void buyStream(String streamId, Callback<Object> callback) {
        // The second BuyStreamModel argument is fixed at 1 for every purchase.
        BuyStreamModel buyStreamModel = new BuyStreamModel(streamId, 1);

        mRegistrationService.buyStreams(buyStreamModel).enqueue(callback);
    }

    public void forgotPassword(String email, Callback<ForgotPasswordResponse> callback) {
        ForgotPasswordModel forgotPasswordModel = new ForgotPasswordModel(email);

        mRegistrationService.forgotPassword(forgotPasswordModel).enqueue(callback);
    }

    public void getVideoToken(String accessToken, Callback<ChannelTokenModel> callback) {
        mRegistrationService.getVideoToken(accessToken).enqueue(callback);
    }

    /**
     * StartTime and maxDayCount are forwarded unchanged, so the caller is responsible for the time
     * string's format.
     */
    public void getAllChannelsEpg(String accessToken, String StartTime, int maxDayCount, Callback<List<RestChannel>> callback) {
        mRegistrationService.loadAllEpg(accessToken, StartTime, maxDayCount).enqueue(callback);
    }

    public void getAllChannels(String token, Callback<List<IOChannel>> callback) {
        mRegistrationService.loadChannels(token).enqueue(callback);
    }

    /**
     * Argument order is channel id first and token second, matching loadChannel.
     */
    public void getChannel(int channel, String token, Callback<IOChannel> callback) {
        mRegistrationService.loadChannel(channel, token).enqueue(callback);
    }
}
