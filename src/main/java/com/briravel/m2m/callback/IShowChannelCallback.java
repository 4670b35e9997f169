package com.briravel.m2m.callback;

import com.briravel.m2m.enums.FullScreenVideoState;

/**
 * Callback for show channel or error view in main activity.
 */
public interface IShowChannelCallback {
    /**
     * Show video in main activity.
     *
     * @param s is a state with video container.
     */
    public void playing(FullScreenVideoState s);

    /**
     * Show progress in main activity.
     */
    public void showProgress();

    /**
     * Hide progress from the main activity.
     */
    public void hideProgress();

    /**
     * Show error in the main activity.
     */
    public void error();

    /**
     * Show error which comes from specific errorCode
     *
     * @param errorCode is a value of error code.
     */
    public void showError(int errorCode);

    /**
     * Main method for show specific error.
     *
     * @param errorString is an error message to show.
     */
    public void showError(String errorString);

    /**
     * Hide error from the main activity.
     */
    public void hiderError();

    /**
     * Remove the full screen video fragment.
     */
    public void removeVideoFragment();
}
