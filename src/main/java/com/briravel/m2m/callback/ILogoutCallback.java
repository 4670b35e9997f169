/*
 * Listener with separate hooks for logging out and logging in.
 */
package com.briravel.m2m.callback;

public interface ILogoutCallback {
    void logout();
    void login();
}
