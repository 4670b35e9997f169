/*
 * Starts a token timer for a number of seconds, or stops it.
 */
package com.briravel.m2m.callback;

public interface IStartCookieTimerCallback {
    void startTokenTimer(int seconds);

    void stopTokenTimer();
}
