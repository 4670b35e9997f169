/*
 * Drives MainTVActivity end to end under Robolectric, against one server process per class, with
 * LauncherHarness running the main looper alongside the app's real network threads. Each test logs
 * in through the TV form and usually waits until the server log shows the first channel's playlist
 * served. It then acts through remote keys, direct socket controller calls or a second socket, and
 * checks the server log, the container fragment, toasts or dialogs. mSeen marks where the log
 * stood before a step. A shadow AccountManager routes token requests to the app's real
 * authenticator.
 */
package com.briravel.m2m.activity;

import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.StandInServer;
import com.briravel.m2m.db.ChannelInfoProvider;
import com.briravel.m2m.fragment.OnDemandEpgFragment;
import com.briravel.m2m.fragment.TVFullScreenTVFragment;
import com.briravel.m2m.fragment.TvLoginFragment;
import com.briravel.m2m.fragment.settings.MenuFragment;
import com.briravel.m2m.navigation.ChannelDrawerFragment;
import com.briravel.m2m.sync.AuthenticatorService;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.controller.SocketIOController;

import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The box's home screen (MainTVActivity): login to the full-screen TV, channel keys and numbers, the
 * menu (logout, on demand), a channel change pushed from another device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreenTest.BridgedAccountManager.class)
public class HomeScreenTest {

