/*
 * Lets a caller hide or show the stream purchase screen.
 */
package com.briravel.m2m.callback.listener;

public interface IBuyStreamCallback {
    void hideBuyStreamScreen(boolean visible);
}
