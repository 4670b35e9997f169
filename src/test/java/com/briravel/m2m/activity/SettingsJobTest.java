/*
 * Tests SettingsActivity by starting it through goThere, taking the intent the app queued from
 * Robolectric's started-activity queue, and building that intent into an ActivityController kept
 * in mSettings. The @After method destroys that controller. One test logs in through
 * HomeScreenTest, renames the device over the socket and runs the factory reset. The other runs
 * with no login and checks input validation on the Wi-Fi and Ethernet pages, then recreates the
 * activity. BridgedAccountManager and ViewedTextToast are installed as shadows for both tests.
 */
package com.briravel.m2m.activity;

import static com.briravel.m2m.LauncherHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.StandInServer;
import com.briravel.m2m.fragment.settings.GeneralSettingsFragment;
import com.briravel.m2m.fragment.settings.ethernet.EthernetSettingsFragment;
import com.briravel.m2m.fragment.settings.wifi.WifiSettingsFragment;
import com.briravel.m2m.helper.ResetToFactoryService;

import java.util.Collections;
import java.util.function.Supplier;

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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The box's settings (SettingsActivity, started as goThere starts it): general, Wi-Fi and Ethernet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeScreenTest.BridgedAccountManager.class, SettingsJobTest.ViewedTextToast.class})
public class SettingsJobTest {

