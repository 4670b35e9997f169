/*
 * Schedules a delayed "are you here" prompt. When the queue accepts the job it bumps a shared
 * static counter. After its fixed delay it posts a ShowAreYouHereEvent on the default EventBus,
 * and a failure during the run is not retried.
 */
package com.briravel.m2m.jobs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.briravel.m2m.eventbus.Events;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TurnOffJob extends Job {

    public static final int PRIORITY = 1;
    /**
     * Shared by every instance and incremented once per job the queue accepts; nothing in this
     * class resets it.
     */
    public static int TURN_OFF_JOBS_ADDED = 0;

    /**
     * 150 minutes, which is 9,000,000 ms, before the job becomes eligible to run.
     */
    private static final long DELAY = TimeUnit.MINUTES.toMillis(150);

    public TurnOffJob() {
        super(new Params(PRIORITY).setDelayMs(DELAY));
    }

    @Override
    public void onAdded() {
        TurnOffJob.TURN_OFF_JOBS_ADDED++;
    }

    @Override
    public void onRun() throws Throwable {
        // Posting is the whole effect; whatever subscribes to ShowAreYouHereEvent decides what the
        // user sees.
        EventBus.getDefault().post(new Events.ShowAreYouHereEvent());
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // A throwable cancels the job, so one failed post ends this prompt.
        return RetryConstraint.CANCEL;
    }



}
