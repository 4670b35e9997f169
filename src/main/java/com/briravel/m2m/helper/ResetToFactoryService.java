/*
 * Runs a full reset on the IntentService worker thread and reports progress through a
 * ResultReceiver taken from the intent's RECEIVER_EXTRA. The receiver gets STATUS_RUNNING, then
 * STATUS_ERROR if a step throws an Exception, then STATUS_FINISHED in both cases.
 */
package com.briravel.m2m.helper;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

import com.briravel.m2m.BaseM2MApp;

public class ResetToFactoryService extends IntentService {
    BaseM2MApp mApp;
    public static final String RECEIVER_EXTRA = "ResetToFactoryService.Extra";
    public static final int STATUS_RUNNING = 0;
    public static final int STATUS_FINISHED = 1;
    public static final int STATUS_ERROR = 2;

    private ResultReceiver mReceiver;
    private ResetHelper mHelper;


    /**
     * The constructor the system calls to create the service.
     */
    public ResetToFactoryService() {
        this(BaseM2MApp.get());
    }

    public ResetToFactoryService(BaseM2MApp app) {
        super(ResetToFactoryService.class.getName());
        mApp = app;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry a ResultReceiver under RECEIVER_EXTRA, since every reply goes
        // through it.
        mReceiver = intent.getParcelableExtra(RECEIVER_EXTRA);
        mHelper = new ResetHelper(mApp);

        sendReply(STATUS_RUNNING);
        reset();
        sendReply(STATUS_FINISHED);
    }


    /**
     * Steps run in this order and stop at the first exception, so a failure in an earlier step
     * skips later ones such as the cache and time resets.
     */
    public void reset() {
        try {
            mHelper.resetAccount();
            mHelper.resetDeviceName();
            mHelper.resetWifi();
            mHelper.resetCache();
            mHelper.resetTime();
        } catch (Exception e) {
            sendReply(STATUS_ERROR);
        }
    }

    private void sendReply(int status) {
        mReceiver.send(status, null);
    }

}
