/*
 * Abstract base for the child player fragments that FullScreenTvFragment drives. It creates a
 * TokenController in initComponents and forwards the token-timer callbacks to it with the id from
 * getChannelId, while subclasses supply channel switching, player setup and release, and frame
 * capture.
 */
package com.briravel.m2m.fragment.showchannel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.briravel.m2m.callback.IStartCookieTimerCallback;
import com.briravel.m2m.controller.TokenController;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.dialog.OnStreamSettings;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.navigation.ContentFragment;

public abstract class ShowChannelFragment extends ContentFragment implements IStartCookieTimerCallback, OnStreamSettings, Injectable {

    protected TokenController mTokenController;
    protected boolean mWasRestarted = false;


    @Override
    protected void initComponents(final LayoutInflater mInflater, final View mView, final Bundle mSavedInstanceState) {
        mTokenController = new TokenController();
    }

    /**
     * Requires initComponents to have created the controller first.
     */
    public void setNoneTokenState() {
        mTokenController.setNoneTokenState();
    }

    /**
     * Both timer methods do nothing before initComponents has created the controller.
     */
    @Override
    public void startTokenTimer(int timeSeconds) {
        if (mTokenController != null) {
            mTokenController.startTokenTimer(timeSeconds, getChannelId());
        }
    }

    @Override
    public void stopTokenTimer() {
        if (mTokenController != null) {
            mTokenController.stopTokenTimer();
        }
    }

    public abstract int getChannelId();

    public abstract void changeChannel(Bundle arguments);

    public abstract void changeChannel(ChannelInfo info);

    public abstract void releasePlayer();

    public abstract void initPlayer();

    public abstract void forceRelease();

    public abstract Bitmap getFrame();
}
