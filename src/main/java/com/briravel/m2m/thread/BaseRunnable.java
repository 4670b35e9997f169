/*
 * Gives queued tasks a volatile stop flag, set by interrupt() and polled through interrupted().
 */
package com.briravel.m2m.thread;

public abstract  class BaseRunnable implements Runnable {
    private volatile boolean mInterrupt;

    public void interrupt() {
        mInterrupt = true;
    }

    public boolean interrupted() {
        return mInterrupt;
    }
}
