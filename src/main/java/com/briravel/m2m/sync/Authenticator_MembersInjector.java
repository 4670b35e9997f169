/*
 * Dagger members injector for Authenticator. It holds one provider each for the HTTP controller,
 * socket controller and user repository. injectMembers checks the target for null and then assigns
 * all three fields in that order from a fresh get() on each provider. The static inject methods
 * each set a single field without the null check, and create only calls the constructor.
 */
package com.briravel.m2m.sync;

import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.controller.SocketIOController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Authenticator_MembersInjector
    implements MembersInjector<Authenticator> {
  private final Provider<HTTPController> httpControllerProvider;

  private final Provider<SocketIOController> socketIOControllerProvider;

  private final Provider<UserRepository> repositoryProvider;

  public Authenticator_MembersInjector(
      Provider<HTTPController> httpControllerProvider,
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<UserRepository> repositoryProvider) {
    this.httpControllerProvider = httpControllerProvider;
    this.socketIOControllerProvider = socketIOControllerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<Authenticator> create(
      Provider<HTTPController> httpControllerProvider,
      Provider<SocketIOController> socketIOControllerProvider,
      Provider<UserRepository> repositoryProvider) {
    return new Authenticator_MembersInjector(
        httpControllerProvider, socketIOControllerProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(Authenticator instance) {
    // The null check comes first, so no provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection; whether Authenticators share these instances depends on how
    // the providers are scoped.
    instance.httpController = httpControllerProvider.get();
    instance.socketIOController = socketIOControllerProvider.get();
    instance.repository = repositoryProvider.get();
  }

  public static void injectHttpController(
      Authenticator instance, Provider<HTTPController> httpControllerProvider) {
    instance.httpController = httpControllerProvider.get();
  }

  public static void injectSocketIOController(
      Authenticator instance, Provider<SocketIOController> socketIOControllerProvider) {
    instance.socketIOController = socketIOControllerProvider.get();
  }

  public static void injectRepository(
      Authenticator instance, Provider<UserRepository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
