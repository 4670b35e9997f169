/*
 * Dagger members injector for RegistrationClick. It holds a Provider of HTTPController, and both
 * injectMembers and the static injectHttpController assign the provider's get() result to the
 * instance's package-visible httpController field. It has to run after construction, because the
 * RegistrationClick constructor leaves that field unset.
 */
package com.briravel.m2m.listener.onclick;

import com.briravel.m2m.controller.HTTPController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationClick_MembersInjector implements MembersInjector<RegistrationClick> {
  private final Provider<HTTPController> httpControllerProvider;

  public RegistrationClick_MembersInjector(Provider<HTTPController> httpControllerProvider) {
    this.httpControllerProvider = httpControllerProvider;
  }

  public static MembersInjector<RegistrationClick> create(
      Provider<HTTPController> httpControllerProvider) {
    return new RegistrationClick_MembersInjector(httpControllerProvider);
  }

  @Override
  public void injectMembers(RegistrationClick instance) {
    // injectMembers rejects a null instance explicitly; the static injectHttpController has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((RegistrationClick) instance).httpController = httpControllerProvider.get();
  }

  public static void injectHttpController(
      RegistrationClick instance, Provider<HTTPController> httpControllerProvider) {
    ((RegistrationClick) instance).httpController = httpControllerProvider.get();
  }
}
