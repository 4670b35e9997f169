/*
 * Dagger members injector for SocketIOController. It fills the gsonParser field by calling the
 * provider's get() on every injection, so whether instances share one parser depends on the
 * provider's scope.
 */
package com.briravel.m2m.web.controller;

import com.briravel.m2m.web.GsonParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketIOController_MembersInjector implements MembersInjector<SocketIOController> {
    private final Provider<GsonParser> gsonParserProvider;

    public SocketIOController_MembersInjector(Provider<GsonParser> gsonParserProvider) {
        this.gsonParserProvider = gsonParserProvider;
    }

    public static MembersInjector<SocketIOController> create(Provider<GsonParser> gsonParserProvider) {
        return new SocketIOController_MembersInjector(gsonParserProvider);
    }

    @Override
    public void injectMembers(SocketIOController instance) {
        if (instance == null) {
            // Fails fast rather than letting the field assignment below throw a less descriptive
            // exception.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gsonParser = gsonParserProvider.get();
    }

    /**
     * Static form of the same assignment, with no null check on the instance.
     */
    public static void injectGsonParser(
            SocketIOController instance, Provider<GsonParser> gsonParserProvider) {
        instance.gsonParser = gsonParserProvider.get();
    }
}
