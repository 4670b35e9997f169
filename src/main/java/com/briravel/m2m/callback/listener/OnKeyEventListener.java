/*
 * Receives key press and release events and returns whether each one was handled.
 */
package com.briravel.m2m.callback.listener;

import android.view.KeyEvent;

public interface OnKeyEventListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean onKeyUp(int keyCode, KeyEvent event);
}
