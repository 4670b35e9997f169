package com.briravel.m2m.activity;

import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.assertTrue;

import com.briravel.m2m.StandInServer;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.ui.workspace.WorkspaceFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start and log in on the launcher against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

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
    public void startShowsLoginAndLoginOpensTheWorkspace() {
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> shows(activity, FragmentLogin.class), 10));
        login(activity, VIEWER, VIEWER_PASSWORD, true);
        assertTrue(runUntil(() -> shows(activity, WorkspaceFragment.class), 20));
    }
}