    private static StandInServer sServer;
    /** What the authenticator answered the last token request with. */
    private static volatile Bundle sAnswer;
    private ActivityController<MainTVActivity> mController;
    private MainTVActivity mActivity;
    /** How many lines the stand-in had printed before the current step. */
    private int mSeen;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.close();
    }

    /**
     * Closes the screen and its two sockets, as a switched-off box would (the stand-in limits the
     * devices a user may have).
     */
    @After
    public void switchOff() {
        // Delegates to the static form so that a caller holding only a controller can close a home
        // screen the same way.
        switchOff(mController);
    }

    /** Closes the home screen and its two sockets. */
    static void switchOff(ActivityController<MainTVActivity> home) {
        // The activity goes through pause, stop and destroy in Android's order. Afterwards the
        // socket controller and the repository connections are closed explicitly through the
        // application.
        home.pause().stop().destroy();
        BaseM2MApp.get().getSocketController().logout();
        BaseM2MApp.get().repository.disconnect();
    }

    @Test
    public void loginThroughTheFormPlaysAChannelOfTheUser() {
        // Cleared first because sAnswer is static: the checks below must see this test's token
        // answer, not one left by an earlier test.
        sAnswer = null;
        loginToTv();
        assertFalse(mActivity.findViewById(R.id.connect_to_serve).isShown());
        // the authenticator answers the AccountManager's token request with the login's token
        assertEquals(VIEWER, sAnswer.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertFalse(TextUtils.isEmpty(sAnswer.getString(AccountManager.KEY_AUTHTOKEN)));
    }

    @Test
    public void theSocketsChannelListIsStoredAndAListItCannotReadKeepsIt() throws Exception {
        loginToTv();
        SocketIOController controller = BaseM2MApp.get().getSocketController();
        // Asks the server over the socket for the viewer's channels. The test expects them to land
        // in ChannelInfoProvider as four rows within 10 s.
        controller.socketGetUserChannels();
        assertTrue(runUntil(() -> storedChannels() == 4, 10));
        // the server's update, as it comes, with a channel that has no description
        Field socket = SocketIOController.class.getDeclaredField("socket");
        socket.setAccessible(true);
        ((Socket) socket.get(controller)).listeners("userInfoChanged").get(0).call("{\"channels\":[{\"id\":1,"
                + "\"name\":\"News 24\",\"href\":\"/live/1/index.m3u8\",\"image\":\"1.png\",\"image_large\":\"1_large.png\"}]}");
        assertEquals(4, storedChannels());
    }

    @Test
    public void aRefusedOpenChannelLeavesTheNextRequestItsOwnReply() {
        loginToTv();
        SocketIOController controller = BaseM2MApp.get().getSocketController();
        // Channel 4 is expected to be refused and channel 1 accepted. The second request must get
        // its own done, not the first request's failure.
        Ending priced = new Ending(), free = new Ending();
        controller.show(channel(4), priced);
        assertTrue(runUntil(() -> "failed".equals(priced.how), 10));
        // Sent only after the first request's failure has been observed, so the two replies cannot
        // overlap.
        controller.show(channel(1), free);
        assertTrue(runUntil(() -> "done".equals(free.how), 10));
    }

    @Test
    public void pageDownAndRightKeysSwitchTheChannelRoundTheList() {
        ChannelDrawerFragment drawer = loginToTv();
        // From the first channel, PAGE_DOWN must reach drawer position 3, whose playlist is
        // channel id 6. Positions and ids differ, so both are checked.
        key(KeyEvent.KEYCODE_PAGE_DOWN);
        assertTrue(runUntil(() -> drawer.getCurrentSelectedPosition() == 3 && streamed(6), 20));
        // Moved forward so that streamed(1) below cannot match the line from the first channel
        // played at login.
        mSeen = sServer.output().size();
        // From position 3, DPAD_RIGHT is expected to wrap round to position 0, which plays channel
        // id 1.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(runUntil(() -> drawer.getCurrentSelectedPosition() == 0 && streamed(1), 20));
    }

    @Test
    public void menuKeyOpensTheMenuAndItsLogoutReturnsToLogin() {
        loginToTv();
        // The logout view lives inside the menu fragment's own view, and clicking it must bring
        // the container back to TvLoginFragment within 5 s.
        openMenu().getView().findViewById(R.id.logout).performClick();
        assertTrue(runUntil(() -> content() instanceof TvLoginFragment, 5));
    }

    @Test
    public void menuOnDemandOpensInTheMenuContent() {
        loginToTv();
        Fragment menu = openMenu();
        menu.getView().findViewById(R.id.on_demand_epg).performClick();
        // Both conditions are required, because a fragment already placed in menuContent but not
        // yet resumed would pass the type check alone.
        assertTrue(runUntil(() -> menu.getChildFragmentManager().findFragmentById(R.id.menuContent) instanceof OnDemandEpgFragment
                && menu.getChildFragmentManager().findFragmentById(R.id.menuContent).isResumed(), 5));
    }

    @Test
    public void aTypedChannelNumberPlaysThatChannel() {
        loginToTv();
        // Reset before each typed number, so a stream served earlier in the test cannot satisfy
        // the next check.
        mSeen = sServer.output().size();
        key(KeyEvent.KEYCODE_3);
        assertTrue(runUntil(() -> streamed(3), 20));
        mSeen = sServer.output().size();
        key(KeyEvent.KEYCODE_0);
        // Leading zeros are accepted: 0, 0, 4 must end with channel id 6 playing, the same channel
        // the drawer holds at position 3.
        key(KeyEvent.KEYCODE_0);
        key(KeyEvent.KEYCODE_4);
        assertTrue(runUntil(() -> streamed(6), 20));
        key(KeyEvent.KEYCODE_5);
        // Read from the app's resources before waiting, so the toast is compared with the exact
        // text the app shows.
        String absent = mActivity.getString(R.string.channel_is_absend);
        assertTrue(runUntil(() -> absent.equals(ShadowToast.getTextOfLatestToast()), 5));
    }

    @Test
    public void aChannelChangePushedToThisBoxOpensIt() throws Exception {
        loginToTv();
        mSeen = sServer.output().size();
        // The chooser ignores the device list and returns this box's own socket id, so the server
        // pushes channel 6 to the app under test.
        Socket other = changeChannelFromAnotherDevice(devices -> BaseM2MApp.get().getSocketController().getSocketId(), 6);
        try {
            assertTrue(runUntil(() -> streamed(6), 20));
        } finally {
            // Closed in finally, so the second connection is gone even when the assertion above
            // fails.
            other.close();
        }
    }

    @Test
    public void aRefusedLoginIsReportedOnTheForm() {
        startAndLogIn("wrong-pass");
        String wrong = mActivity.getString(R.string.autorize_wrong_login_password_error);
        // The type is checked before the cast, inside the same condition, so a different dialog
        // type simply keeps the loop waiting.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && wrong.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()), 10));
        // After a refused login the container must still hold the login form.
        assertTrue(content() instanceof TvLoginFragment);
    }

    /** Starts the home screen and logs in through its form. */
    private void startAndLogIn(String password) {
        // Taken before the activity starts, so streamed() counts only the lines this test causes.
        mSeen = sServer.output().size();
        mController = logIn(password);
        mActivity = mController.get();
    }

    /** Starts the home screen and logs the viewer in through its form. */
    static ActivityController<MainTVActivity> logIn(String password) {
        // Must run before setup(), since the new app starts its own proxy on the same port an
        // earlier test's app may still hold.
        stopProxies();
        ActivityController<MainTVActivity> home = Robolectric.buildActivity(MainTVActivity.class).setup();
        // Waits up to 10 s for the form; the fields are then looked up on the whole activity.
        assertTrue(runUntil(() -> content(home.get()) instanceof TvLoginFragment, 10));
        ((EditText) home.get().findViewById(R.id.et_login)).setText(VIEWER);
        ((EditText) home.get().findViewById(R.id.et_password)).setText(password);
        home.get().findViewById(R.id.btn_login).performClick();
        return home;
    }

    /** Logs in on the home screen and waits for the TV to stream the first channel. */
    private ChannelDrawerFragment loginToTv() {
        startAndLogIn(VIEWER_PASSWORD);
        assertTrue(runUntil(() -> content() instanceof TVFullScreenTVFragment, 20));
        // The drawer is a child of TVFullScreenTVFragment, so it is found through that fragment's
        // child manager, not the activity's.
        ChannelDrawerFragment drawer = (ChannelDrawerFragment) content().getChildFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // A channel count above zero means the list has loaded; streamed(1) means the first
        // channel's playlist was served since mSeen.
        assertTrue(runUntil(() -> drawer.getChannelCount() > 0 && streamed(1), 20));
        return drawer;
    }

    /** Opens the menu with its key and returns it once shown. */
    private Fragment openMenu() {
        key(KeyEvent.KEYCODE_MENU);
        // The menu sits two levels down: first the content's menuController child, then that
        // fragment's menu child.
        Fragment controller = content().getChildFragmentManager().findFragmentById(R.id.menuController);
        assertTrue(runUntil(() -> controller.getChildFragmentManager().findFragmentById(R.id.menu) instanceof MenuFragment, 5));
        return controller.getChildFragmentManager().findFragmentById(R.id.menu);
    }

    private int storedChannels() {
        // Counts every row of ChannelInfoProvider with no selection. try-with-resources closes the
        // cursor.
        try (Cursor cursor = mActivity.getContentResolver().query(ChannelInfoProvider.URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Only the id is set; that is the only channel data these tests give to show().
     */
    private static IOChannel channel(int id) {
        IOChannel channel = new IOChannel();
        channel.setId(id);
        return channel;
    }

    /** An open-channel request's callback that records how its request ended. */
    private static class Ending implements SocketIOController.SocketCallback {
        /**
         * Volatile because the callback writes it on whatever thread answers, while runUntil reads
         * it on the test thread.
         */
        volatile String how;

        @Override
        public void actionDone() {
            how = "done";
        }

        @Override
        public void actionFailure() {
            how = "failed";
        }

        @Override
        public int getActionType() {
            // Declares the callback as an open-channel request, the kind show() is given in these
            // tests.
            return ACTION_OPEN_CHANNEL;
        }
    }

    private Fragment content() {
        return content(mActivity);
    }

    static Fragment content(MainTVActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void key(int code) {
        // Sends both halves of a key press, so a handler on either onKeyDown or onKeyUp sees it.
        mActivity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        mActivity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Whether the stand-in has since served the channel's playlist (through the app's proxy, with its video token). */
    private boolean streamed(int channelId) {
        List<String> lines = sServer.output();
        // Only lines from index mSeen on are searched. For id 6 the matching line contains "stream
        // /live/6/index.m3u8 -> 200".
        return lines.subList(mSeen, lines.size()).stream()
                .anyMatch(l -> l.contains("stream /live/" + channelId + "/index.m3u8 -> 200"));
    }

    /**
     * AccountManager as the system runs it: getAuthToken binds the app's AuthenticatorService for
     * the account type and asks its authenticator (Robolectric's own AccountManager answers from
     * stored tokens only). The caller, the system's account service, holds ACCOUNT_MANAGER.
     */
    @Implements(AccountManager.class)
    public static class BridgedAccountManager extends ShadowAccountManager {
        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> getAuthToken(Account account, String type, Bundle options,
                boolean notify, AccountManagerCallback<Bundle> callback, Handler handler) {
            // Granted before binding, because the authenticator is then called as the system's
            // account service would call it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
            try {
                // Creates AuthenticatorService under Robolectric, binds it with the authenticator
                // intent and calls getAuthToken through its AIDL interface. The response callback
                // stores the answer Bundle in sAnswer.
                IAccountAuthenticator.Stub.asInterface(Robolectric.setupService(AuthenticatorService.class)
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
                        .getAuthToken(new IAccountAuthenticatorResponse.Default() {
                            @Override
                            public void onResult(Bundle answer) {
                                sAnswer = answer;
                            }
                        }, account, type, options);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
            // The stock shadow still builds the returned future, so the app's own callback gets
            // what Robolectric's stored tokens give, independently of sAnswer.
            return super.getAuthToken(account, type, options, notify, callback, handler);
        }
    }
}
