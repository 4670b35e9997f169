/*
 * Dagger-style member injector for PurchaseChannelDialog. It holds one Provider for each injected
 * field and copies a fresh value from each into the dialog's package-visible fields. The static
 * helpers set a single field each, and injectMembers sets both.
 */
package com.briravel.m2m.dialog;

import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every get() call below asks the provider again, so the provider decides whether the same
 * controller or a new one is handed out.
 */
public final class PurchaseChannelDialog_MembersInjector implements MembersInjector<PurchaseChannelDialog> {
  private final Provider<HTTPController> httpControllerProvider;

  private final Provider<SocketIOController> socketControllerProvider;

  public PurchaseChannelDialog_MembersInjector(
      Provider<HTTPController> httpControllerProvider,
      Provider<SocketIOController> socketControllerProvider) {
    this.httpControllerProvider = httpControllerProvider;
    this.socketControllerProvider = socketControllerProvider;
  }

  public static MembersInjector<PurchaseChannelDialog> create(
      Provider<HTTPController> httpControllerProvider,
      Provider<SocketIOController> socketControllerProvider) {
    return new PurchaseChannelDialog_MembersInjector(
        httpControllerProvider, socketControllerProvider);
  }

  @Override
  public void injectMembers(PurchaseChannelDialog instance) {
    // Fails fast on null instead of leaving the dialog without controllers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpController = httpControllerProvider.get();
    instance.socketController = socketControllerProvider.get();
  }

  /**
   * Sets only httpController, leaving socketController untouched.
   */
  public static void injectHttpController(
      PurchaseChannelDialog instance, Provider<HTTPController> httpControllerProvider) {
    instance.httpController = httpControllerProvider.get();
  }

  public static void injectSocketController(
      PurchaseChannelDialog instance, Provider<SocketIOController> socketControllerProvider) {
    instance.socketController = socketControllerProvider.get();
  }
}
