/*
 * Repeatedly recomputes the stored channel list. Each run loads every channel synchronously from
 * the DAO, calls calcSync on each one and writes the list back. It then queues a new copy of
 * itself with a one-minute delay, passing along the same DAO and JobManager. The chain keeps going
 * for as long as runs reach their last step.
 */
package com.briravel.m2m.jobs;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.briravel.m2m.db_arc.ChannelsDAO;
import com.briravel.m2m.web.IOChannel;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpdateEpgJob extends Job {

    private ChannelsDAO dbService;
    private JobManager jobManager;

    public static final int PRIORITY = 1000;

    /**
     * Gap between chained runs; only the first job can use another delay, such as 0 from the
     * two-argument constructor.
     */
    private static final long DELAY = TimeUnit.MINUTES.toMillis(1);

    /**
     * Sets only the queue params; dbService and jobManager stay null unless the three-argument
     * constructor fills them.
     */
    protected UpdateEpgJob(long delay) {
        super(new Params(PRIORITY).setDelayMs(delay));
    }
    public UpdateEpgJob(ChannelsDAO dbService, JobManager jobManager) {
        this(dbService, jobManager,0);
    }

    public UpdateEpgJob(ChannelsDAO dbService, JobManager jobManager, long delay) {
        this(delay);
        this.dbService = dbService;
        this.jobManager = jobManager;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        List<IOChannel> channelInfos = dbService.getAllSync();
            for (int i = 0; i < channelInfos.size(); i++) {
                    channelInfos.get(i).calcSync();
            }
        // Writes the list back only after calcSync has run on every element.
        dbService.updateChannelsList(channelInfos);

        // Re-queues last, so a run that throws earlier does not schedule its successor.
        jobManager.addJobInBackground(new UpdateEpgJob(dbService, jobManager, DELAY));
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
