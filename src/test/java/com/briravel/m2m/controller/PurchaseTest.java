package com.briravel.m2m.controller;

import static com.briravel.m2m.LauncherHarness.runUntil;
import static com.briravel.m2m.LauncherHarness.stopProxies;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.StandInServer;
import com.briravel.m2m.activity.LoginActivity;
import com.briravel.m2m.activity.MainTVActivity;
import com.briravel.m2m.dialog.BuyStreamDialog;
import com.briravel.m2m.dialog.PurchaseChannelDialog;
import com.briravel.m2m.fragment.TVFullScreenTVFragment;
import com.briravel.m2m.model.archmodel.TVFullScreenTVFragmentBaseModel;
import com.briravel.m2m.model.retrofit.ChannelInfoModel;
import com.briravel.m2m.model.retrofit.LoginModel;
import com.briravel.m2m.sync.Authenticator;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buying a channel, and buying a stream when the hotel's only stream is taken, against the stand-in,
 * whose billing answers unpaid (402) unless a test sets it paid. Robolectric's AccountManager calls
 * no authenticator, so the tests run the app's Authenticator where the system would. Name order:
 * the last test's paid purchase gives the hotel a second stream.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PurchaseTest {

    private static final String HOTEL = "hotel@example.com";
    private static final String HOTEL_PASSWORD = "hotel-pass";
    private static StandInServer sServer;
    private static Socket sOtherTv;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.close();
    }

    @Before
    public void unpaid() throws Exception {
        sServer.setPaid(false);
    }

    /**
     * Closes the sockets the test opened: socket.io's shared HTTP client holds at most five to one
     * host, so sockets left from earlier tests would hold back the next ones. Stops the app's proxy,
     * which would keep the next app's from its fixed port.
     */
    @After
    public void disconnect() {
        stopProxies();
        BaseM2MApp.get().getSocketController().logout();
        BaseM2MApp.get().repository.disconnect();
        if (sOtherTv != null) {
            sOtherTv.disconnect();
        }
    }

    @Test
    public void buyChannelShowsTheUnpaidErrorAndThePaidThanks() throws Exception {
        MainTVActivity activity = Robolectric.buildActivity(MainTVActivity.class).setup().get();
        logIn(activity, "viewer@example.com", "viewer-pass");
        assertTrue(runUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TVFullScreenTVFragment, 20));
        // Nothing in the app shows this dialog; it is shown here with the argument it reads.
        ChannelInfoModel channel = new ChannelInfoModel();
        channel.setId(4);
        channel.setName("Cinema Plus");
        Bundle args = new Bundle();
        args.putParcelable(PurchaseChannelDialog.CHANNEL_ID, channel);
        PurchaseChannelDialog dialog = new PurchaseChannelDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), PurchaseChannelDialog.TAG);
        buyAndAwaitToast(activity, dialog, R.string.error_buy_channel);
        sServer.setPaid(true);
        click(dialog, R.id.btn_channel_buy);
        assertTrue(runUntil(() -> shown(dialog, R.id.channel_thank_for_purchase), 10));
    }

    @Test
    public void deviceLimitOnTheLoginScreenShowsBuyStreamWithTheUnpaidError() throws Exception {
        occupyTheOnlyStream();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(activity, HOTEL, HOTEL_PASSWORD);
        assertTrue(runUntil(() -> buyStreamDialog(activity) != null, 20));
        buyAndAwaitToast(activity, buyStreamDialog(activity), R.string.error_buy_stream);
        click(buyStreamDialog(activity), R.id.btn_channel_cancel);
        assertTrue(runUntil(() -> buyStreamDialog(activity) == null, 5));
    }

    @Test
    public void deviceLimitOnTvHomeBuysAStreamAndConnects() throws Exception {
        occupyTheOnlyStream();
        // The TV logged in before: its account is stored, as LoginHelper stores it.
        Account account = new Account(HOTEL, BaseM2MApp.get().getString(R.string.account_type));
        AccountManager.get(BaseM2MApp.get()).addAccountExplicitly(account, HOTEL_PASSWORD, null);
        BaseM2MApp.get().setAccount(account);
        MainTVActivity activity = Robolectric.buildActivity(MainTVActivity.class).setup().get();
        authenticate(account);
        assertTrue(runUntil(() -> buyStreamDialog(activity) != null, 20));
        // The home screen's channel socket registers as a device too: it meets the limit before the
        // purchase once the screen has opened its channel, so the bought stream is left for the TV.
        TVFullScreenTVFragmentBaseModel home = ViewModelProviders.of(activity).get(TVFullScreenTVFragmentBaseModel.class);
        assertTrue(runUntil(() -> home.getOpened().getValue() != null, 10));
        sServer.setPaid(true);
        click(buyStreamDialog(activity), R.id.btn_channel_buy);
        assertTrue(runUntil(() -> shown(buyStreamDialog(activity), R.id.channel_thank_for_purchase), 10));
        click(buyStreamDialog(activity), R.id.btn_channel_cancel);
        assertTrue(runUntil(() -> buyStreamDialog(activity) == null, 5));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TVFullScreenTVFragment);
        // Closed after the purchase (false), the screen asks for the token again and now gets in.
        authenticate(account);
        assertTrue(runUntil(() -> BaseM2MApp.get().getSocketController().getSocketId() != null, 10));
    }

    private static BuyStreamDialog buyStreamDialog(FragmentActivity activity) {
        return (BuyStreamDialog) activity.getSupportFragmentManager().findFragmentByTag(BuyStreamDialog.class.getName());
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
    }

    private static boolean shown(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void buyAndAwaitToast(Activity activity, DialogFragment dialog, int text) {
        assertTrue(runUntil(() -> dialog.getDialog() != null, 5));
        click(dialog, R.id.btn_channel_buy);
        assertTrue(runUntil(() -> activity.getString(text).equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    /** Fills the TV login form and presses its button; the stored account is then authenticated. */
    private static void logIn(Activity activity, String email, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.et_login)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(runUntil(() -> BaseM2MApp.get().getAccount() != null, 5));
        authenticate(BaseM2MApp.get().getAccount());
    }

    /** What AccountManager.getAuthToken does on a device: asks the app's Authenticator. */
    private static void authenticate(Account account) throws Exception {
        new Authenticator(BaseM2MApp.get()).getAuthToken(
                new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Default()), account, account.type, null);
    }

    /** Another TV of the hotel takes its only stream: a socket.io client that activates itself. */
    private static void occupyTheOnlyStream() {
        String[] token = new String[1];
        BaseM2MApp.get().getHTTPController().login(HOTEL, HOTEL_PASSWORD, new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                token[0] = response.body().getToken();
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
            }
        });
        assertTrue(runUntil(() -> token[0] != null, 10));
        IO.Options options = new IO.Options();
        options.query = "token=" + token[0];
        options.transports = new String[]{"websocket"};
        sOtherTv = IO.socket(URI.create("https://stream.tvservice.example/"), options);
        boolean[] active = new boolean[1];
        sOtherTv.on("authenticated", a -> sOtherTv.emit("activateDevice", new JSONObject(Collections.singletonMap("uuid", "other-tv"))));
        sOtherTv.on("activateDeviceSuccess", a -> active[0] = true);
        sOtherTv.connect();
        assertTrue(runUntil(() -> active[0], 10));
    }
}
