/*
 * Dagger members injector that fills the two @Inject fields of PurchaseStreamFragment from
 * providers. injectMembers queries each provider on every call and assigns the results directly to
 * the package-private fields. The static helpers set one field each.
 */
package com.briravel.m2m.fragment;

import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseStreamFragment_MembersInjector implements MembersInjector<PurchaseStreamFragment> {
  private final Provider<HTTPController> httpControllerProvider;
  private final Provider<SocketIOController> socketControllerProvider;

  public PurchaseStreamFragment_MembersInjector(
      Provider<HTTPController> httpControllerProvider,
      Provider<SocketIOController> socketControllerProvider) {
    this.httpControllerProvider = httpControllerProvider;
    this.socketControllerProvider = socketControllerProvider;
  }

  /**
   * The static factory builds an injector from the same two providers as the constructor.
   */
  public static MembersInjector<PurchaseStreamFragment> create(
      Provider<HTTPController> httpControllerProvider,
      Provider<SocketIOController> socketControllerProvider) {
    return new PurchaseStreamFragment_MembersInjector(
        httpControllerProvider, socketControllerProvider);
  }

  @Override
  public void injectMembers(PurchaseStreamFragment instance) {
    // A null fragment is rejected before either provider is queried, so no provider work is done
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field assignment requires the target fields to be non-private and in this same
    // package.
    instance.httpController = httpControllerProvider.get();
    instance.socketController = socketControllerProvider.get();
  }

  /**
   * The single-field helpers skip the null check that injectMembers performs.
   */
  public static void injectHttpController(
      PurchaseStreamFragment instance, Provider<HTTPController> httpControllerProvider) {
    instance.httpController = httpControllerProvider.get();
  }

  public static void injectSocketController(
      PurchaseStreamFragment instance, Provider<SocketIOController> socketControllerProvider) {
    instance.socketController = socketControllerProvider.get();
  }
}
