/*
 * Key event that writes a debug log line and then calls IRemoteControl.info.
 */
package com.briravel.m2m.controller.event;

import android.util.Log;

import com.briravel.m2m.callback.IRemoteControl;

public class InfoKeyEvent implements IKeyEvent {
    @Override
    public void doSomthing(IRemoteControl remoteControl) {
        Log.d("InfoKeyEvent", "info InfoKeyEvent");
        remoteControl.info();
    }
}
