package com.briravel.m2m.callback;

/**
 * Interface for pass number from remote control.
 */
public interface IInputCallback {
    /**
     * Pass info about channel id
     */
    public void goToChannel(int channelId);
}
