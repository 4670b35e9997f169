package com.briravel.m2m.activity;

import static android.view.KeyEvent.*;
import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.*;

import android.support.v4.view.GravityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.StandInServer;
import com.briravel.m2m.db_arc.Converters;
import com.briravel.m2m.web.Info;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.Programmes;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The workspace's key jobs: the channel drawer and zapping, and the info overlay. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceJobsTest {

    /**
     * One half-hour schedule slot in milliseconds: 30 × 60,000 = 1,800,000.
     */
    private static final long SLOT = 30 * 60_000;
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
    public void drawerListsTheChannelsAndArrowsSwitchThem() {
        MainActivity activity = watching();
        assertEquals("News 24", opened(activity));
        // DOWN and UP each open the drawer, and LEFT on the open drawer closes it again.
        for (int key : new int[] {KEYCODE_DPAD_DOWN, KEYCODE_DPAD_UP}) {
            press(activity, key);
            assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
            press(activity, KEYCODE_DPAD_LEFT);
            assertFalse(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        String[] names = {"News 24", "Sport One", "Kids Club", "Music Box"};
        assertEquals(names.length, activity.adapter.getItemCount());
        for (int i = 0; i < names.length; i++) {
            // Reading row i as child i relies on all four rows being laid out in the list.
            View row = activity.binding.channelList.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_channel_name)).getText().toString());
        }
        // Right and left go to the next and previous channel, round at both ends.
        int[] keys = {KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_RIGHT};
        // Traced from News 24: RIGHT gives Sport One, LEFT gives News 24, LEFT again wraps to the
        // last channel, Music Box, and RIGHT wraps back to News 24.
        String[] expected = {"Sport One", "News 24", "Music Box", "News 24"};
        for (int i = 0; i < keys.length; i++) {
            press(activity, keys[i]);
            String name = expected[i];
            assertTrue(name, runUntil(() -> name.equals(opened(activity)), 10));
        }
        // OK on a row of the open drawer, pressed and released, chooses that channel once.
        long asked = tokenRequests(3);
        press(activity, KEYCODE_DPAD_DOWN);
        View row = activity.binding.channelList.getChildAt(2);
        row.requestFocus();
        // ACTION_DOWN and ACTION_UP are sent 500 ms apart; the final count of exactly one more
        // request shows the pair chooses the channel once, not once per event.
        row.dispatchKeyEvent(new KeyEvent(ACTION_DOWN, KEYCODE_DPAD_CENTER));
        run(500);
        row.dispatchKeyEvent(new KeyEvent(ACTION_UP, KEYCODE_DPAD_CENTER));
        assertTrue(runUntil(() -> "Kids Club".equals(opened(activity)), 10));
        // Any second token request gets a further second to reach the server before it is counted.
        run(1000);
        assertEquals(asked + 1, tokenRequests(3));
    }

    private static long tokenRequests(int channelId) {
        // Counts the server's output lines that carry a getVideoToken call for the given
        // transactionId. The trailing comma keeps id 3 from also matching 30 or 31.
        return sServer.output().stream().filter(line -> line.contains("io <- v1:getVideoToken {\"transactionId\":" + channelId + ",")).count();
    }

    @Test
    public void okShowsNowAndNextFromTheProgrammesAndHidesAfterItsDelay() {
        MainActivity activity = watching();
        View bar = activity.binding.infoHolder.findViewById(R.id.rl_bottom_layout);
        // Waits for the bar to be hidden first, so that its showing afterwards comes from the OK
        // press.
        assertTrue(runUntil(() -> bar.getVisibility() == View.GONE, 10));
        press(activity, KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The stand-in's News 24 runs these titles in turn, in half-hour slots from midnight UTC.
        String[] titles = {"Headlines", "World Report", "Business Today", "Weather and Traffic"};
        // slot counts half-hours since the epoch. A day has 48 slots, a multiple of 4, so slot % 4
        // is also the slot's place from midnight UTC. For example, 00:45 UTC is slot 1 of the day,
        // giving World Report now and Business Today next.
        long now = System.currentTimeMillis(), slot = now / SLOT;
        assertEquals(titles[(int) (slot % 4)], info(activity, R.id.tv_program_name));
        assertEquals(titles[(int) ((slot + 1) % 4)], info(activity, R.id.tv_program_name_next));
        // The next programme starts where the next slot does, formatted in the default time zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date((slot + 1) * SLOT)), info(activity, R.id.tv_program_time_next));
        IOChannel channel = model(activity).getOpened().getValue().getChannel();
        // Progress is the share of the slot already elapsed, in steps of SLOT / 100 = 18,000 ms.
        // For example, 9 minutes in gives 540,000 / 18,000 = 30. The delta of 1 allows for
        // truncation and for time passing during the test.
        assertEquals((now - slot * SLOT) / (SLOT / 100), channel.getProgress(), 1);
        // Five seconds let the bar's hide delay pass.
        run(5000);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aGapInTheScheduleShowsNothingNowAndTheComingProgrammeNext() {
        IOChannel channel = new IOChannel();
        // Both programmes lie in the future, 10 to 40 and 40 to 70 minutes from now, so nothing
        // airs now.
        channel.setProgrammes(new Programmes[] {programme("Coming", 10, 40), programme("Later", 40, 70)});
        channel.calcSync();
        // With no current programme, the start shows the "--:--" placeholder.
        assertEquals("--:--", channel.getCurrentProgramStart());
        assertEquals("Coming", channel.getNextProgram());
    }

    @Test
    public void theLastProgrammeOfTheListIsNowWhileItAirs() {
        IOChannel channel = new IOChannel();
        // The second programme, from 10 minutes ago to 20 minutes ahead, airs now and is the last
        // in the array.
        channel.setProgrammes(new Programmes[] {programme("Earlier", -70, -10), programme("Airing", -10, 20)});
        channel.calcSync();
        assertEquals("Airing", channel.getCurrentProgram());
    }

    @Test
    public void aChannelInfoWithoutAPromoLinkIsStoredWithoutOne() {
        Converters converters = new Converters();
        Info info = new Info();
        info.setName("News 24");
        // Writes the Info to its stored string form and reads it back.
        Info stored = converters.stringToInfo(converters.infoToString(info));
        assertEquals("News 24", stored.getName());
        assertNull(stored.getPromourl());
    }

    private static String info(MainActivity activity, int id) {
        return ((TextView) activity.binding.infoHolder.findViewById(id)).getText().toString();
    }

    /** A programme from the given minutes from now to the other, as the server writes it. */
    private static Programmes programme(String title, int from, int to) {
        // Dates are written as year to second followed by the zone offset, for example
        // 20240101120000 +0000.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z");
        Programmes programme = new Programmes();
        programme.title = title;
        // The long literal makes the minute-to-millisecond product a long.
        programme.start = format.format(new Date(System.currentTimeMillis() + from * 60_000L));
        programme.stop = format.format(new Date(System.currentTimeMillis() + to * 60_000L));
        return programme;
    }
}
