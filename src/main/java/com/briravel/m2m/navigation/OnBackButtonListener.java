package com.briravel.m2m.navigation;

/**
 * Lets a screen take part in back handling: it may consume a back press, and it says whether its
 * host should show an Up arrow for it.
 */
public interface OnBackButtonListener {
    /**
     * @return true when the press was consumed and the host must do nothing more.
     */
    boolean onBackButtonPressed();

    boolean isBackButtonNeeded();
}
