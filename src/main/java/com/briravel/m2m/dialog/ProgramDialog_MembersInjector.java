/*
 * Assigns ProgramDialog's socketController field from a Provider. injectMembers throws
 * NullPointerException for a null dialog and otherwise sets the field from a fresh get() call. The
 * static injectSocketController performs the same assignment directly, with no null check.
 */
package com.briravel.m2m.dialog;

import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDialog_MembersInjector implements MembersInjector<ProgramDialog> {

    private final Provider<SocketIOController> socketControllerProvider;

    public ProgramDialog_MembersInjector(Provider<SocketIOController> socketControllerProvider) {
        this.socketControllerProvider = socketControllerProvider;
    }

    public static MembersInjector<ProgramDialog> create(Provider<SocketIOController>
            socketControllerProvider) {
        return new ProgramDialog_MembersInjector(socketControllerProvider);
    }

    @Override
    public void injectMembers(ProgramDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // socketController is package-private in ProgramDialog, which lets this class in the same
        // package write it.
        instance.socketController = socketControllerProvider.get();
    }

    public static void injectSocketController(ProgramDialog instance,
                                              Provider<SocketIOController>
                                                      socketControllerProvider) {
        instance.socketController = socketControllerProvider.get();
    }
}
