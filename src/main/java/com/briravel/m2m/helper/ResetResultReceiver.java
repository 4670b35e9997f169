/*
 * Passes each result delivered to this ResultReceiver to whichever Receiver is set at that moment.
 */
package com.briravel.m2m.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries ResetToFactoryService's status codes back to a Receiver, on the given handler's thread.
 */
public class ResetResultReceiver extends ResultReceiver {

    private Receiver mReceiver;

    public ResetResultReceiver(Handler handler) {
        super(handler);
    }

    public void setReceiver(Receiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // If no receiver has been set, or it was set back to null, the result is discarded, not
        // queued.
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }

    public interface Receiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }
}
