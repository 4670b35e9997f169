/*
 * Assigns ForgotPasswordDialog's httpController field from a Provider. injectMembers rejects a
 * null dialog with a NullPointerException and otherwise asks the provider for a controller on each
 * call. The static injectHttpController performs the same assignment without the null check.
 */
package com.briravel.m2m.dialog;

import com.briravel.m2m.controller.HTTPController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordDialog_MembersInjector
        implements MembersInjector<ForgotPasswordDialog> {

    private final Provider<HTTPController> httpControllerProvider;

    public ForgotPasswordDialog_MembersInjector(Provider<HTTPController> httpControllerProvider) {
        this.httpControllerProvider = httpControllerProvider;
    }

    public static MembersInjector<ForgotPasswordDialog> create(Provider<HTTPController>
            httpControllerProvider) {
        return new ForgotPasswordDialog_MembersInjector(httpControllerProvider);
    }

    @Override
    public void injectMembers(ForgotPasswordDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() anew, so whether dialogs share one controller depends on how
        // the provider is scoped.
        instance.httpController = httpControllerProvider.get();
    }

    public static void injectHttpController(ForgotPasswordDialog instance,
                                            Provider<HTTPController> httpControllerProvider) {
        instance.httpController = httpControllerProvider.get();
    }
}
