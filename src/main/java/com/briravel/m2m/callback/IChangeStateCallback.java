/*
 * Single-method listener told to switch to a new InfoState.
 */
package com.briravel.m2m.callback;

import com.briravel.m2m.enums.InfoState;

public interface IChangeStateCallback {
    /**
     * This callback change state
     */
    public void changeState(InfoState fragmentState);
}
