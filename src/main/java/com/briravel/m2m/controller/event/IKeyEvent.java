/*
 * Command interface: a key event performs its action by calling methods on the IRemoteControl
 * passed in.
 */
package com.briravel.m2m.controller.event;

import com.briravel.m2m.callback.IRemoteControl;

public interface IKeyEvent {
    void doSomthing(IRemoteControl remoteControl);
}
