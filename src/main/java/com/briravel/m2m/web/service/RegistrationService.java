/*
 * Retrofit declaration of the streaming backend's REST endpoints. Retrofit builds an
 * implementation from these annotations, and callers execute or enqueue each returned Call
 * themselves. Most GET calls authenticate with a token query parameter, while POST calls send a
 * model object as the JSON request body. Because every path starts with '/', Retrofit resolves it
 * against the host of the base URL and drops any path part of that base URL.
 */
package com.briravel.m2m.web.service;

import com.briravel.m2m.model.BuyChannelModel;
import com.briravel.m2m.model.BuyStreamModel;
import com.briravel.m2m.model.retrofit.ChannelTokenModel;
import com.briravel.m2m.model.retrofit.Login;
import com.briravel.m2m.model.retrofit.LoginModel;
import com.briravel.m2m.web.ForgotPasswordResponse;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.IOEmpty;
import com.briravel.m2m.web.RestChannel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RegistrationService {
    @GET("/v1/stream/user/channels")
    Call<List<IOChannel>> loadChannels(@Query("token") String token);

    /**
     * Start date, end date and count are passed as query parameters exactly as given; the strings
     * are not reformatted here.
     */
    @GET("/v1/stream/recommended-top")
    Call<List<IOChannel>> loadRecommendedChannels(@Query("token") String token,
                                                  @Query("startdate") String startDate,
                                                  @Query("enddate") String endDate,
                                                  @Query("count") int count);


    @GET("/v1/reg/features/actives")
    Call<List<IOChannel>> loadFeatured(@Query("token") String token);

    @GET("/v1/stream/topusage")
    Call<List<IOChannel>> loadMostWatchedList(@Query("token") String token,
                                              @Query("startdate") String startDate,
                                              @Query("enddate") String endDate,
                                              @Query("count") int count);

    /**
     * daysCount is sent as the "days" parameter, so one request returns the guide for that many
     * days from startDate.
     */
    @GET("/v1/stream/channels/epg")
    Call<List<RestChannel>> loadAllEpg(@Query("token") String token,
                                       @Query("startdate") String startDate,
                                       @Query("days") int daysCount);


    /**
     * channelId replaces {id} in the path, for example 42 gives /v1/stream/channels/42.
     */
    @GET("/v1/stream/channels/{id}")
    Call<IOChannel> loadChannel(@Path("id") int channelId,
                                @Query("token") String token);


    /**
     * The Retrofit converter serializes the model into the request body, and the response is
     * mapped to IOEmpty.
     */
    @POST("/v1/stream/channels/buy")
    Call<IOEmpty> buyChannels(@Body BuyChannelModel buyChannelModel);

    /**
     * The response is typed as Object, so callers get whatever structure the converter produces,
     * not a model class.
     */
    @POST("/v1/stream/streams/buy")
    Call<Object> buyStreams(@Body BuyStreamModel buyStreamModel);


    @POST("/v1/stream/user/forgot-password")
    Call<ForgotPasswordResponse> forgotPassword(@Body ForgotPasswordModel forgotPasswordModel);

    @GET("/v1/stream/getvideotoken")
    Call<ChannelTokenModel> getVideoToken(@Query("token") String token);

    /**
     * Posts the Login credentials and maps the reply to LoginModel.
     */
    @POST("/v1/stream/users/authorize")
    Call<LoginModel> authorize(@Body Login login);

}
