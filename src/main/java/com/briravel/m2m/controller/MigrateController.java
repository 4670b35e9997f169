/*
 * Runs one-time migration steps keyed to a version number stored through PrefUtils, and only on
 * builds where TvBuildUtils.isUseMigration() is true. A stored version of -1 or 0 removes a
 * preinstalled launcher app through shell commands and then raises the stored version by one. Each
 * command is written to its own process, started from a root helper executable and followed by
 * exit, and that process is awaited before the next command runs.
 */
package com.briravel.m2m.controller;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.activity.MainTVActivity;
import com.briravel.m2m.util.PrefUtils;

import java.io.DataOutputStream;
import java.io.IOException;

import model.setting.com.model.TvBuildUtils;

public class MigrateController {

    public static final String TAG = MigrateController.class.getName();

    public void migrate() {
        if (!TvBuildUtils.isUseMigration()) return;

        PrefUtils prefUtils = new PrefUtils(M2MApp.getContext());
        final int lastVersion = prefUtils.getLastVersion();

        Log.d(TAG, "migrate start");

        // Cases -1 and 0 fall through into an empty default, so any other version leaves the
        // device untouched; updateVersion moves -1 to 0 and 0 to 1, so a device at -1 repeats the
        // removal on its next migrate call.
        switch (lastVersion) {
            case -1:
            case 0:
                removeMetroUIApp();
                updateVersion(prefUtils, lastVersion);
            default:
        }
    }

    private void updateVersion(PrefUtils prefUtils, int lastVersion) {
        prefUtils.setLastVersion(lastVersion + 1);
    }

    /**
     * Enables MainTVActivity, starts the home chooser with a CATEGORY_HOME intent, then returns
     * the component to its default enabled state.
     */
    private void selectCurrentAppAsLauncher() {
        PackageManager pm = M2MApp.getContext().getPackageManager();
        ComponentName componentName = new ComponentName(M2MApp.getContext(), MainTVActivity.class);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        M2MApp.getContext().startActivity(selector);

        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    private void removeMetroUIApp() {
        // The three commands run in order; an IOException or interruption from one skips the rest
        // and is only logged, so migrate still raises the stored version.
        String command = "";
        try {
            command = "rm /system/priv-app/MetroUI.apk\n";
            callProcess(command);

            command = "rm -rf /data/data/com.sdmc.MetroUI\n";
            callProcess(command);

            command = "pm uninstall com.sdmc.MetroUI\n";
            callProcess(command);

        } catch (IOException e) {
            Log.d(TAG, "migrate ioe " + e.toString());
            Log.e("Error", e.toString(), e);
        } catch (InterruptedException e) {
            Log.d(TAG, "migrate ine " + e.toString());
            Log.e("Error", e.toString(), e);
        }
    }

    /**
     * Logs the command, starts the helper process, writes the command and then exit so the shell
     * ends, and blocks in waitFor until it does.
     */
    private void callProcess(String command) throws IOException, InterruptedException {
        Log.d(TAG, "migrate comand = " + command);
        DataOutputStream os = null;

        try {
            Process prc = Runtime.getRuntime().exec(
                    new String[]{"sdmc_root"});

            os = new DataOutputStream(prc.getOutputStream());

            os.writeBytes(command + "\n");

            Log.d(TAG, "migrate close terminal");
            os.writeBytes("exit\n");
            os.flush();
            prc.waitFor();

            // Exit value 255 is logged as a failure and any other value as a success; neither
            // outcome reaches the caller.
            if (prc.exitValue() != 255) {
                Log.d(TAG, "migrate ev success");
            } else {
                Log.d(TAG, "migrate ev fail");
            }

        } finally {
            // The stream is closed even when exec or a write fails; a failure while closing is
            // only logged.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ioe) {
                    Log.d(TAG, ioe.toString(), ioe);
                }
            }
        }
    }
}
