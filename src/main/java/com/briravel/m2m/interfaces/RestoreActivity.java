/*
 * Declares one no-argument callback, onUserBackToApp, for implementers to handle.
 */
package com.briravel.m2m.interfaces;

public interface RestoreActivity {

    void onUserBackToApp();
}
