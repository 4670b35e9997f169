/*
 * Key event that, when run, calls IRemoteControl.left on the given remote.
 */
package com.briravel.m2m.controller.event;

import com.briravel.m2m.callback.IRemoteControl;

public class LeftKeyEvent implements IKeyEvent {

    @Override
    public void doSomthing(IRemoteControl remoteControl) {
        remoteControl.left();
    }
}
