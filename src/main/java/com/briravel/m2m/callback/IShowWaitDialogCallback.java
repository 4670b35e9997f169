/*
 * Shows or hides a waiting dialog and reports whether it is showing.
 */
package com.briravel.m2m.callback;

public interface IShowWaitDialogCallback {
    void showWaitingDialog();
    void hideWaitingDialog();

    boolean isWaitDialogShowed();
}
