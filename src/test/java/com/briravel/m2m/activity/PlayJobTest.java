/*
 * Drives the launcher's player through three cases against one StandInServer that the class starts
 * before its first test and closes after its last. Each test begins from watching(), then acts
 * through key presses, drawer clicks or a second socket. Results are checked in two places: the
 * server's recorded lines, read with saw(), and the workspace binding's wait flag, which stays on
 * until the player is ready.
 */
package com.briravel.m2m.activity;

import static android.view.KeyEvent.*;
import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.*;

import android.databinding.DataBindingUtil;

import com.briravel.m2m.StandInServer;
import com.briravel.m2m.databinding.FragmentWorkspaceBinding;
import com.briravel.m2m.model.ChannelToken;
import com.briravel.m2m.player.ExoPlayerImpl;
import com.briravel.m2m.util.Show;
import com.briravel.m2m.web.IOChannelTokened;

import io.socket.client.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a channel: chosen in the drawer, with a refused token, and asked for by another device. */
@RunWith(RobolectricTestRunner.class)
public class PlayJobTest {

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
    public void aChannelChosenInTheDrawerPlaysThroughTheProxy() {
        MainActivity activity = watching();
        // Focus moves down before the drawer's third child (index 2) is clicked; that child is
        // channel 3, "Kids Club", which is why the log checks below expect transactionId 3 and
        // channelId 3.
        press(activity, KEYCODE_DPAD_DOWN);
        activity.binding.channelList.getChildAt(2).performClick();
        assertTrue(runUntil(() -> sServer.saw("stream /live/3/index.m3u8 -> 200"), 20));
        // The name is checked only after the wait indicator clears, once the stream has been
        // served.
        assertTrue(runUntil(() -> !waiting(activity), 10));
        assertEquals("Kids Club", show(activity).getChannel().getChannel().getName());
        assertTrue(sServer.saw("io <- v1:getVideoToken {\"transactionId\":3"));
        assertTrue(sServer.saw("io <- openChannel {\"channelId\":3}"));
        assertFalse(activity.isDrawerOpen());
    }

    @Test
    public void aRefusedTokenIsRetriedWithinItsBudgetAndANewChannelStartsAfresh() {
        MainActivity activity = watching();
        Show show = show(activity);
        ExoPlayerImpl player = (ExoPlayerImpl) show.getPlayable();
        ChannelToken refused = new ChannelToken();
        refused.setHeader("X-Stream-Token");
        refused.setToken("expired");
        // Replays the current channel with a token whose value is "expired", sent under the
        // X-Stream-Token header, so the player gets refused and starts retrying.
        show.play(new IOChannelTokened(show.getChannel().getChannel(), refused));
        assertTrue(runUntil(() -> player.getRetryCount() == player.getAttemptMax(), 30));
        // Running on after the count reaches getAttemptMax shows that the retries stop at the
        // budget and do not keep climbing.
        run(3000);
        assertEquals(player.getAttemptMax(), player.getRetryCount());
        assertTrue(waiting(activity));
        // Switching to the next channel (stream 2) must reset the retry count to 0.
        press(activity, KEYCODE_DPAD_RIGHT);
        assertTrue(runUntil(() -> sServer.saw("stream /live/2/index.m3u8 -> 200") && !waiting(activity), 20));
        assertEquals(0, player.getRetryCount());
    }

    @Test
    public void aChannelAnotherDeviceAsksForOpensHere() throws Exception {
        MainActivity activity = watching();
        // The second socket targets the first listed device's socketId with channel 6, whose name
        // is "Music Box".
        Socket other = changeChannelFromAnotherDevice(devices -> devices.getJSONObject(0).getString("socketId"), 6);
        assertTrue(runUntil(() -> "Music Box".equals(opened(activity)), 20));
        assertTrue(runUntil(() -> sServer.saw("stream /live/6/index.m3u8 -> 200"), 10));
        // Closes the extra socket so it does not stay connected into later tests.
        other.close();
    }

    private static Show show(MainActivity activity) {
        return model(activity).getPlayer().getValue();
    }

    /** Whether the workspace shows its wait indicator (until the player is ready). */
    private static boolean waiting(MainActivity activity) {
        // Boolean.TRUE.equals treats an unset (null) flag as not waiting.
        FragmentWorkspaceBinding binding = DataBindingUtil.getBinding(activity.getCurrentFragment().getView());
        return Boolean.TRUE.equals(binding.getShowWait());
    }
}
