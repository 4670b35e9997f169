/*
 * Passes a remote-control KeyEvent to a handler that answers with a boolean.
 */
package com.briravel.m2m.controller;

import android.view.KeyEvent;

public interface IRemoteControlActivityCallback {

    boolean remoteControl(KeyEvent event);
}
