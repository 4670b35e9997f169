/*
 * Shows a warning dialog after a fixed period unless the timer is restarted first. restart cancels
 * the pending timer and any open dialog, then schedules a single task. After TWO_HOUR milliseconds
 * that task posts showTurnOffDialog to the main thread. stopTimer undoes all of it, including a
 * show request already queued on the handler.
 */
package com.briravel.m2m.controller;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.briravel.m2m.dialog.BeforeTurfOffTvDialog;

import java.util.Timer;
import java.util.TimerTask;

public class TurnOffTvController {
    /**
     * 9,000,000 ms, which is 150 minutes.
     */
    public static final int TWO_HOUR = 9000000;
    private FragmentManager mFragmentManager;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private BeforeTurfOffTvDialog mBeforeTurnOffTvDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TurnOffTvController(FragmentManager manager) {
        mFragmentManager = manager;
    }

    public void restart() {
        stopTimer();
        startTimer();
    }

    private void startTimer() {
        mTimer = new Timer();
        mTimerTask = getNewTimerTask();
        mTimer.schedule(mTimerTask, TWO_HOUR);
    }

    private TimerTask getNewTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer background thread, so the dialog is shown on the main thread.
                mHandler.post(() -> showTurnOffDialog());
            }
        };
    }

    public void hideBeforeTurnOffDialog() {
        if (mBeforeTurnOffTvDialog != null) {
            mBeforeTurnOffTvDialog.stopCountDown();
            mBeforeTurnOffTvDialog.dismiss();
            mBeforeTurnOffTvDialog = null;
        }
    }

    public void showTurnOffDialog() {
        // Each call creates a new dialog and keeps only the latest reference, which
        // hideBeforeTurnOffDialog later stops and dismisses.
        mBeforeTurnOffTvDialog = new BeforeTurfOffTvDialog();
        mBeforeTurnOffTvDialog.show(mFragmentManager, "");
    }

    public void stopTimer() {
        hideBeforeTurnOffDialog();
        // Removes a show request the timer already posted but the main thread has not yet run, so
        // a stopped controller opens no dialog.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