    private static StandInServer sServer;
    // Set only by openSettings, so every test has to call openSettings before close runs in
    // @After.
    private ActivityController<SettingsActivity> mSettings;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.close();
    }

    /** Closes the settings, so their receivers hear no later test's broadcasts. */
    @After
    public void close() {
        mSettings.pause().stop().destroy();
    }

    @Test
    public void generalPageRenamesTheDeviceAndResetsTheBox() {
        // The home screen is logged in first, and the finally block switches it off even when an
        // assertion fails.
        ActivityController<MainTVActivity> home = HomeScreenTest.logIn(VIEWER_PASSWORD);
        try {
            // The rename reaches the server as an activateDevice message on the socket, so the
            // test waits until the socket has an id.
            assertTrue(runUntil(() -> BaseM2MApp.get().getSocketController().getSocketId() != null, 20));
            SettingsActivity settings = openSettings(home.get());
            Spinner places = settings.findViewById(R.id.boxPlacesSpinner);
            // Picks the last place in the spinner; the test then expects the custom-name field to
            // turn enabled.
            places.setSelection(places.getCount() - 1);
            EditText name = settings.findViewById(R.id.boxCustomNameValue);
            assertTrue(runUntil(name::isEnabled, 5));
            name.setText("Den Box");
            // Searches the server's whole output for an activateDevice line that carries the new
            // name.
            assertTrue(runUntil(() -> sServer.output().stream()
                    .anyMatch(l -> l.contains("io <- activateDevice") && l.contains("\"name\":\"Den Box\"")), 10));
            // Clearing the field and letting 1500 run must leave the saved name at "Den Box", so
            // an empty name is not stored over the last one.
            name.setText("");
            run(1500);
            assertEquals("Den Box", M2MApp.getPref().getString(GeneralSettingsFragment.DEVICE_NAME_SETTINGS_KEY, null));

            settings.findViewById(R.id.resetToFactory).performClick();
            String question = settings.getString(R.string.reset_to_factory_question);
            // The wait also matches the question text, so the code does not confirm some other
            // dialog that happens to be the latest one.
            assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && question.equals(
                    ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()), 5));
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // Robolectric records started services but does not run them, so the test takes the
            // queued ResetToFactoryService intent and drives the service itself, with flags 0 and
            // startId 1.
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            Robolectric.buildService(ResetToFactoryService.class, started(app::getNextStartedService, ResetToFactoryService.class))
                    .create().startCommand(0, 1);
            // The reset is complete when the settings screen is finishing.
            assertTrue(runUntil(settings::isFinishing, 10));
        } finally {
            HomeScreenTest.switchOff(home);
        }
    }

    @Test
    public void wifiAndEthernetPagesCheckWhatIsTyped() {
        // With Wi-Fi off and no scan results, the Wi-Fi page must show its empty-list text.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        // the host's part: a box that has scanned nothing answers an empty list
        shadowOf(wifi).setScanResults(Collections.emptyList());
        SettingsActivity settings = openSettings(null);

        settings.findViewById(R.id.wifi_settings).performClick();
        assertTrue(runUntil(() -> page(settings) instanceof WifiSettingsFragment, 5));
        assertTrue(settings.findViewById(R.id.wifi_empty_text).isShown());
        settings.findViewById(R.id.wifi_manually_add).performClick();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing OK with the SSID still empty must put the SSID error on the input layout
        // instead of adding a network.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(settings.getString(R.string.wrong_network_ssid_please_check_it),
                ((TextInputLayout) dialog.findViewById(R.id.wifi_manuall_dialog_ssid_layout)).getError().toString());
        ((EditText) dialog.findViewById(R.id.wifi_manual_dialog_ssid)).setText("Guest");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Checked with contains because a WifiConfiguration SSID is usually stored inside quotes.
        assertTrue(wifi.getConfiguredNetworks().stream().anyMatch(network -> network.SSID.contains("Guest")));

        settings.findViewById(R.id.ethernet_settings).performClick();
        assertTrue(runUntil(() -> page(settings) instanceof EthernetSettingsFragment, 5));
        TextInputLayout address = settings.findViewById(R.id.ip_address_layout);
        ((EditText) settings.findViewById(R.id.ip_address)).setText("300.1.2.3");
        settings.findViewById(R.id.submit_button).performClick();
        assertEquals(settings.getString(R.string.settings_ethernet_ip_address_error_message), address.getError().toString());
        ((EditText) settings.findViewById(R.id.ip_address)).setText("10.0.0.20");
        ((EditText) settings.findViewById(R.id.mask)).setText("255.255.255.0");
        ((EditText) settings.findViewById(R.id.gateway)).setText("10.0.0.1");
        settings.findViewById(R.id.submit_button).performClick();
        // A valid address, mask and gateway clear the error and show the submitted notice.
        assertNull(address.getError());
        assertEquals(settings.getString(R.string.ethernet_data_submited), ShadowToast.getTextOfLatestToast());

        // the chosen page is the one shown again when the screen is recreated
        SettingsActivity recreated = mSettings.recreate().get();
        // Gives the recreated activity time to restore its fragments before the page is read.
        run(1000);
        assertTrue(page(recreated) instanceof EthernetSettingsFragment);
    }

    /**
     * Starts SettingsActivity as goThere does from the given context (null: the app's), and waits
     * for its general page.
     */
    private SettingsActivity openSettings(Context from) {
        SettingsActivity.goThere(from);
        Intent intent = started(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity, SettingsActivity.class);
        mSettings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        SettingsActivity settings = mSettings.get();
        // Waits until the general page is both present and resumed, because views and listeners on
        // a page that is not yet resumed may not respond to clicks.
        assertTrue(runUntil(() -> page(settings) instanceof GeneralSettingsFragment && page(settings).isResumed(), 5));
        return settings;
    }

    private static Fragment page(SettingsActivity settings) {
        return page(settings.getSupportFragmentManager());
    }

    /** The page in settingsSubMenuContent, looked up through the nested fragment managers. */
    private static Fragment page(FragmentManager manager) {
        // Depth-first search of the fragment tree: a fragment whose container is
        // settingsSubMenuContent is the page. Only fragments that are added are searched further,
        // through their child managers.
        for (Fragment fragment : manager.getFragments()) {
            Fragment page = fragment.getId() == R.id.settingsSubMenuContent ? fragment
                    : fragment.isAdded() ? page(fragment.getChildFragmentManager()) : null;
            if (page != null) {
                return page;
            }
        }
        // Null when no container in the tree holds a page.
        return null;
    }

    /** The intent the app started for the component, from the host's queue of started intents. */
    private static Intent started(Supplier<Intent> queue, Class<?> component) {
        // Drains the queue until an intent for the component appears. Any intents taken before it
        // are consumed and lost, and an empty queue ends in the AssertionError.
        for (Intent intent = queue.get(); intent != null; intent = queue.get()) {
            // Implicit intents have no component and are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(component.getName())) {
                return intent;
            }
        }
        throw new AssertionError(component.getSimpleName() + " was not started");
    }

    /**
     * A text toast as a box running this targetSdk-28 app makes it: with its view, a layout whose
     * first child shows the text (Robolectric's text toasts have none).
     */
    @Implements(Toast.class)
    public static class ViewedTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Builds the toast with Robolectric's own makeText, so ShadowToast still records its
            // text for getTextOfLatestToast.
            Toast toast = ShadowToast.makeText(context, text, duration);
            LinearLayout view = new LinearLayout(context);
            TextView message = new TextView(context);
            message.setText(text);
            view.addView(message);
            // Code that reads the toast's view then finds the text in a TextView that is the
            // layout's first child.
            toast.setView(view);
            return toast;
        }
    }
}
