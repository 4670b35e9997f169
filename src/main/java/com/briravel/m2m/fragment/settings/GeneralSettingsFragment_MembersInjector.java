/*
 * Dagger members injector that fills GeneralSettingsFragment's package-private socketIOController
 * field from its provider, which is why that field is not private.
 */
package com.briravel.m2m.fragment.settings;

import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralSettingsFragment_MembersInjector implements MembersInjector<GeneralSettingsFragment> {
  private final Provider<SocketIOController> socketIOControllerProvider;

  public GeneralSettingsFragment_MembersInjector(
      Provider<SocketIOController> socketIOControllerProvider) {
    this.socketIOControllerProvider = socketIOControllerProvider;
  }

  public static MembersInjector<GeneralSettingsFragment> create(
      Provider<SocketIOController> socketIOControllerProvider) {
    return new GeneralSettingsFragment_MembersInjector(socketIOControllerProvider);
  }

  @Override
  public void injectMembers(GeneralSettingsFragment instance) {
    // Fails fast on null before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socketIOController = socketIOControllerProvider.get();
  }

  /**
   * Static form that sets the same field without an injector instance, asking the provider for a
   * fresh value.
   */
  public static void injectSocketIOController(GeneralSettingsFragment instance,
      Provider<SocketIOController> socketIOControllerProvider) {
    instance.socketIOController = socketIOControllerProvider.get();
  }
}
