/*
 * Builds the remote-control flow for the app. The shown method ignores the ApplicationInfo and
 * always returns an H099RemoteControlFlow.
 */
package com.briravel.m2m.controller.remotecontrollmapping;

import android.content.pm.ApplicationInfo;

import com.briravel.m2m.callback.IRemoteControl;

public class RemoteControlFactory {

    public static BaseRemoteControllerFlow getRemoteControl(
            ApplicationInfo info,
            IRemoteControl remoteControl) {
        return new H099RemoteControlFlow(remoteControl);
    }
}
