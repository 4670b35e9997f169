/*
 * Key event carrying a number fixed at construction, which it passes unchanged to
 * IRemoteControl.inputNumber with no range check.
 */
package com.briravel.m2m.controller.event;

import com.briravel.m2m.callback.IRemoteControl;

public class NumberKeyEvent implements IKeyEvent {
    private int mNumber;

    public NumberKeyEvent(int number) {
        mNumber = number;
    }

    @Override
    public void doSomthing(IRemoteControl remoteControl) {
        remoteControl.inputNumber(mNumber);
    }
}
