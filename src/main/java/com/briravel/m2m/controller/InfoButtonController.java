/*
 * Runs the Info button as a cycle over InfoState: NONE, then CALL_INFO, then CALL_PROGRAM_DATE
 * with a ProgramDialog open, then NONE again. It owns a ChannelDataController and passes itself as
 * that controller's callback, so the bar's auto-hide resets the state to NONE. The program dialog
 * has its own five-second Timer in this class. The activity is held weakly, and its support
 * FragmentManager is captured once in the constructor for showing and dismissing the dialog.
 */
package com.briravel.m2m.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.briravel.m2m.activity.MainTVActivity;
import com.briravel.m2m.callback.IChangeStateCallback;
import com.briravel.m2m.dialog.ProgramDialog;
import com.briravel.m2m.enums.InfoState;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.web.IOChannel;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class InfoButtonController implements IChangeStateCallback {

    public static final String TAG = InfoButtonController.class.getName();

    public static final int HIDE_DIALOG_MILLISECONDS = 5000;

    /**
     * Current step of the Info cycle; it starts as NONE and is written only by changeState and
     * dropState.
     */
    private InfoState mInfoState;

    private FragmentManager mFragmentManager;

    private ChannelDataController mChannelDataController;

    /**
     * Hour-and-minute pattern of the kind getTime formats with.
     */
    private SimpleDateFormat mDataFormat;

    private Timer mTimer;

    private ChannelInfo mCurrentChannel;

    /**
     * Programme that the CALL_INFO step opens in a dialog; while it is null, a second Info press
     * goes back to NONE instead.
     */
    private TVProgram mCurrentTvProgram;

    /**
     * Held weakly so this controller does not keep the activity alive; get() can return null once
     * the activity has been collected.
     */
    private WeakReference<MainTVActivity> mOwner;

    public InfoButtonController(MainTVActivity mainTVActivity, View view) {
        mOwner = new WeakReference<>(mainTVActivity);

        // Passing this means the bar's timeout calls changeState(NONE) on this controller.
        mChannelDataController = new ChannelDataController(this);
        mChannelDataController.initView(view);

        mInfoState = InfoState.NONE;

        mDataFormat = new SimpleDateFormat("HH:mm");

        mFragmentManager = mainTVActivity.getSupportFragmentManager();
    }

    /**
     * EpgHelper chooses which callback fits the channel's programmes. The current-programme case
     * fills only the current title and its start time, and the next-programme case fills only the
     * next title and its start time, because ChannelDataController leaves null fields as they
     * were.
     */
    public void showBottomBar(final IOChannel channel, EpgHelper epgHelper) {
        epgHelper.applyComplexText(channel.getProgrammes(), new EpgHelper.EpgCallback() {
            @Override
            public void onNowProgramExist(String startTitle, String stopTitle, long ratio,
                                          String nowProgramTitle, String nowProgramName) {
                mChannelDataController.showBottomBar(channel, null, nowProgramTitle, null, startTitle);
            }

            @Override
            public void onNextProgramExist(String startTitle, String stopTitle,
                                           String nextProgramTitle, String nextProgramName) {
                mChannelDataController.showBottomBar(channel, nextProgramTitle, null, startTitle, null);
            }

            @Override
            public void onNothing() {
                Toast.makeText(mOwner.get().getBaseContext(), "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showBottomBar(ChannelInfo currentChannel) {
        Log.d(TAG, currentChannel.getUrl());
        mCurrentChannel = currentChannel;

        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", currentChannel);

        MainTVActivity activity = mOwner.get();
    }

    /**
     * Joins two millisecond times as "start - stop"; with an HH:mm pattern, this gives a string
     * such as "20:00 - 21:30".
     */
    private String getTime(SimpleDateFormat sdf, long start, long stop) {
        return sdf.format(start) + " - " + sdf.format(stop);
    }

    /**
     * This IOChannel path only shows the bar and leaves mInfoState unchanged.
     */
    public void info(IOChannel channel, EpgHelper epgHelper) {
        showBottomBar(channel, epgHelper);
    }

    /**
     * Each press advances one step; in NONE, a null channel makes the press do nothing.
     */
    public void info(ChannelInfo channel) {
        Log.d(TAG, "mInfoState" + mInfoState);
        switch (mInfoState) {
            case NONE:
                if (channel == null) return;

                changeState(InfoState.CALL_INFO);

                showBottomBar(channel);
                break;
            case CALL_INFO:
                // The bar's timer is cancelled first so it cannot report NONE after the state has
                // already moved on.
                mChannelDataController.cancelTimer();
                mChannelDataController.hideBottom();

                if (mCurrentTvProgram == null) {
                    changeState(InfoState.NONE);
                } else {
                    changeState(InfoState.CALL_PROGRAM_DATE);

                    ProgramDialog.showMe(mFragmentManager, mCurrentTvProgram);
                    startTimer();
                }
                break;

            case CALL_PROGRAM_DATE:
                // Stops the dialog's timer so it cannot dismiss a dialog that is opened later.
                cancelTimer();

                changeState(InfoState.NONE);

                ProgramDialog.dismissMe(mFragmentManager);
        }
    }

    /**
     * Closes whatever the current state shows: in CALL_INFO the state is left as it is, in
     * CALL_PROGRAM_DATE it returns to NONE, and in NONE nothing happens.
     */
    public void hideAll() {
        switch (mInfoState) {
            case CALL_INFO:
                mChannelDataController.cancelTimer();
                mChannelDataController.hideBottom();
                break;

            case CALL_PROGRAM_DATE:
                cancelTimer();

                changeState(InfoState.NONE);

                ProgramDialog.dismissMe(mFragmentManager);
        }
    }

    /**
     * One-shot timer: after five seconds the task cancels its own Timer, sets NONE and dismisses
     * the dialog; the task runs on the Timer thread.
     */
    public void startTimer() {
        // The local copy lets the task cancel exactly the Timer that scheduled it, even if mTimer
        // has since been replaced.
        final Timer timer = new Timer();
        mTimer = timer;

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                changeState(InfoState.NONE);
                ProgramDialog.dismissMe(mFragmentManager);
            }
        }, HIDE_DIALOG_MILLISECONDS);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void changeState(InfoState state) {
        mInfoState = state;
    }

    /**
     * Resets to NONE from any state and dismisses the dialog without touching the channel bar.
     */
    public void dropState() {
        ProgramDialog.dismissMe(mFragmentManager);
        mInfoState = InfoState.NONE;
    }
}
