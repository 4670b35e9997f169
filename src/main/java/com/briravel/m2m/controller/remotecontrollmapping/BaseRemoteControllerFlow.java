/*
 * Dispatches raw key codes to IKeyEvent actions through a per-device map, which each subclass
 * fills when the object is constructed.
 */
package com.briravel.m2m.controller.remotecontrollmapping;

import com.briravel.m2m.callback.IRemoteControl;
import com.briravel.m2m.controller.event.IKeyEvent;

import java.util.HashMap;

public abstract class BaseRemoteControllerFlow {
    protected IRemoteControl mRemoteControl;
    private HashMap<Integer, IKeyEvent> mActionsMap = new HashMap<Integer, IKeyEvent>();

    public BaseRemoteControllerFlow(IRemoteControl remoteControl) {
        // This runs from the super constructor, before the subclass constructor body and before
        // mRemoteControl is set, so the map fill must not use either.
        onActionMapInit(mActionsMap);
        mRemoteControl = remoteControl;
    }

    protected abstract void onActionMapInit(HashMap<Integer, IKeyEvent> actionMap);

    public abstract boolean useIfDown(int keyCode);

    public abstract boolean useIfUp(int keyCode);

    /**
     * A code with no entry in the map is ignored, and nothing is sent to the remote control.
     */
    public void doAction(int code) {
        IKeyEvent keyEvent = mActionsMap.get(code);
        if(keyEvent != null)
            keyEvent.doSomthing(mRemoteControl);
    }
}
