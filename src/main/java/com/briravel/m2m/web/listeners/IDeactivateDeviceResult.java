/*
 * Deprecated callback that reports whether device deactivation succeeded.
 */
package com.briravel.m2m.web.listeners;

@Deprecated
public interface IDeactivateDeviceResult {
    void notifyDeactivationResult(boolean isDeactivated);
}
