/*
 * Tests the full TV guide on the launcher. One end-to-end test logs in, opens the guide with MENU
 * then OK, and checks the viewer's four channels as rows with a common first start time. It then
 * moves the selection, closes the guide with BACK, reopens it and opens the fourth channel. Two
 * unit tests build schedules by hand, anchored at the fixed instant T, to check
 * EpgHelper.sortAndAddStubs and the selection moves of TvDynamicTableView. The Config qualifiers
 * give a 960×540 landscape television screen for the grid to lay out on.
 */
package com.briravel.m2m.fragment;

import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.briravel.m2m.R;
import com.briravel.m2m.StandInServer;
import com.briravel.m2m.activity.MainActivity;
import com.briravel.m2m.adapter.TvChannelAdapter;
import com.briravel.m2m.model.DummyTVProgram;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.ui.workspace.WorkspaceFragment;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.view.TvDynamicTableView;
import com.briravel.m2m.web.IOChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The full TV guide on the launcher, against the server stand-in, and the rules its grid rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class FullTvGuideTest {

    /**
     * T is a fixed instant in epoch milliseconds, so the hand-built schedules do not depend on the
     * clock. HOUR is 3,600,000 ms.
     */
    private static final long T = 1_800_000_000_000L, HOUR = 3_600_000L;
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
    public void guideFromTheMenuShowsTheScheduleMovesOpensAChannelAndClosesWithBack() {
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> shows(activity, FragmentLogin.class), 10));
        login(activity, VIEWER, VIEWER_PASSWORD, true);
        assertTrue(runUntil(() -> shows(activity, WorkspaceFragment.class), 20));

        TvChannelAdapter guide = openGuide(activity);
        // The viewer's channels as rows, each row starting at the same time (stubs fill the gaps).
        List<String> names = new ArrayList<>();
        for (int row = 0; row < guide.getRowCount(); row++) {
            names.add(guide.getChannelByPosition(row).getName());
            // Each row's first cell must start when row 0's first cell does; stubs inserted at the
            // start of later rows keep this true.
            assertEquals(guide.getObject(0, 0).getStartTime(), guide.getObject(row, 0).getStartTime());
        }
        assertEquals(Arrays.asList("News 24", "Sport One", "Kids Club", "Music Box"), names);
        int col = guide.getSelectCol();
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT moves the selection one column along the same row.
        assertEquals(col + 1, guide.getSelectCol());
        key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(runUntil(() -> shows(activity, WorkspaceFragment.class), 5));

        // The guide was closed by BACK, so the adapter is fetched again from the reopened guide.
        guide = openGuide(activity);
        for (int i = 0; i < 3; i++) {
            key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // Three presses of DOWN take the selection to row 3, the fourth channel, Music Box.
        assertEquals(3, guide.getSelectRow());
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        MainActivityModel model = ViewModelProviders.of(activity).get(MainActivityModel.class);
        // OK on the selected row opens that channel in the activity's model.
        assertTrue(runUntil(() -> model.getOpened().getValue() != null
                && "Music Box".equals(model.getOpened().getValue().getChannel().getName()), 10));
        // Opening a channel from the guide leaves the workspace showing.
        assertTrue(shows(activity, WorkspaceFragment.class));
    }

    /** Only rows starting after the earliest get a stub, from that start to their own. */
    @Test
    public void stubsFillTheStartOfLaterRowsOnly() {
        IOChannel first = new IOChannel(), same = new IOChannel(), later = new IOChannel();
        Map<IOChannel, List<TVProgram>> epg = new LinkedHashMap<>();
        // later is put first, so the result does not depend on the map's insertion order. The
        // earliest start among these rows is T, and later starts at T + 60 min.
        epg.put(later, programmes(3, 60, 120));
        epg.put(first, programmes(1, 0, 60));
        epg.put(same, programmes(2, 0, 60));
        new EpgHelper("", "").sortAndAddStubs(epg);
        // first and same start at the earliest time, so each keeps only its one programme.
        assertEquals(1, epg.get(first).size());
        assertEquals(1, epg.get(same).size());
        assertEquals(2, epg.get(later).size());
        // later gets a stub covering T to T + HOUR, the gap before its own start, carrying its
        // channel id of 3.
        TVProgram stub = epg.get(later).get(0);
        assertTrue(stub.isStub());
        assertEquals(T, stub.getStartTime());
        assertEquals(T + HOUR, stub.getEndTime());
        assertEquals(3, stub.getChannelId());
    }

    @Test
    public void gridMovesDownByTimeToTheLastRowAndStopsAtTheRowEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvDynamicTableView table = new TvDynamicTableView(activity, null);
        FrameLayout root = new FrameLayout(activity);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.tv_table_margin);
        root.setPadding(margin, margin, margin, margin);
        root.addView(table);
        activity.setContentView(root);
        TvChannelAdapter adapter = new TvChannelAdapter(activity, null, T);
        // Rows of half hours, of hours, and of a stub then one long programme.
        Map<IOChannel, List<TVProgram>> epg = new LinkedHashMap<>();
        // Row 0 has four half-hour cells from 0 to 120 minutes, and row 1 has two hour-long cells.
        epg.put(new IOChannel(), programmes(1, 0, 30, 60, 90, 120));
        epg.put(new IOChannel(), programmes(2, 0, 60, 120));
        List<TVProgram> last = programmes(3, 30, 120);
        // Row 2 is a stub from 0 to 30 minutes followed by one programme from 30 to 120 minutes.
        last.add(0, new DummyTVProgram(T, T + HOUR / 2, 3));
        epg.put(new IOChannel(), last);
        adapter.setData(epg);
        table.setAdapter(adapter);
        // Gives the table time to lay out its cells before the selection is moved.
        run(200);
        // DOWN from 1:00-1:30 takes the next row's programme at that time, then the last row's;
        // LEFT stops before the stub and RIGHT at the row's end.
        adapter.select(2, 0);
        // select(2, 0) marks the first row's third cell, 60 to 90 minutes. DOWN then lands on row
        // 1, column 1, the 60-to-120 cell that covers that time.
        table.down();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(adapter.getSelectRow(), adapter.getSelectCol()));
        // The second DOWN lands on row 2, column 1, the 30-to-120 programme. LEFT would reach the
        // stub in column 0, so the selection stays. RIGHT finds no later cell, so it stays too.
        table.down();
        table.left();
        table.right();
        assertEquals(Arrays.asList(2, 1), Arrays.asList(adapter.getSelectRow(), adapter.getSelectCol()));
    }

    /** Opens the guide as a person does: MENU on the workspace, then OK on its first entry. */
    private static TvChannelAdapter openGuide(MainActivity activity) {
        key(activity, KeyEvent.KEYCODE_MENU);
        // Only the release of OK is dispatched, and it chooses the menu's first entry.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(runUntil(() -> activity.getCurrentFragment() instanceof FullTvGuideFragment
                && ((TvDynamicTableView) activity.findViewById(R.id.tv_guide_table)).getAdapter() != null, 20));
        TvChannelAdapter guide = (TvChannelAdapter) ((TvDynamicTableView) activity.findViewById(R.id.tv_guide_table)).getAdapter();
        // A selected row of -1 means no selection yet; the guide is returned only once one is set.
        assertTrue(runUntil(() -> guide.getSelectRow() != -1, 5));
        return guide;
    }

    private static void key(MainActivity activity, int code) {
        // Calls onKeyUp directly with a key-up event, then runs 200 ms so the key's effects
        // settle.
        activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        run(200);
    }

    /** Back-to-back programmes of a channel between the given minutes after T. */
    private static List<TVProgram> programmes(int channelId, int... minutes) {
        List<TVProgram> list = new ArrayList<>();
        // Each adjacent pair of minutes becomes one programme, so n minutes give n − 1 programmes.
        // For example, (1, 0, 60) gives one programme on channel 1 from T to T + HOUR.
        for (int i = 1; i < minutes.length; i++) {
            list.add(new DummyTVProgram("Show", "", T + minutes[i - 1] * 60_000L, T + minutes[i] * 60_000L, channelId, null, null));
        }
        return list;
    }
}
