package com.briravel.m2m.callback;

/**
 * Callbacks for the turn-off timer.
 */
public interface IRestartTurnOffTimer {
    /**
     * Called to start the turn-off countdown over again.
     */
    void restartTurnOffTimer();
    /**
     * Called when the turn-off countdown ends the session.
     */
    void logoutViaTimer();
}
