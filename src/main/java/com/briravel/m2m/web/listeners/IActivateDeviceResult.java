/*
 * Callback contract that reports whether device activation succeeded; now deprecated.
 */
package com.briravel.m2m.web.listeners;

@Deprecated
public interface IActivateDeviceResult {
    void notifyActivationResult(boolean isActivated);
}
