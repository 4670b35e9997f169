package com.briravel.m2m.activity;

import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.briravel.m2m.StandInServer;
import com.briravel.m2m.jobs.TurnOffJob;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.ui.workspace.WorkspaceFragment;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The turn-off timer: its job asks whether anyone is still watching. */
@RunWith(RobolectricTestRunner.class)
public class TurnOffJobTest {

    private static StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.close();
    }

    @Test
    public void nobodyAnsweringLogsOut() throws Throwable {
        MainActivity activity = watching();
        AlertDialog dialog = ask();
        assertEquals("Your TV will turn off in 15 seconds", shadowOf(dialog).getMessage().toString());
        run(1100);
        // After 1.1 s the pattern accepts either 13 or 14, so the test does not depend on exactly
        // where within that span a countdown tick lands.
        assertTrue(shadowOf(dialog).getMessage().toString().matches(".* 1[34] seconds"));
        // 1.1 s plus 14 s of main-looper time passes the 15-second mark, so by now the countdown
        // has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertFalse(dialog.isShowing());
        assertTrue(runUntil(() -> shows(activity, FragmentLogin.class), 10));
    }

    @Test
    public void okKeepsWatchingAndQueuesANewJob() throws Throwable {
        MainActivity activity = watching();
        // The static counter is read before the click, so the check is relative to whatever
        // earlier tests in the same run added.
        int added = TurnOffJob.TURN_OFF_JOBS_ADDED;
        ask().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertTrue(runUntil(() -> TurnOffJob.TURN_OFF_JOBS_ADDED == added + 1, 10));
        // Sixteen seconds is past the 15-second countdown, so a logout still pending after OK
        // would have happened by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        run(1000);
        assertTrue(shows(activity, WorkspaceFragment.class));
    }

    /** Runs the turn-off job, as the job manager does once its delay is over, and returns its dialog. */
    private static AlertDialog ask() throws Throwable {
        // Calling onRun directly skips the job manager's delay.
        new TurnOffJob().onRun();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
