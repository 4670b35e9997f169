package com.briravel.m2m.callback;

/**
 * Observer notified when a factory reset is done.
 */
public interface FactoryResetObserver {
    /**
     * Call when factory reset is finished.
     */
    void onFactoryResetFinished();
}
