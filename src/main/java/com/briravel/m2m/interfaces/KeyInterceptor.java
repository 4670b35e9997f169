/*
 * Receives key-up events as keyCode and KeyEvent, returning a boolean result.
 */
package com.briravel.m2m.interfaces;

import android.view.KeyEvent;

public interface KeyInterceptor {

    boolean onKeyUp(int keyCode, KeyEvent event);
}
