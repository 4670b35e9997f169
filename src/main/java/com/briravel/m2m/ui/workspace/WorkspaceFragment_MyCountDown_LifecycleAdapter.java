/*
 * Lifecycle adapter that routes events to MyCountDown. Only ON_STOP, in a pass that is not an
 * ON_ANY dispatch, leads to a call of discardTimer.
 */
package com.briravel.m2m.ui.workspace;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class WorkspaceFragment_MyCountDown_LifecycleAdapter implements GeneratedAdapter {
    final WorkspaceFragment.MyCountDown mReceiver;

    WorkspaceFragment_MyCountDown_LifecycleAdapter(WorkspaceFragment.MyCountDown receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_STOP) {
                // With a logger present, discardTimer runs only if approveCall allows it. Without
                // a logger it always runs.
                if (!hasLogger || logger.approveCall("discardTimer", 1)) {
                    this.mReceiver.discardTimer();
                }

            }
        }
    }
}
