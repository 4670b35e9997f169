package com.briravel.m2m.callback;

/**
 * Allow give information about start and stop work with account.
 */
public interface LoginCallback {
    /**
     * Show dialog with wait.
     */
    void showWaitDialog();

    /**
     * Hide dialog with wait.
     */
    void hideWaitDialog();
}
