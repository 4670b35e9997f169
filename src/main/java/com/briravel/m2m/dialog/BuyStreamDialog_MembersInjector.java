/*
 * Sets the two @Inject fields of BuyStreamDialog from Dagger providers. injectMembers fills both
 * after rejecting a null instance, while the static helpers fill one field each. Each assignment
 * takes a fresh get() from its provider, so whether the dialog shares controllers with other
 * objects depends on how those providers are scoped.
 */
package com.briravel.m2m.dialog;

import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyStreamDialog_MembersInjector
        implements MembersInjector<BuyStreamDialog> {
    private final Provider<HTTPController> httpControllerProvider;
    private final Provider<SocketIOController> socketControllerProvider;

    public BuyStreamDialog_MembersInjector(
            Provider<HTTPController> httpControllerProvider,
            Provider<SocketIOController> socketControllerProvider) {
        this.httpControllerProvider = httpControllerProvider;
        this.socketControllerProvider = socketControllerProvider;
    }

    public static MembersInjector<BuyStreamDialog> create(
            Provider<HTTPController> httpControllerProvider,
            Provider<SocketIOController> socketControllerProvider) {
        return new BuyStreamDialog_MembersInjector(
                httpControllerProvider, socketControllerProvider);
    }

    @Override
    public void injectMembers(BuyStreamDialog instance) {
        // Fails fast with an explicit message before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.httpController = httpControllerProvider.get();
        instance.socketController = socketControllerProvider.get();
    }

    /**
     * Unlike injectMembers, these helpers do no null check on the instance.
     */
    public static void injectHttpController(
            BuyStreamDialog instance, Provider<HTTPController> httpControllerProvider) {
        instance.httpController = httpControllerProvider.get();
    }

    public static void injectSocketController(
            BuyStreamDialog instance, Provider<SocketIOController> socketControllerProvider) {
        instance.socketController = socketControllerProvider.get();
    }
}
