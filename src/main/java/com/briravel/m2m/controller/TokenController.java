/*
 * Schedules a one-shot request for a new video token shortly before the current one expires, and
 * tracks whether a token request is idle or pending. startTokenTimer cancels any pending timer and
 * schedules a new one. When the timer fires, the state becomes WAIT_TOKEN and the socket
 * controller is asked for a token for the stored channel. setNoneTokenState returns the state to
 * NONE.
 */
package com.briravel.m2m.controller;

import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.web.controller.SocketIOController;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class TokenController {
    /**
     * Volatile because the timer thread writes it while other threads read it through
     * isNoneOrWaitToken and isNoneState.
     */
    protected volatile TOKEN_STATE mTokenState = TOKEN_STATE.NONE;
    @Inject
    SocketIOController socketController;
    private int mChannelId;
    private Timer mTokenTimer;

    public void setNoneTokenState() {
        mTokenState = TOKEN_STATE.NONE;
    }

    public void startTokenTimer(int tockenExperationTime, int channelId) {
        // Injection happens on first use, through AppInjector.inject, while the field is still
        // null.
        if (socketController == null) {
            AppInjector.inject(this);
        }

        mChannelId = channelId;

        stopTokenTimer();

        // A zero expiry schedules nothing, but the earlier timer has already been cancelled above.
        if (tockenExperationTime == 0) return;


        int delay;

        // Long-lived tokens are refreshed 30 seconds early and short ones halfway, using integer
        // division: 90 gives 60 s, 20 gives 10 s and 1 gives 0 s.
        if (tockenExperationTime > 30) {
            delay = tockenExperationTime - 30;
        } else {
            delay = tockenExperationTime / 2;
        }

        mTokenTimer = new Timer();

        mTokenTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTokenState = TOKEN_STATE.WAIT_TOKEN;
                socketController.socketVideoToken(mChannelId);
            }
        }, delay * 1000);
    }

    public void stopTokenTimer() {
        if (mTokenTimer != null) {
            mTokenTimer.cancel();
            mTokenTimer = null;
        }
    }

    public boolean isNoneOrWaitToken() {
        return (TOKEN_STATE.NONE == mTokenState || TOKEN_STATE.WAIT_TOKEN == mTokenState);
    }

    public boolean isNoneState() {
        return TOKEN_STATE.NONE == mTokenState;
    }

    enum TOKEN_STATE {
        NONE, WAIT_TOKEN
    }
}
