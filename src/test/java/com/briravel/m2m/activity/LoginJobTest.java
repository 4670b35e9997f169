package com.briravel.m2m.activity;

import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.StandInServer;
import com.briravel.m2m.model.User;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.player.ExoPlayerImpl;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.ui.workspace.WorkspaceFragment;
import com.briravel.m2m.util.SimpleCrypto;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.ExoPlayer;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, log in, forgot password and log out on the launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static StandInServer sServer;
    private int mLogStart;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.close();
    }

    @Before
    public void markLog() {
        mLogStart = sServer.output().size();
    }

    /** The app starts whole and, with no stored user, the launcher shows the login screen. */
    @Test
    public void startShowsTheLoginScreen() {
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> shows(activity, FragmentLogin.class), 10));
        assertTrue(FacebookSdk.isInitialized() && BaseM2MApp.get().repository != null);
    }

    /**
     * The login saves the user with the password encrypted, activates the device over the
     * socket and shows the workspace with the user's four channels in the drawer.
     */
    @Test
    public void loginSavesTheUserAndOpensTheWorkspace() throws Exception {
        MainActivity activity = loginScreen();
        login(activity, VIEWER, VIEWER_PASSWORD, true);
        assertTrue(runUntil(() -> shows(activity, WorkspaceFragment.class) && drawerSize(activity) == 4, 20));
        assertEquals(1, logged("io -> activateDeviceSuccess"));
        String stored = activeUsers().get(0).password;
        assertNotEquals(VIEWER_PASSWORD, stored);
        assertEquals(VIEWER_PASSWORD, SimpleCrypto.decrypt(BaseM2MApp.STAG + "UserRepository", stored));
    }

    /** Without "remember me" the saved user keeps an empty password. */
    @Test
    public void loginWithoutRememberKeepsNoPassword() throws Exception {
        MainActivity activity = loginScreen();
        login(activity, VIEWER, VIEWER_PASSWORD, false);
        assertTrue(runUntil(() -> drawerSize(activity) == 4, 20));
        assertEquals("", SimpleCrypto.decrypt(BaseM2MApp.STAG + "UserRepository", activeUsers().get(0).password));
    }

    /** A refused password shows the code's error dialog and stays on the login screen. */
    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnLogin() {
        MainActivity activity = loginScreen();
        login(activity, VIEWER, "wrong-pass", true);
        assertTrue(runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10));
        assertEquals(activity.getString(R.string.autorize_wrong_login_password_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shows(activity, FragmentLogin.class));
    }

    /** The stored user logs in again by itself when the launcher starts the next time. */
    @Test
    public void storedUserLogsInAgainOnTheNextStart() {
        ActivityController<MainActivity> first = launch();
        assertTrue(runUntil(() -> shows(first.get(), FragmentLogin.class), 10));
        login(first.get(), VIEWER, VIEWER_PASSWORD, true);
        assertTrue(runUntil(() -> shows(first.get(), WorkspaceFragment.class), 20));
        first.pause().stop().destroy();
        MainActivity next = launch().get();
        assertTrue(runUntil(() -> logged("authorize -> 200") == 2 && shows(next, WorkspaceFragment.class), 20));
    }

    /** The dialog's e-mail asks the server for a reset, and the code's notice shows. */
    @Test
    public void forgotPasswordSendsTheReset() {
        MainActivity activity = loginScreen();
        AlertDialog dialog = forgotPassword(activity, VIEWER);
        assertTrue(runUntil(() -> !dialog.isShowing(), 10));
        assertEquals(activity.getString(R.string.password_sent_to_email), ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("password reset for " + VIEWER + " recorded"));
    }

    /** A malformed e-mail is refused before any request; an unknown one takes the failure path. */
    @Test
    public void forgotPasswordRefusesBadFormatAndFailsForUnknownEmail() {
        MainActivity activity = loginScreen();
        AlertDialog dialog = forgotPassword(activity, "not-an-email");
        assertEquals("Wrong email format", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText("nobody@example.com");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(runUntil(() -> !dialog.isShowing(), 10));
        assertEquals(activity.getString(R.string.retry), ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("forgot-password -> "));
    }

    /**
     * Logging out from the platform menu stops the player, disconnects the socket and shows the
     * login form, filled from the saved-user list.
     */
    @Test
    public void logoutFromTheMenuStopsAndShowsTheFilledLoginForm() {
        MainActivity activity = loginScreen();
        login(activity, VIEWER, VIEWER_PASSWORD, true);
        assertTrue(runUntil(() -> shows(activity, WorkspaceFragment.class) && logged("io <- openChannel") > 0, 20));
        int[] state = new int[1];
        MainActivityModel model = ViewModelProviders.of(activity).get(MainActivityModel.class);
        ((ExoPlayerImpl) model.getPlayer().getValue().getPlayable()).getExo().addListener((ExoPlayer.EventListener)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ExoPlayer.EventListener.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("onPlayerStateChanged")) {
                                state[0] = (int) args[1];
                            }
                            return method.getName().equals("equals") ? proxy == args[0] : null;
                        }));
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        run(200);
        ((View) activity.findViewById(R.id.tv_logout).getParent()).requestFocus();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(runUntil(() -> shows(activity, FragmentLogin.class) && logged("client namespace disconnect") == 1, 10));
        assertTrue(runUntil(() -> VIEWER_PASSWORD.equals(text(activity, R.id.password)), 5));
        assertEquals(ExoPlayer.STATE_IDLE, state[0]);
        assertEquals(VIEWER, text(activity, R.id.email));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox)).isChecked());
    }

    private static MainActivity loginScreen() {
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> shows(activity, FragmentLogin.class), 10));
        return activity;
    }

    /** Opens the forgot-password dialog, types the e-mail and presses OK. */
    private static AlertDialog forgotPassword(MainActivity activity, String email) {
        activity.findViewById(R.id.passwordForgot).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    private static int drawerSize(MainActivity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.channelList)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * The saved users marked active, read off the main thread as Room requires. The app saves the
     * user on the executor that later stores the channels, so it is saved once the drawer fills.
     */
    private static List<User> activeUsers() throws Exception {
        Callable<List<User>> query = () -> BaseM2MApp.get().dbService.getActiveUsers();
        FutureTask<List<User>> task = new FutureTask<>(query);
        new Thread(task).start();
        return task.get();
    }

    /** How many lines of the stand-in's log since this test began contain the text. */
    private int logged(String text) {
        List<String> lines = sServer.output();
        return (int) lines.subList(mLogStart, lines.size()).stream().filter(l -> l.contains(text)).count();
    }
}
