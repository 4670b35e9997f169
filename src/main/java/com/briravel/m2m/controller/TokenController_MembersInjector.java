/*
 * Fills the package-visible socketController field of a TokenController with an instance taken
 * from a Provider, following Dagger's MembersInjector contract.
 */
package com.briravel.m2m.controller;

import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenController_MembersInjector implements MembersInjector<TokenController> {
    private final Provider<SocketIOController> socketControllerProvider;

    public TokenController_MembersInjector(Provider<SocketIOController> socketControllerProvider) {
        this.socketControllerProvider = socketControllerProvider;
    }

    public static MembersInjector<TokenController> create(Provider<SocketIOController> socketControllerProvider) {
        return new TokenController_MembersInjector(socketControllerProvider);
    }

    @Override
    public void injectMembers(TokenController instance) {
        // Rejects a null target before touching its field; the static injectSocketController has
        // no check of its own.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on every injection, so whether instances are shared depends on the
        // provider's scope.
        instance.socketController = socketControllerProvider.get();
    }

    public static void injectSocketController(TokenController instance, Provider<SocketIOController> socketControllerProvider) {
        instance.socketController = socketControllerProvider.get();
    }
}
